package component

/**
 * Hands out the dependency component that an application, activity or fragment holds.
 */
interface GeneratedComponentManager {
    fun generatedComponent(): Any
}
