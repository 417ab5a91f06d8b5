package com.brivovio.notecontrol.ui.utils

/**
 * Told of the item whose row was swiped away.
 */
interface ItemRemoveListener {
    fun onItemRemove(item: Any)
}
