package com.brivovio.notecontrol.domain.exception.client;

/**
 * The field errors of one kind of entity; each one is told apart by its type alone.
 */
public abstract class ClientTypeException extends Exception {

    /**
     * This carries no message or cause. It is identified by its type alone.
     */
    public static final class AddressEmptyField extends ClientTypeException {
        public AddressEmptyField() {
            super();
        }
    }

    /**
     * This carries no message or cause. It is identified by its type alone.
     */
    public static final class EmailEmptyField extends ClientTypeException {
        public EmailEmptyField() {
            super();
        }
    }

    /**
     * This carries no message or cause. It is identified by its type alone.
     */
    public static final class IdEmptyField extends ClientTypeException {
        public IdEmptyField() {
            super();
        }
    }

    /**
     * This carries no message or cause. It is identified by its type alone.
     */
    public static final class NameEmptyField extends ClientTypeException{
        public NameEmptyField() {
            super();
        }
    }

    /**
     * This carries no message or cause. It is identified by its type alone.
     */
    public static final class PhoneEmptyField extends ClientTypeException{
        public PhoneEmptyField() {
        }
    }
}
