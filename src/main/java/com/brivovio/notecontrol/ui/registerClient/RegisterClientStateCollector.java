/*
 * Writes Boolean results from a flow into one of three RegisterClientViewModel fields chosen by
 * index: 0 for create, 1 for update and any other index for delete. Values are passed through as
 * they are, null included.
 */
package com.brivovio.notecontrol.ui.registerClient;

public final class RegisterClientStateCollector implements kotlinx.coroutines.flow.FlowCollector {

    public final int index;
    public final RegisterClientViewModel viewModel;

    public RegisterClientStateCollector(RegisterClientViewModel model, int index) {
        this.index = index;
        this.viewModel = model;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        switch (index) {
            case 0:
                Boolean result = (Boolean) value;
                viewModel._registerClientCreate.setValue(result);
                break;

            case 1:
                Boolean result1 = (Boolean) value;
                viewModel._registerClientUpdate.setValue(result1);
                break;

            default:
                Boolean result2 = (Boolean) value;
                viewModel._registerClientDelete.setValue(result2);
                break;
        }

        // Returning Unit.INSTANCE signals that the emit completed without suspending.
        return kotlin.Unit.INSTANCE;
    }

}
