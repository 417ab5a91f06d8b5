package viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.Z_2
import support.Utils

class ViewModelFactory(vararg val initializers: InitializerEntry) : Z_2 {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> c(modelClass: Class<T>, extras: MutableCreationExtras): T {
        // Needs an exact class match, and the first matching entry wins. No match, or a null
        // result, throws IllegalArgumentException.
        val initializer = initializers.firstOrNull { it.clazz == modelClass.kotlin }?.initializer
        return initializer?.invoke(extras) as T? ?: throw IllegalArgumentException(
            "No initializer set for given class ${Utils.className(modelClass.kotlin)}"
        )
    }
}
