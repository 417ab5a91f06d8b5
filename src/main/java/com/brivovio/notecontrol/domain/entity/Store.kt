/*
 * Serializable store profile with an id, image path, name and contact details, all nullable.
 */
package com.brivovio.notecontrol.domain.entity

import java.io.Serializable

data class Store(
    val storeId: String?,
    val imagePath: String?,
    val storeName: String?,
    val address: String?,
    val email: String?,
    val phone: String?
) : Serializable
