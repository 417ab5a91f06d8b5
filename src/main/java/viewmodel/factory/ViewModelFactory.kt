/*
 * Builds view models by matching the requested class against the registered initializers and
 * invoking the first match with creation extras.
 */
package viewmodel.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class ViewModelFactory(vararg val initializers: InitializerEntry) : ViewModelProvider.Factory {

    /**
     * The one-argument form supplies fresh extras built from EmptyCreationExtras.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = create(modelClass, MutableCreationExtras())

    @Suppress("UNCHECKED_CAST")
    fun <T : ViewModel> create(modelClass: Class<T>, extras: MutableCreationExtras): T {
        // Matching is exact on the KClass, so a subclass or superclass of a registered class finds
        // nothing; with duplicate entries the first one wins.
        val initializer = initializers.firstOrNull { it.clazz == modelClass.kotlin }?.initializer
        // A missing initializer, or one that returns null, ends in IllegalArgumentException naming
        // the class. The cast to T is unchecked, so a wrong type only fails where the result is
        // used.
        return initializer?.invoke(extras) as T? ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.kotlin.qualifiedName}"
        )
    }
}
