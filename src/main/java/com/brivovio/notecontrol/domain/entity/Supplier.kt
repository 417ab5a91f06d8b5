package com.brivovio.notecontrol.domain.entity

import java.io.Serializable

/**
 * Every field may be null, and nothing here checks the email or phone format.
 */
data class Supplier(
    val id: String?,
    val imagePath: String?,
    val name: String?,
    val company: String?,
    val address: String?,
    val email: String?,
    val phone: String?,
) : Serializable
