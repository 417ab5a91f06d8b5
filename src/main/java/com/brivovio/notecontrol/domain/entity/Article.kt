/*
 * Immutable, serializable line item of a note with ids, image, name, quantity and total, each
 * nullable.
 */
package com.brivovio.notecontrol.domain.entity

import java.io.Serializable

data class Article(
    val articleId: String?,
    val noteId: String?,
    val productId: String?,
    val image: String?,
    val articleName: String?,
    val quantity: Int?,
    val total: Double?
) : Serializable
