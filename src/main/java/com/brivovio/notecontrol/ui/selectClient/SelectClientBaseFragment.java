package com.brivovio.notecontrol.ui.selectClient;

import Y3.g_2;
import Y3.i_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.v_2;
import androidx.lifecycle.Z_2;

public abstract class SelectClientBaseFragment extends v_2 implements a4.b_2 {
    public volatile g_2 componentManager;
    public final Object componentLock = new Object();
    public boolean componentContextRetainable;
    public i_2 componentContext;
    public boolean injected = false;

    public SelectClientBaseFragment() {
        // layout resource of this screen
        super(2131492916);
    }

    /**
     * The volatile field plus the lock and second check mean only one manager is built, even under
     * concurrent calls.
     */
    public final Object a() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new g_2(this);
                }
            }
        }
        return componentManager.a();
    }

    public final void initializeComponentContext() {
        // Built once. The retainable flag is read from the same base context at that moment.
        if (componentContext == null) {
            componentContext = new i_2(super.q(), this);
            componentContextRetainable = a.b_2.w(super.q());
        }
    }

    @Override
    public final Context q() {
        // With no base context and no retainable flag, null is returned, as for an unattached
        // fragment.
        if (super.q() == null && !componentContextRetainable) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    @Override
    public final Z_2 e() {
        return i2.a_2.o(this, super.e());
    }

    @Override
    public final void D(Activity activity) {
        V = true;
        i_2 contextWrapper = componentContext;
        boolean sameContext = true;
        // The check fails only when a wrapper already exists around a different activity.
        if (contextWrapper != null && g_2.c(contextWrapper) != activity) {
            sameContext = false;
        }
        b3.b_2.b(sameContext, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        // The injected flag limits injection to once, whichever attach path runs first.
        if (!injected) {
            injected = true;
            SelectClientEntryPoint entryPoint = (SelectClientEntryPoint) a();
            SelectClientFragment fragment = (SelectClientFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final void E(Context context) {
        super.E(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            SelectClientEntryPoint entryPoint = (SelectClientEntryPoint) a();
            SelectClientFragment fragment = (SelectClientFragment) this;
            entryPoint.getClass();
        }
    }

    @Override
    public final LayoutInflater K(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.K(savedInstanceState);
        // Returns a clone of the base inflater in a new wrapper context and leaves the base
        // inflater unchanged.
        return localInflater.cloneInContext(new i_2(localInflater, this));
    }
}
