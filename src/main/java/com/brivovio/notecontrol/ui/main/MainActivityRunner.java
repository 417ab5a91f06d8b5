/*
 * Listener that runs one of two setup steps for a MainActivity once a context is available. Index
 * 0 marks setup as done and casts the activity's generated component to MainActivityEntryPoint, at
 * most once per activity. Any other index installs the AppCompat view factory and hands the
 * delegate the state saved under the "androidx:appcompat" key.
 */
package com.brivovio.notecontrol.ui.main;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

/**
 * Runs one setup step of MainActivity; the index picks the step.
 */
public final class MainActivityRunner implements OnContextAvailableListener {

    public final int index;
    public final AppCompatActivity activity;

    public MainActivityRunner(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {

        switch (index) {
            case 0:
                MainActivity mainActivity = (MainActivity) activity;
                // setupDone is set before the cast, so a second call on the same activity skips
                // the component lookup.
                if (!mainActivity.setupDone) {
                    mainActivity.setupDone = true;

                    ((MainActivityEntryPoint) mainActivity.generatedComponent()).getClass();
                }
                break;

            default:
                AppCompatActivity impl = activity;
                AppCompatDelegate delegate = impl.getDelegate();
                // The view factory is installed before the delegate's onCreate, so the delegate is
                // ready before any views are inflated.
                delegate.installViewFactory();
                // Consuming the key removes it from the registry, so a later call for the same key
                // gets null. On a first launch the state is null.
                Bundle state = impl.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
                delegate.onCreate(state);
                break;
        }


    }
}
