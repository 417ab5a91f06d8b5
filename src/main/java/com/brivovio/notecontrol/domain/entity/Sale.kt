package com.brivovio.notecontrol.domain.entity

/**
 * A product that a client bought, with the quantity bought over all its notes.
 */
data class Sale(
    val productName: String?,
    val totalQuantity: Int
)
