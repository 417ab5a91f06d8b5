/*
 * Collects Store values from a flow into MainViewModel's mutable store, and drops null values in
 * both branches. Only index 0 leaves loading alone; any other index also sets loading to true.
 */
package com.brivovio.notecontrol.ui.main;

import com.brivovio.notecontrol.domain.entity.Store;

public final class MainStoreCollector implements kotlinx.coroutines.flow.FlowCollector<Object> {

    public final int index;
    public final MainViewModel viewModel;

    public MainStoreCollector(MainViewModel model, int index) {
        this.index = index;
        this.viewModel = model;
    }

    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        switch (index) {
            case 0:
                Store store = (Store) value;
                if (store != null) {
                    viewModel.mutableStore.setValue(store);
                }
                break;
            default:
                Store currentStore = (Store) value;
                if (currentStore != null) {
                    viewModel.mutableStore.setValue(currentStore);
                    // The loading flag is set after the store, so an observer of loading sees the
                    // new store already in place.
                    viewModel.mutableLoading.setValue(Boolean.TRUE);
                }
                break;
        }
        // Returning Unit.INSTANCE tells the coroutine machinery that emit finished without
        // suspending.
        return kotlin.Unit.INSTANCE;
    }

}
