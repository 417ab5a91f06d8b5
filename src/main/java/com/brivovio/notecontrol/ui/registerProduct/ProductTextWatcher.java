package com.brivovio.notecontrol.ui.registerProduct;

import databinding.ProductFormBinding;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Index 0 to 3 expects a ProductFormBinding as the target and clears that field's error.
 */
public final class ProductTextWatcher implements TextWatcher {

    public final int index;
    public final Object target;

    public ProductTextWatcher(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // The error clears after every edit, so a validation message goes away once the text
        // changes. Indexes above 3 do nothing here.
        switch (index) {
            case 0:
                ((ProductFormBinding) target).inputNameLayout.setError(null);
                break;
            case 1:
                ((ProductFormBinding) target).inputQuantityLayout.setError(null);
                break;
            case 2:
                ((ProductFormBinding) target).inputPurchasePriceLayout.setError(null);
                break;
            case 3:
                ((ProductFormBinding) target).inputSalesPriceLayout.setError(null);
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        switch (index) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        switch (index) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                break;
            default:
                break;
        }
    }

    private final void onEditableChanged(Editable editable) {

    }

    private final void onTextEventOne(int start, int before, int count, CharSequence charSequence) {

    }

    private final void onTextEventTwo(int start, int before, int count, CharSequence charSequence) {

    }

    private final void onTextEventThree(int start, int before, int count, CharSequence charSequence) {

    }

    private final void onTextEventFour(int start, int before, int count, CharSequence charSequence) {

    }

    private final void onTextEventFive(int start, int before, int count, CharSequence charSequence) {

    }

    private final void onTextEventSix(int start, int before, int count, CharSequence charSequence) {

    }

    private final void onTextEventSeven(int start, int before, int count, CharSequence charSequence) {

    }

    private final void onTextEventEight(int start, int before, int count, CharSequence charSequence) {

    }

    private final void onTextEventNine(int start, int before, int count, CharSequence charSequence) {

    }

}
