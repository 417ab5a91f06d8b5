package com.brivovio.notecontrol.ui.registerSupplier;

/**
 * Index 0 sets saved, 1 sets success, and any other index sets loading. Null values are forwarded
 * unchecked.
 */
public final class RegisterSupplierStateCollector implements kotlinx.coroutines.flow.c {

    public final int index;
    public final RegisterSupplierViewModel viewModel;

    public RegisterSupplierStateCollector(RegisterSupplierViewModel model, int index) {
        this.index = index;
        this.viewModel = model;
    }

    @Override
    public final Object h(Object value, kotlin.coroutines.b_2 continuation) {
        switch (index) {
            case 0:
                Boolean saved = (Boolean) value;
                viewModel.mutableSaved.j(saved);
                break;

            case 1:
                Boolean isSuccess = (Boolean) value;
                viewModel.mutableSuccess.j(isSuccess);
                break;

            default:
                Boolean isLoading = (Boolean) value;
                viewModel.mutableLoading.j(isLoading);
                break;
        }

        return kotlin.f.a;
    }

}
