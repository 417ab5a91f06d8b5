/*
 * Covers the sales list and sale details through the real activity: search, swipe delete, rows
 * without a client name, PDF creation and delete. start seeds Ana with a note of 40.0 and Bruno
 * with a note of 15.0, each holding one Pen article, then opens the list and waits for both names.
 * names reads the client names from the adapter's current list. Deletions are checked in the
 * database as well as on screen.
 */
package com.brivovio.notecontrol.sales

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.widget.SearchView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.room.ArticleRoom
import app.room.Client
import app.room.NoteRoom
import com.brivovio.notecontrol.R
import com.brivovio.notecontrol.AppDriver
import com.brivovio.notecontrol.data.local.room.AppDB
import com.brivovio.notecontrol.domain.entity.Note
import com.brivovio.notecontrol.ui.main.MainActivity
import com.brivovio.notecontrol.ui.saleDetails.SaleDetailsFragment
import com.brivovio.notecontrol.ui.sales.SalesFragment
import com.brivovio.notecontrol.ui.utils.format
import notes.adapter.NoteAdapter
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SalesTest {
    private lateinit var activity: MainActivity
    /**
     * A getter, so each use fetches the database instance again.
     */
    private val db get() = AppDB.getInstance(RuntimeEnvironment.getApplication())

    private fun start(): SalesFragment {
        activity = AppDriver.start { db ->
            AppDriver.io {
                // Each client gets one note and one article whose total equals the note's total.
                listOf("Ana" to 40.0, "Bruno" to 15.0).forEach { (name, total) ->
                    val client = db.clientDao().insert(Client(0, null, name, null, null, null))
                    val note = db.noteDao().insert(NoteRoom(0, client, name, 0L, total))
                    db.saleDao().insert(ArticleRoom(0, note, "Pen", 2, total))
                }
            }
        }
        val sales = AppDriver.navigate(activity, R.id.nav_sales) as SalesFragment
        // The sales list shows Ana first, then Bruno.
        assertTrue(AppDriver.idle { names(sales) == listOf("Ana", "Bruno") })
        return sales
    }

    private fun names(sales: SalesFragment) =
        (sales.requireView().requireViewById<RecyclerView>(R.id.recycler_view).adapter as androidx.recyclerview.widget.ListAdapter<*, *>)
            .currentList.map { (it as Note).clientName }

    @Test
    fun salesAreListedSearchedByClientNameOrTotalAndSwipedAway() {
        val sales = start()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        val search = activity.requireViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_search).actionView as SearchView
        // The lower-case query finds "Ana", so matching ignores case.
        search.setQuery("ana", false)
        assertTrue(AppDriver.idle { names(sales) == listOf("Ana") })
        search.setQuery("n", false) // another query finds again what the previous one hid
        assertTrue(AppDriver.idle { names(sales) == listOf("Ana", "Bruno") })
        search.setQuery("", false)
        // Searching by the total's text "15.0" finds only Bruno's sale.
        search.setQuery("15.0", false)
        assertTrue(AppDriver.idle { names(sales) == listOf("Bruno") })
        search.setQuery("", false)
        // Clearing the query brings both sales back.
        assertTrue(AppDriver.idle { names(sales).size == 2 })
        // A swiped sale is deleted, and the list is loaded again without it.
        val list = sales.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        // The Ana entry is picked by name rather than by position.
        sales.onItemRemove((list.adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList.first { (it as Note).clientName == "Ana" }!!)
        assertTrue(AppDriver.idle { names(sales) == listOf("Bruno") })
        // A recycled row bound to a sale without a client name shows no name.
        val adapter = list.adapter as NoteAdapter
        val holder = adapter.createViewHolder(list, 0).also { adapter.bindViewHolder(it, 0) }
        // The copy with a null client name is submitted straight to the adapter, bypassing the
        // database.
        adapter.submitList(listOf(adapter.currentList[0].copy(clientName = null)))
        assertTrue(AppDriver.idle { adapter.currentList.single().clientName == null })
        adapter.bindViewHolder(holder, 0)
        // A null client name is shown as an empty string.
        assertEquals("", holder.binding.clientName.text.toString())
    }

    @Test
    fun detailsShowTheSaleWriteAndOpenItsPdfAndDeleteIt() {
        val sales = start()
        val list = sales.requireView().requireViewById<RecyclerView>(R.id.recycler_view)
        // Position 0 is Ana's sale, and clicking the bound row opens its details.
        list.adapter!!.let { it.createViewHolder(list, 0).apply { it.bindViewHolder(this, 0) } }.itemView.performClick()
        assertTrue(AppDriver.idle { AppDriver.current(activity) is SaleDetailsFragment })
        val details = AppDriver.current(activity) as SaleDetailsFragment
        val binding = details.binding!!
        assertEquals(1, binding.articles.adapter!!.itemCount)
        // The total label shows Ana's 40.0, formatted by the app.
        assertEquals(activity.getString(R.string.total_price, 40.0.format()), binding.total.text.toString())

        binding.button.performClick()
        var intent: Intent? = null
        // Started activities are read one at a time, within a longer wait limit, until one with
        // the VIEW action appears, and that intent is kept.
        assertTrue(AppDriver.idle(15000) {
            generateSequence { shadowOf(activity).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW }?.also { intent = it } != null
        })
        assertEquals("application/pdf", intent!!.type)
        // The PDF is written to the app's files directory and named after the note id passed to
        // the details screen.
        val pdf = File(activity.filesDir, "note_${details.navArgs.note!!.noteId}.pdf")
        assertTrue(PdfTextExtractor.getTextFromPage(PdfReader(pdf.path), 1).contains("Ana"))

        // The delete item asks for confirmation, and the dialog's positive button confirms it.
        activity.requireViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.delete, 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(AppDriver.idle { AppDriver.current(activity) is SalesFragment })
        // Only Bruno's note remains in the database.
        assertEquals(listOf("Bruno"), AppDriver.io { db.noteDao().getAllNotes() }.map { it.note!!.clientName })
    }
}
