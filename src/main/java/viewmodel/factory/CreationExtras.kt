package viewmodel.factory

/**
 * The extras that a ViewModel initializer is given.
 */
abstract class CreationExtras {
    val map: MutableMap<Any, Any?> = mutableMapOf()
}

object EmptyCreationExtras : CreationExtras()
