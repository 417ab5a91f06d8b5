package com.brivovio.notecontrol.ui.main;

import androidx.savedstate.e_2;

import e.g_2;
import e.m;

/**
 * Runs one setup step of MainActivity; the index picks the step.
 */
public final class MainActivityRunner implements b.a_2 {

    public final int index;
    public final g_2 activity;

    public MainActivityRunner(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void a() {

        // Index 0 runs the one-time injection step. Every other index runs the delegate steps on
        // the same activity.
        switch (index) {
            case 0:
                MainActivity mainActivity = (MainActivity) activity;
                // The setupDone flag makes the cast and injection happen at most once per
                // activity.
                if (!mainActivity.setupDone) {
                    mainActivity.setupDone = true;

                    ((MainActivityEntryPoint) mainActivity.a()).getClass();
                }
                break;

            default:
                g_2 impl = activity;
                m delegate = impl.w();
                delegate.a();
                ((e_2) impl.w.d).c("androidx:appcompat");
                delegate.d();
                break;
        }


    }
}
