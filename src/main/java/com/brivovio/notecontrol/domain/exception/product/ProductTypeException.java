/*
 * Declares five checked exceptions as final nested subclasses of one abstract base; each is built
 * by a no-argument constructor, so getMessage() returns null and only the subclass type carries
 * which check failed.
 */
package com.brivovio.notecontrol.domain.exception.product;

/**
 * The field errors of one kind of entity; each one is told apart by its type alone.
 */
public abstract class ProductTypeException extends Exception {

    /**
     * Catching the abstract base handles all five at once; catching one subclass handles only that
     * field.
     */
    public static final class IdEmptyField extends ProductTypeException {
        public IdEmptyField() {
            super();
        }
    }

    public static final class NameEmptyField extends ProductTypeException {
        public NameEmptyField() {
            super();
        }
    }

    public static final class PurchasePriceEmptyField extends ProductTypeException {
        public PurchasePriceEmptyField() {
            super();
        }
    }

    public static final class QuantityEmptyField extends ProductTypeException {
        public QuantityEmptyField() {
            super();
        }
    }

    public static final class SalePriceEmptyField extends ProductTypeException {
        public SalePriceEmptyField() {
            super();
        }
    }
}
