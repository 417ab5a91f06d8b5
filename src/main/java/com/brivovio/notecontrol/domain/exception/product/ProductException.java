/*
 * Checked exception that carries the error list given to its constructor, kept as the same
 * reference.
 */
package com.brivovio.notecontrol.domain.exception.product;

import java.util.List;

public final class ProductException extends Exception{

    public final List errors;

    public ProductException(List errors) {
        super();
        this.errors = errors;
    }
}
