package com.brivovio.notecontrol.domain.exception.store;

/**
 * This carries no message or cause. It is identified by its type alone.
 */
public final class StoreTypeException$PhoneEmptyField extends Exception {
    public StoreTypeException$PhoneEmptyField() {
        super();
    }
}
