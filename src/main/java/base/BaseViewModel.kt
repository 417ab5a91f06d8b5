package base

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.events.postErrorTo

/**
 * A ViewModel whose failures, handed to [errorHandler], are shown through [exception].
 */
open class BaseViewModel : ViewModel() {
    fun interface ErrorHandler {
        fun onError(error: Throwable)
    }

    private val mutableException = MutableLiveData<Throwable>()
    val exception: LiveData<Throwable> = mutableException

    val errorHandler = ErrorHandler { it.postErrorTo(mutableException) }
}
