package com.brivovio.notecontrol.ui.registerProduct;

import com.brivovio.notecontrol.domain.entity.Product;

/**
 * Index 0 sets success, 1 sets error and 2 sets product. Any other index sets success again.
 */
public final class RegisterProductStateCollector implements kotlinx.coroutines.flow.c {

    public final int index;
    public final RegisterProductViewModel viewModel;

    public RegisterProductStateCollector(RegisterProductViewModel model, int index) {
        this.index = index;
        this.viewModel = model;
    }

    @Override
    public final Object h(Object value, kotlin.coroutines.b_2 continuation) {
        switch (index) {
            case 0:
                Boolean result = (Boolean) value;
                viewModel.mutableSuccess.j(result);
                break;

            case 1:
                Boolean result1 = (Boolean) value;
                viewModel.mutableError.j(result1);
                break;

            case 2:
                // Only index 2 expects a Product. Every other index expects a Boolean, or the cast
                // throws.
                Product product = (Product) value;
                viewModel.mutableProduct.j(product);
                break;

            default:
                Boolean result2 = (Boolean) value;
                viewModel.mutableSuccess.j(result2);
                break;
        }

        return kotlin.f.a;
    }

}
