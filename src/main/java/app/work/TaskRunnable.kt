/*
 * Runs one of several unrelated jobs chosen by mode, with its inputs passed in three untyped slots
 * that each branch casts to the types it needs. Mode 0 handles an intent and then completes a
 * TaskSource, and mode 1 starts loading emoji font metadata on a supplied thread pool. Modes 2 and
 * 3 finish pending fragment view work, and any other mode runs a Callable and chains a
 * continuation onto the Task it returns. Slots filled in the wrong order for a mode fail with
 * ClassCastException when run.
 */
package app.work

import android.content.Intent
import android.view.View
import androidx.emoji2.text.EmojiCompat
import androidx.fragment.app.a0_2
import androidx.fragment.app.e_2
import androidx.fragment.app.f
import androidx.fragment.app.j_2
import app.startup.AppInitializer
import app.startup.FontCallbackTask
import app.startup.FontProviderState
import com.google.firebase.crashlytics.internal.common.y_2
import common.EmojiFontConfig
import tasks.Task
import tasks.TaskSource
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

class TaskRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val mode: Int
) : Runnable {
    override fun run() {
        // One runnable shared by several unrelated jobs; mode selects which one runs.
        when (mode) {
            0 -> {
                val intentHandler =  first as IntentHandler
                val intent = second as Intent?
                val source = third as TaskSource?
                try {
                    intentHandler.handleIntent(intent)
                } finally {
                    // The source is completed in finally, so anyone waiting on it is released even
                    // if handling throws. A null source throws here.
                    source!!.setResult(null)
                }
            }
            1 -> {
                val appInitializer = first as AppInitializer
                val loaderCallback = second as EmojiCompat.MetadataRepoLoaderCallback?
                val threadPool = third as ThreadPoolExecutor?
                try {
                    val fontRequestEmojiCompatConfig = EmojiFontConfig.createFontRequestConfig(appInitializer.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val metadataLoader = fontRequestEmojiCompatConfig.loader
                    // The executor is set while holding the loader's lock, before load is called
                    // with the same pool.
                    synchronized((metadataLoader as FontProviderState).lock) {
                        metadataLoader.executor = threadPool
                    }
                    fontRequestEmojiCompatConfig.loader.load(
                        FontCallbackTask(
                            loaderCallback,
                            threadPool
                        )
                    )
                } catch (th: Throwable) {
                    // Any failure, including a missing font provider, is reported to the callback
                    // and the pool is shut down.
                    loaderCallback!!.onFailed(th)
                    threadPool!!.shutdown()
                }
            }
            2 -> {
                val awaitingContainerChanges = first as MutableList<a0_2>
                val operation = second as a0_2
                val controller = third as j_2
                // The callback runs only while the operation is still in the list, and removing it
                // first makes a second run for the same operation do nothing.
                if (awaitingContainerChanges.contains(operation)) {
                    awaitingContainerChanges.remove(operation)
                    val view = operation.c.view
                    operation.a.a(view)
                }
            }
            3 -> {
                val controller = first as j_2
                val animationInfo: f = third as e_2
                controller.a.endViewTransition(second as View?)
                animationInfo.e()
            }
            else -> {
                val task = first as Callable<*>?
                val executor = second as Executor?
                val source = third as TaskSource?
                try {
                    (task!!.call() as Task<*>).continueWith(executor, y_2(source, 2))
                } catch (th: Exception) {
                    // An exception from call, or a result that is not a Task, fails the source's
                    // task instead of propagating out of run.
                    source!!.task.setException(th)
                }
            }
        }
    }
}
