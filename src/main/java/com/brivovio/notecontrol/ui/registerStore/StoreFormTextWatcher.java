/*
 * Text watcher for the register-store form. After each edit it clears the error on one input
 * layout chosen by index: 0 for name, 1 for address, 2 for email and any other index for phone.
 * The before and on-change callbacks have only empty cases and do nothing.
 */
package com.brivovio.notecontrol.ui.registerStore;

import com.brivovio.notecontrol.databinding.FragmentRegisterStoreBinding;

import android.text.Editable;
import android.text.TextWatcher;

public final class StoreFormTextWatcher implements TextWatcher {

    public final int index;
    /**
     * The binding is held for the watcher's whole life and is written to on every edit.
     */
    public final FragmentRegisterStoreBinding form;

    public StoreFormTextWatcher(FragmentRegisterStoreBinding form, int index) {
        this.index = index;
        this.form = form;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // An out-of-range index such as 7 falls to the default and clears the phone error.
        switch (index) {
            case 0:
                form.layoutName.setError(null);
                break;
            case 1:
                form.layoutAddress.setError(null);
                break;
            case 2:
                form.layoutEmail.setError(null);
                break;
            default:
                form.layoutPhone.setError(null);
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // All branches are empty, so nothing happens before a change.
        switch (index) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                break;
        }
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // All branches are empty, so nothing happens during a change.
        switch (index) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                break;
        }
    }

}
