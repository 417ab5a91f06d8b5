/*
 * Relays flow emissions into RegisterStoreViewModel's mutable fields. Status Booleans are wrapped
 * in a new ConsumableEvent for each emission and dropped when null. The current store is written
 * as it is.
 */
package com.brivovio.notecontrol.ui.registerStore;

import com.brivovio.notecontrol.domain.entity.Store;
import com.brivovio.notecontrol.ui.utils.ConsumableEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Index 0 forwards the update status and 1 the current store. Any other index forwards the create
 * status.
 */
public final class RegisterStoreStateCollector implements FlowCollector {

    public final int index;
    public final RegisterStoreViewModel viewModel;

    public RegisterStoreStateCollector(RegisterStoreViewModel model, int index) {
        this.index = index;
        this.viewModel = model;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (index) {
            case 0:
                Boolean updateStatus = (Boolean) value;
                if (updateStatus != null) {
                    // Each emission gets its own ConsumableEvent, so two true values in a row
                    // reach observers as two separate event objects.
                    viewModel.updateStatusMutable.setValue(new ConsumableEvent(updateStatus));
                }
                break;

            case 1:
                Store store = (Store) value;
                // The current store is forwarded as is, including null.
                viewModel.currentStoreMutable.setValue(store);
                break;

            default:
                Boolean storeStatus = (Boolean) value;
                // A null status is dropped, so observers keep the previous event.
                if (storeStatus != null) {
                    viewModel.createdStatusMutable.setValue(new ConsumableEvent(storeStatus));
                }
                break;
        }

        return Unit.INSTANCE;
    }

}
