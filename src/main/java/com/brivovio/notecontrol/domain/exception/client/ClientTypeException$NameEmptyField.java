package com.brivovio.notecontrol.domain.exception.client;

/**
 * This carries no message or cause. It is identified by its type alone.
 */
public final class ClientTypeException$NameEmptyField extends Exception{
    public ClientTypeException$NameEmptyField() {
        super();
    }
}
