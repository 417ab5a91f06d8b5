package util

/**
 * The monitor that AppDB holds while it opens its single instance.
 */
class InstanceLock(val id: Int)
