/*
 * Gathers the inputs for rendering a note as a PDF: a non-null file name, store, note, image
 * bytes, currency and header label texts. Because image is a ByteArray, the generated equals
 * compares it by identity.
 */
package com.brivovio.notecontrol.domain.entity

import java.io.Serializable

data class NotePDF(
    val pdfFileName: String,
    val path: String?,
    val store: Store?,
    val note: Note?,
    val image: ByteArray?,
    val currency: String?,
    val headerNote: String?,
    val headerDate: String?,
    val headerPhone: String?,
    val headerAddress: String?,
    val headerEmail: String?,
    val headerClient: String?,
    val headerArticles: String?,
    val headerQuantity: String?,
    val headerConcept: String?,
    val headerPrice: String?,
    val headerAmount: String?
) : Serializable
