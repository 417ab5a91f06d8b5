/*
 * Copies the entries of another CreationExtras into its own map; with no argument it starts from
 * EmptyCreationExtras.
 */
package viewmodel.factory

class MutableCreationExtras : CreationExtras {
    constructor() : this(EmptyCreationExtras)
    constructor(initialExtras: CreationExtras) : super() {
        map.putAll(initialExtras.map)
    }
}
