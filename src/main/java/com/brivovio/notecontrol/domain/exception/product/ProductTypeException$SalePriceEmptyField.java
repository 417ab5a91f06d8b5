package com.brivovio.notecontrol.domain.exception.product;

/**
 * This carries no message or cause. It is identified by its type alone.
 */
public final class ProductTypeException$SalePriceEmptyField extends Exception {
    public ProductTypeException$SalePriceEmptyField() {
        super();
    }
}
