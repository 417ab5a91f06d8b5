/*
 * Text watcher shared by the register-product form and a SearchView, with the index choosing which
 * one it serves. For indices 0 to 3 only afterTextChanged acts, and the other two callbacks do
 * nothing. For any other index only onTextChanged acts: it copies the query into the SearchView
 * and refreshes its submit, go, voice and close controls.
 */
package com.brivovio.notecontrol.ui.registerProduct;

import com.brivovio.notecontrol.databinding.FragmentRegisterProductBinding;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import appcompat.widget.SearchView;

/**
 * Index 0 to 3 expects a FragmentRegisterProductBinding as the target and clears that field's
 * error. Any other index expects a SearchView.
 */
public final class ProductTextWatcher implements TextWatcher {

    public final int index;
    /**
     * Typed Object because it holds either a binding or a SearchView; pairing the wrong target
     * with an index throws ClassCastException on the first callback.
     */
    public final Object target;

    public ProductTextWatcher(int index, Object target) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // No default case, so a SearchView watcher does nothing after the text changes.
        switch (index) {
            case 0:
                ((FragmentRegisterProductBinding) target).inputNameLayout.setError(null);
                break;
            case 1:
                ((FragmentRegisterProductBinding) target).inputQuantityLayout.setError(null);
                break;
            case 2:
                ((FragmentRegisterProductBinding) target).inputPurchasePriceLayout.setError(null);
                break;
            case 3:
                ((FragmentRegisterProductBinding) target).inputSalesPriceLayout.setError(null);
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        // Every branch is empty, so this callback does nothing for any index.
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
                SearchView searchView = (SearchView) target;
                // The text is read from the view's own query field rather than from the
                // charSequence argument.
                CharSequence text = searchView.queryTextView.getText();
                searchView.userQuery = text;
                // TextUtils.isEmpty is true for both null and zero-length text.
                boolean isEmpty = TextUtils.isEmpty(text);
                searchView.updateSubmitButton(!isEmpty);
                // For example, with voice enabled, the view expanded and the query "" the go
                // button is hidden and the voice button shown; with the query "ab" the voice
                // button is set to GONE and the go button is not touched here.
                int visibility = View.GONE;
                // The go button is hidden and the voice button shown only when voice search is on,
                // the view is not iconified and the text is empty. Otherwise the voice button is
                // hidden.
                if (searchView.voiceButtonEnabled && !searchView.iconified && isEmpty) {
                    searchView.goButton.setVisibility(View.GONE);
                    visibility = View.VISIBLE;
                }
                searchView.voiceButton.setVisibility(visibility);
                // These refreshes run last, after userQuery and the button visibilities have been
                // updated.
                searchView.updateCloseButton();
                searchView.updateSubmitArea();
                break;
        }
    }

}
