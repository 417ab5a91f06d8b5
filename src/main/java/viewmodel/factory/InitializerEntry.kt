/*
 * Pairs a view-model class with the callback that ViewModelFactory invokes to build it.
 */
package viewmodel.factory

import callback.ItemClickCallback
import kotlin.reflect.KClass

class InitializerEntry(val clazz: KClass<*>, val initializer: ItemClickCallback)
