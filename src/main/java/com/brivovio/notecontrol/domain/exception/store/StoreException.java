/*
 * Checked exception holding the passed error list; the constructor takes an ArrayList but the
 * field is typed List.
 */
package com.brivovio.notecontrol.domain.exception.store;

import java.util.ArrayList;
import java.util.List;

public final class StoreException extends Exception {
    public final List errors;

    public StoreException(ArrayList errors) {
        super();
        this.errors = errors;
    }
}
