package app.events

import androidx.lifecycle.MutableLiveData

/**
 * The one way the ViewModels report a failure: the throwable itself, or its message where the
 * screen shows a text.
 */
@JvmName("postThrowable")
fun Throwable.postErrorTo(target: MutableLiveData<in Throwable>) = target.postValue(this)

@JvmName("postMessage")
fun Throwable.postErrorTo(target: MutableLiveData<in String>) = target.postValue(message ?: toString())
