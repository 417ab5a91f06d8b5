package com.brivovio.notecontrol.domain.entity

import java.io.Serializable
import java.time.LocalDate

/**
 * Serializing a Note also needs the actual articles list and each Article to be Serializable.
 */
data class Note(
    val id: String?,
    val clientId: String?,
    val clientName: String?,
    val articles: List<Article>?,
    val date: LocalDate?,
    val total: Double?
) : Serializable
