/*
 * Base fragment for the select-client screen that lazily builds a dependency component and routes
 * its context through it. generatedComponent creates the ComponentManager once under a lock. Both
 * onAttach overloads build the context wrapper and cast the component to SelectClientEntryPoint,
 * with the injected flag allowing this only once. getContext, the view-model factory and the
 * layout inflater all go through the wrapper or the component.
 */
package com.brivovio.notecontrol.ui.selectClient;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brivovio.notecontrol.R;
import componentmanager.ComponentContextWrapper;
import componentmanager.ComponentManager;
import viewmodel.ViewModelFactories;

public abstract class SelectClientBaseFragment extends Fragment {
    /**
     * Volatile so the unlocked null check in generatedComponent sees a fully built manager
     * published by another thread.
     */
    public volatile ComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean componentContextRetainable;
    public ComponentContextWrapper componentContext;
    public boolean injected = false;

    public SelectClientBaseFragment() {
        super(R.layout.fragment_select_client);
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads from each
     * creating a manager.
     */
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ComponentManager(this);
                }
            }
        }
        return componentManager.component();
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = new ComponentContextWrapper(super.getContext(), this);
            // Read once, when the wrapper is first built; when true, getContext keeps returning
            // the wrapper after the fragment detaches.
            componentContextRetainable = ComponentManager.isContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // After detach super.getContext() is null, and null is returned unless the wrapper is
        // meant to be retained.
        if (super.getContext() == null && !componentContextRetainable) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The default factory is wrapped so view models can be created through the component.
        return ViewModelFactories.forFragment(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ComponentContextWrapper contextWrapper = componentContext;
        boolean sameContext = true;
        // A wrapper left from an earlier attach to a different activity fails the check, and
        // checkState throws IllegalStateException.
        if (contextWrapper != null && ComponentManager.findActivity(contextWrapper) != activity) {
            sameContext = false;
        }
        Preconditions.checkState(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // AndroidX's onAttach(Context) also calls this overload when the host is an activity, so
        // the flag keeps the cast to one run per fragment.
        if (!injected) {
            injected = true;
            SelectClientEntryPoint entryPoint = (SelectClientEntryPoint) generatedComponent();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            SelectClientEntryPoint entryPoint = (SelectClientEntryPoint) generatedComponent();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a component-aware wrapper, so views inflated by this
        // fragment see that context instead of the plain one.
        return localInflater.cloneInContext(new ComponentContextWrapper(localInflater, this));
    }
}
