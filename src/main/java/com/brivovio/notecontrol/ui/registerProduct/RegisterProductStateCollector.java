/*
 * Writes flow values into RegisterProductViewModel by index. Index 0 and any index above 2 set the
 * success flag, index 1 sets the error flag and index 2 sets the loaded product. Nothing is
 * filtered, so null values reach the fields as well.
 */
package com.brivovio.notecontrol.ui.registerProduct;

import com.brivovio.notecontrol.domain.entity.Product;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class RegisterProductStateCollector implements FlowCollector {

    public final int index;
    public final RegisterProductViewModel viewModel;

    public RegisterProductStateCollector(RegisterProductViewModel model, int index) {
        this.index = index;
        this.viewModel = model;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (index) {
            case 0:
                Boolean result = (Boolean) value;
                viewModel.mutableSuccess.setValue(result);
                break;

            case 1:
                Boolean result1 = (Boolean) value;
                viewModel.mutableError.setValue(result1);
                break;

            case 2:
                // A null product is passed through and clears the current value.
                Product product = (Product) value;
                viewModel.mutableProduct.setValue(product);
                break;

            // This writes the same mutableSuccess field as case 0, so two flows feed one field and
            // the latest emission from either one wins.
            default:
                Boolean result2 = (Boolean) value;
                viewModel.mutableSuccess.setValue(result2);
                break;
        }

        return Unit.INSTANCE;
    }

}
