/*
 * Checks the note use cases against an in-memory Room database: creating a note, rejecting one
 * with no articles, totalling earnings by period and writing a note PDF. JUnit makes a new
 * instance for each test method, so each test gets its own database and repositories from the
 * field initializers, and the @After method closes that database. Tests seed rows through the same
 * repositories the use cases take, then read the results back through them. Flows from the use
 * cases are read with first() inside runBlocking, so each test waits for one emitted value.
 */
package com.brivovio.notecontrol.domain.useCases

import android.app.Application
import androidx.room.Room
import app.product.dao.ArticleRepository
import app.product.dao.NoteRepository
import app.product.dao.ProductRepository
import app.product.dao.StoreRepository
import app.room.ProductRoom
import com.brivovio.notecontrol.data.local.room.AppDB
import com.brivovio.notecontrol.domain.entity.Article
import com.brivovio.notecontrol.domain.entity.Note
import com.brivovio.notecontrol.domain.entity.NotePDF
import com.brivovio.notecontrol.domain.entity.Store
import com.brivovio.notecontrol.domain.exception.note.NoteTypeException
import com.brivovio.notecontrol.domain.useCases.note.CreateNotePdfUseCase
import com.brivovio.notecontrol.domain.useCases.note.CreateNoteUseCase
import com.brivovio.notecontrol.domain.useCases.note.NoteUseCases
import com.itextpdf.text.pdf.PdfReader
import com.itextpdf.text.pdf.parser.PdfTextExtractor
import database.NoteDatabase
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NoteUseCasesTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Room refuses queries on the main thread unless allowMainThreadQueries is set, and these
     * tests call the repositories straight from the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, AppDB::class.java).allowMainThreadQueries().build()
    private val products = ProductRepository(NoteDatabase(db))
    /**
     * The create use case shares the products repository with the tests, so the stock it lowers
     * can be read back through the same object.
     */
    private val createNote = CreateNoteUseCase(NoteRepository(db), ArticleRepository(db), products)

    @After
    fun close() = db.close()

    /**
     * The note total is the sum of the article totals. For example, one article of 6.0 gives 6.0.
     * The !! throws if any article has a null total.
     */
    private fun note(vararg articles: Article) =
        Note(null, null, "Ann", articles.toList(), LocalDate.now(), articles.sumOf { it.total!! })

    private fun article(productId: String?, name: String, quantity: Int, total: Double) =
        Article(null, null, productId, null, name, quantity, total)

    @Test
    fun creatingNoteLowersStock() = runBlocking {
        // saveProduct returns the new row id, and toString turns it into the String product id
        // that articles refer to. The stock starts at 10.
        val id = products.saveProduct(ProductRoom(0, null, "Pen", 10, 1.0, 2.0)).toString()

        assertTrue(createNote.createNote(note(article(id, "Pen", 3, 6.0))).first())

        // The stock was 10 and the article took 3, so 7 should remain.
        assertEquals(7, products.findById(id)!!.quantity)
        val sales = NoteUseCases(NoteRepository(db), NoteUseCases.GET_ALL_NOTES).getSales().first()
        // The stored note must come back with its single article and the same quantity of 3.
        assertEquals(listOf(3), sales.single().articles!!.map { it.quantity })
    }

    @Test
    fun noteWithoutArticlesFails() {
        // The exception is thrown while first() collects the flow, so it escapes runBlocking and
        // reaches assertThrows.
        assertThrows(NoteTypeException.ArticlesEmpty::class.java) {
            runBlocking { createNote.createNote(note()).first() }
        }
    }

    @Test
    fun earningsCountTodaysNote() = runBlocking {
        val id = products.saveProduct(ProductRoom(0, null, "Pen", 10, 1.0, 2.0)).toString()
        createNote.createNote(note(article(id, "Pen", 2, 5.0))).first()

        // The use case is built with 2 as its mode argument, and getReports emits the earnings
        // summary.
        val earnings = NoteUseCases(NoteRepository(db), 2).getReports().first()

        // One note of 5.0 dated today gives 5.0 today, 0.0 yesterday, and 5.0 for both the month
        // and the year.
        assertEquals(listOf(5.0, 0.0, 5.0, 5.0),
            with(earnings) { listOf(today, yesterday, thisMonth, thisYear) })
    }

    @Test
    fun pdfHoldsClientAndArticles() = runBlocking {
        // The stored store supplies the shop details that appear in the PDF header, such as
        // "Shop".
        StoreRepository(db).insert(Store(null, null, "Shop", "Main St 1", "s@x.org", "555"))
        val dir = File(app.cacheDir, "pdf")
        // The trailing strings are the labels printed in the document. The note has two articles,
        // 2 × Pen for 4.0 and 1 × Ink for 3.0.
        val pdf = NotePDF("note.pdf", dir.path, null, note(article(null, "Pen", 2, 4.0),
            article(null, "Ink", 1, 3.0)), null, null, "Note", "Date", "Phone", "Address", "E-mail",
            "Client", "Articles", "Qty", "Concept", "Price", "Amount")

        // The PDF use case is invoked as a function, and its flow emits true once the file has
        // been written.
        assertTrue(CreateNotePdfUseCase(NoteRepository(db), StoreRepository(db))(pdf).first())

        val file = File(dir, "note.pdf")
        // A real PDF file starts with the four bytes "%PDF".
        assertEquals("%PDF", file.readBytes().copyOf(4).decodeToString())
        val text = PdfTextExtractor.getTextFromPage(PdfReader(file.path), 1)
        // Each word is also passed as the assertion message, so a failure names the missing word.
        listOf("Ann", "Pen", "Ink", "Shop").forEach { assertTrue(it, it in text) }
    }
}
