/*
 * Serializable supplier record with company and contact details, all nullable; supplierName is
 * exposed to Java as a plain field.
 */
package com.brivovio.notecontrol.domain.entity

import java.io.Serializable

data class Supplier(
    val supplierId: String?,
    val imagePath: String?,
    @JvmField val supplierName: String?,
    val company: String?,
    val address: String?,
    val email: String?,
    val phone: String?,
) : Serializable
