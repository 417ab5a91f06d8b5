package app.events

import androidx.lifecycle.MutableLiveData
import com.brivovio.notecontrol.ui.utils.ConsumableEvent

/**
 * The one way the ViewModels report a failure: the throwable itself, its message where the screen
 * shows a text, or a one-time event of it.
 */
@JvmName("postThrowable")
fun Throwable.postErrorTo(target: MutableLiveData<in Throwable>) = target.postValue(this)

@JvmName("postMessage")
fun Throwable.postErrorTo(target: MutableLiveData<in String>) = target.postValue(message ?: toString())

@JvmName("postEvent")
fun Throwable.postErrorTo(target: MutableLiveData<ConsumableEvent<Throwable>>) = target.postValue(ConsumableEvent(this))
