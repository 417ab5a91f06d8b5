// Stand-in for a Firebase Crashlytics internal, renamed: the continuation that completes a task
// source with the outcome of the task it follows.
package com.google.firebase.crashlytics.internal.common;

import tasks.Continuation;
import tasks.Task;
import tasks.TaskSource;

public final class y_2 implements Continuation {
    private final TaskSource source;

    public y_2(TaskSource source, int kind) {
        this.source = source;
    }

    @Override
    public Object then(Task<?> task) {
        if (task.isSuccessful()) {
            source.setResult(task.getResult());
        } else if (task.getException() != null) {
            source.getTask().setException(task.getException());
        }
        return null;
    }
}
