/*
 * Builds the iText parts of a sale receipt: the title, the store block, the articles table and the
 * total footer. The caller must first set notePdf and the three fonts on the public properties,
 * and each builder reads them when it is called. A missing header or value inside the text() calls
 * becomes an empty string.
 */
package pdf

import com.brivovio.notecontrol.domain.entity.NotePDF
import com.itextpdf.text.Element
import com.itextpdf.text.Font
import com.itextpdf.text.Image
import com.itextpdf.text.Paragraph
import com.itextpdf.text.Phrase
import com.itextpdf.text.pdf.PdfPCell
import com.itextpdf.text.pdf.PdfPTable
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * The parts of a sale's PDF, built from notePdf's texts with the fonts set here.
 */
class PdfHeaders {
    /**
     * Read by every builder; while it is null, the headers and values that pass through text()
     * come out empty.
     */
    var notePdf: NotePDF? = null
    var accentFont: Font? = null
    var titleFont: Font? = null
    var textFont: Font? = null

    /** The note's header with its number, then its date. */
    fun createTitle() = Paragraph().apply {
        val note = notePdf?.note
        add(Paragraph("${text(notePdf?.headerNote)} ${text(note?.noteId)}", titleFont))
        // Formatted in the default locale's medium style; with no date, only the label is printed.
        val date = note?.date?.let { DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(it) }
        add(Paragraph("${text(notePdf?.headerDate)} ${text(date)}", textFont))
        spacingAfter = 20f
    }

    /** The store's logo, name, address, phone and e-mail. */
    fun createStoreData() = Paragraph().apply {
        val store = notePdf?.store
        // The logo, when present, comes first, scaled to fit within 80 by 80 points while keeping
        // its proportions.
        notePdf?.image?.let { add(Image.getInstance(it).apply { scaleToFit(80f, 80f) }) }
        add(Paragraph(text(store?.storeName), accentFont))
        add(Paragraph("${text(notePdf?.headerAddress)} ${text(store?.address)}", textFont))
        add(Paragraph("${text(notePdf?.headerPhone)} ${text(store?.phone)}", textFont))
        add(Paragraph("${text(notePdf?.headerEmail)} ${text(store?.email)}", textFont))
        spacingAfter = 20f
    }

    /** One row per article: quantity, name, unit price and amount. */
    fun createArticlesTable() = PdfPTable(4).apply {
        widthPercentage = 100f
        spacingBefore = 10f
        with(notePdf) {
            // The header row fills the table's four columns; a null notePdf gives four empty
            // cells.
            listOf(this?.headerQuantity, this?.headerConcept, this?.headerPrice, this?.headerAmount)
                .forEach { addCell(PdfPCell(Phrase(text(it), accentFont))) }
        }
        notePdf?.note?.articles.orEmpty().forEach { article ->
            val price = article.total?.div(article.quantity ?: 1)
            listOf(article.quantity?.toString(), article.articleName, money(price), money(article.total))
                .forEach { addCell(PdfPCell(Phrase(text(it), textFont))) }
        }
    }

    /** The note's total. */
    fun createFooter() = Paragraph(
        "${text(notePdf?.headerAmount)} ${money(notePdf?.note?.total)}",
        titleFont
    ).apply {
        alignment = Element.ALIGN_RIGHT
        spacingBefore = 20f
    }

    /**
     * The currency text comes first, then the value with two decimals in the default locale. For
     * example, 2.5 with currency "$" gives "$ 2.50".
     */
    private fun money(value: Double?) = value?.let { "${text(notePdf?.currency)} %.2f".format(it) }

    private fun text(value: String?) = value ?: ""
}
