package com.brivovio.notecontrol.domain.entity

import java.io.Serializable

/**
 * Serializable because NotePDF, itself Serializable, holds one of these.
 */
data class Store(
    val id: String?,
    val imagePath: String?,
    val name: String?,
    val address: String?,
    val email: String?,
    val phone: String?
) : Serializable
