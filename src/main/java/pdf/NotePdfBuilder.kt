package pdf

import android.content.Intent
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.domain.entity.Note
import com.brivovio.notecontrol.domain.entity.NotePDF
import com.brivovio.notecontrol.ui.utils.fileProviderAuthority
import java.io.File

/**
 * The PDF receipt of a sale: what CreateNotePdfUseCase needs to write it (the app's files folder, a
 * file name per note, the header texts), and opening the written file.
 */
object NotePdfBuilder {

    fun build(fragment: Fragment, note: Note?): NotePDF = with(fragment) {
        NotePDF(
            pdfFileName = "note_${note?.noteId}.pdf",
            path = requireContext().filesDir.path,
            store = null,
            note = note,
            image = null,
            currency = null,
            headerNote = getString(R.string.pdf_header_note),
            headerDate = getString(R.string.pdf_header_date),
            headerPhone = getString(R.string.pdf_header_phone),
            headerAddress = getString(R.string.pdf_header_address),
            headerEmail = getString(R.string.pdf_header_email),
            headerClient = getString(R.string.pdf_header_client),
            headerArticles = getString(R.string.pdf_header_articles),
            headerQuantity = getString(R.string.pdf_header_quantity),
            headerConcept = getString(R.string.pdf_header_concept),
            headerPrice = getString(R.string.pdf_header_price),
            headerAmount = getString(R.string.pdf_header_amount)
        )
    }

    /** Opens the written PDF in a PDF viewer, through the app's FileProvider. */
    fun openPdf(fragment: Fragment, notePdf: NotePDF) {
        val file = File(notePdf.path, notePdf.pdfFileName)
        val uri = FileProvider.getUriForFile(fragment.requireContext(), fragment.fileProviderAuthority(), file)
        fragment.startActivity(
            Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }
}
