/*
 * Serializable product record with quantity and purchase and sale prices; quantity is a plain Java
 * field.
 */
package com.brivovio.notecontrol.domain.entity

import java.io.Serializable

data class Product(
    val productId: String?,
    val imagePath: String?,
    val productName: String?,
    @JvmField val quantity: Int?,
    val purchasePrice: Double?,
    val salePrice: Double?,
) : Serializable
