/*
 * Five final nested subclasses of an abstract checked exception; none carries a message or cause,
 * since each constructor calls the no-argument super constructor, so handlers tell them apart by
 * type alone.
 */
package com.brivovio.notecontrol.domain.exception.store;

/**
 * The field errors of one kind of entity; each one is told apart by its type alone.
 */
public abstract class StoreTypeException extends Exception {

    public static final class AddressEmptyField extends StoreTypeException {
        public AddressEmptyField() {
            super();
        }
    }

    public static final class EmailEmptyField extends StoreTypeException {
        public EmailEmptyField() {
            super();
        }
    }

    public static final class IdEmptyField extends StoreTypeException {
        public IdEmptyField() {
            super();
        }
    }

    public static final class NameEmptyField extends StoreTypeException {
        public NameEmptyField() {
            super();
        }
    }

    /**
     * A handler that shows text must map this type to its own message, because getMessage() gives
     * null here.
     */
    public static final class PhoneEmptyField extends StoreTypeException {
        public PhoneEmptyField() {
            super();
        }
    }
}
