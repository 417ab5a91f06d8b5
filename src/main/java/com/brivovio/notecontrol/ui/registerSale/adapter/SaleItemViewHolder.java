package com.brivovio.notecontrol.ui.registerSale.adapter;

import databinding.SaleItemBinding;

import h0.o0_2;

public final class SaleItemViewHolder extends o0_2 {

    public static final int viewType;
    public final SaleItemBinding binding;

    static {
        viewType = 0;
    }

    /**
     * Passes the binding's root view to the holder base and keeps the binding.
     */
    public SaleItemViewHolder(SaleItemBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

}
