/*
 * Writes a note as a PDF file and emits true on success or false on any exception. It fills in the
 * stored store data and the locale currency symbol and sets three Helvetica fonts on a PdfHeaders.
 * It then builds the document top to bottom: title, store data or spacing, an optional client
 * block, the articles heading and table, and the footer. The path names a directory that holds
 * pdfFileName.
 */
package com.brivovio.notecontrol.domain.useCases.note

import com.brivovio.notecontrol.domain.entity.NotePDF
import com.itextpdf.text.BaseColor
import com.itextpdf.text.Document
import com.itextpdf.text.Font
import com.itextpdf.text.FontFactory
import com.itextpdf.text.Paragraph
import com.itextpdf.text.Phrase
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import com.itextpdf.text.pdf.PdfWriter
import kotlinx.coroutines.flow.FlowCollector
import pdf.PdfHeaders
import java.io.File
import java.io.FileOutputStream
import java.text.NumberFormat
import java.util.Locale

private class CreateNotePdfInvoke(
    private val pdf: NotePDF,
    private val useCase: CreateNotePdfUseCase
) {
    suspend operator fun invoke(collector: FlowCollector<Boolean>) {

        val localeCurrency =
            NumberFormat.getCurrencyInstance(Locale.getDefault()).currency
        // When the locale has no currency, `localeCurrency` is null and `toString()` on null gives
        // the literal text "null".
        val currency = localeCurrency?.symbol.toString()

        val parameters = pdf.copy(
            store = useCase.storeRepository.getStore(),
            currency = currency
        )

        // A null path leaves file null, so File(file, name) below resolves pdfFileName alone,
        // relative to the working directory.
        val file = parameters.path?.let { File(it) }
        // Fonts are set on the headers object before any create call, and the 20-point bold blue
        // accent font is also reused for the section subtitles.
        val headers = PdfHeaders().apply {
            notePdf = parameters
            accentFont = FontFactory.getFont(
                FontFactory.HELVETICA,
                20F,
                Font.BOLD,
                BaseColor(25, 118, 210)
            )
            titleFont = FontFactory.getFont(
                FontFactory.HELVETICA,
                20F,
                Font.BOLD,
                BaseColor.DARK_GRAY
            )
            textFont = FontFactory.getFont(
                FontFactory.HELVETICA,
                12F,
                Font.BOLD,
                BaseColor.DARK_GRAY
            )
        }

        val result = try {
            // mkdirs also creates missing parents. Its result is ignored, and if the folder still
            // does not exist the FileOutputStream below throws, which yields false.
            if (file != null && !file.exists()) file.mkdirs()

            //Creación del documento pdf
            val document = Document()
            document.apply {
                //Creación del archivo pdf
                val pdfFile = File(file, parameters.pdfFileName)
                // The writer must be attached before open(), so content added afterwards is
                // written to pdfFile.
                PdfWriter.getInstance(this, FileOutputStream(pdfFile))

                //Adición de los componentes al documento pdf
                open()
                add(headers.createTitle())
                // Without a non-blank store address, two blank lines keep the spacing in place of
                // the store block.
                if (parameters.store?.address?.isNotBlank() == true)
                    add(headers.createStoreData())
                else
                    add(Paragraph("\n\n"))

                val subTitleFont = headers.accentFont
                if (parameters.note?.clientName?.isNotBlank() == true) {
                    add(Paragraph(parameters.headerClient, subTitleFont))
                    PdfPTable(1).apply {
                        widthPercentage = 100f
                        spacingAfter = 20f

                        val clientName = Phrase(parameters.note?.clientName)
                        val clientNameCell = PdfPCell(clientName).apply {
                            paddingTop = 10f
                            border = PdfPCell.NO_BORDER
                        }
                        addCell(clientNameCell)
                        // Inside this apply, this is the table, so the outer document is named
                        // explicitly to add it.
                        document.add(this)
                    }
                }

                add(Paragraph(parameters.headerArticles, subTitleFont))
                add(Phrase(""))
                add(headers.createArticlesTable())
                add(Phrase(""))
                add(headers.createFooter())

                close()
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

        // emit sits outside the try, so an exception from the collector is not turned into false.
        collector.emit(result)
    }
}

/** Runs a CreateNotePdfInvoke for the PDF into this collector. */
suspend fun FlowCollector<Boolean>.createPdfFlow(pdf: NotePDF, useCase: CreateNotePdfUseCase) =
    CreateNotePdfInvoke(pdf, useCase)(this)
