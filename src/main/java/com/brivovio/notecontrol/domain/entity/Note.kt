/*
 * Serializable sales note that ties a client id and name to articles, a date and a total;
 * @JvmField gives Java plain fields without getters.
 */
package com.brivovio.notecontrol.domain.entity

import java.io.Serializable
import java.time.LocalDate

data class Note(
    val noteId: String?,
    val clientId: String?,
    @JvmField val clientName: String?,
    val articles: List<Article>?,
    @JvmField val date: LocalDate?,
    @JvmField val total: Double?
) : Serializable
