/*
 * Forwards each Boolean that a supplier operation's flow emits into one of three view model
 * fields, the field being fixed by the index given at construction.
 */
package com.brivovio.notecontrol.ui.registerSupplier;

/**
 * Index 0 sets saved, 1 sets deleted, and any other index sets updated. Null values are forwarded
 * unchecked.
 */
public final class SupplierFlowCollector implements kotlinx.coroutines.flow.FlowCollector {

    public final int index;
    public final RegisterSupplierViewModel viewModel;

    public SupplierFlowCollector(RegisterSupplierViewModel model, int index) {
        this.index = index;
        this.viewModel = model;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        switch (index) {
            case 0:
                Boolean saved = (Boolean) value;
                viewModel.mutableSaved.setValue(saved);
                break;

            case 1:
                Boolean deleted = (Boolean) value;
                viewModel.mutableDeleted.setValue(deleted);
                break;

            default:
                Boolean updated = (Boolean) value;
                viewModel.mutableUpdated.setValue(updated);
                break;
        }

        return kotlin.Unit.INSTANCE;
    }

}
