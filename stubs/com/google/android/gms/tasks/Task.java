// Stand-in for Google Play services' Task (play-services-tasks), as the Play in-app update
// stand-in hands it out: a task that is already complete with its result.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Task<TResult> {
    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    /** As with the real Task, the listener runs on the main thread, after the caller returns. */
    public Task<TResult> addOnSuccessListener(OnSuccessListener<? super TResult> listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
        return this;
    }
}
