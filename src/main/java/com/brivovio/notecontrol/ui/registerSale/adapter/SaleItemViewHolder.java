/*
 * RecyclerView holder that wraps an ItemSaleBinding, with a static factory that inflates a new row
 * for a given parent.
 */
package com.brivovio.notecontrol.ui.registerSale.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivovio.notecontrol.databinding.ItemSaleBinding;

public final class SaleItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Fixed at 0 in the static block, so this holder declares a single view type.
     */
    public static final int viewType;
    public final ItemSaleBinding binding;

    static {
        viewType = 0;
    }

    public SaleItemViewHolder(ItemSaleBinding binding) {
        // The binding's root view becomes the holder's itemView.
        super(binding.root);
        this.binding = binding;
    }

    /** A holder for a new cart row of the parent list. */
    public static SaleItemViewHolder from(ViewGroup parent) {
        // The inflater comes from the parent's context, so the row uses that context's theme.
        return new SaleItemViewHolder(ItemSaleBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }
}
