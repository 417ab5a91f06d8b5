package tasks

import java.util.concurrent.Executor

/**
 * A result still to come.
 */
interface Task<T> {
    val isSuccessful: Boolean
    val result: T?
    val exception: Exception?

    fun setException(exception: Exception)

    /** Runs continuation on executor once this task is complete. */
    fun continueWith(executor: Executor?, continuation: Continuation): Task<*>
}

fun interface Continuation {
    fun then(task: Task<*>): Any?
}

/**
 * Completes its task.
 */
interface TaskSource {
    val task: Task<*>

    fun setResult(result: Any?)
}
