/*
 * Robolectric tests that run the repositories against an in-memory AppDB. They check a product
 * saved and then updated through NoteDatabase's adapter, and a note read back with its articles
 * through the mapper. They also check the cascade that removes a client's notes while keeping a
 * note that has no client.
 */
package app.product.dao

import android.app.Application
import androidx.room.Room
import app.room.ArticleRoom
import app.room.NoteRoom
import app.room.ProductRoom
import com.brivovio.notecontrol.data.local.room.AppDB
import com.brivovio.notecontrol.domain.entity.Client
import database.NoteDatabase
import mapper.toNote
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RepositoriesTest {
    /**
     * Being in-memory, the database starts empty for each test instance. Main-thread queries are
     * allowed because the repositories are called directly on the test thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java)
        .allowMainThreadQueries().build()
    private val notes = NoteRepository(db)

    /**
     * Closes the in-memory database after each test, which discards its data.
     */
    @After
    fun close() = db.close()

    @Test
    fun productIsFoundAndUpdated() {
        val products = ProductRepository(NoteDatabase(db))
        // The returned row id, not the 0 passed in, is what findById looks up.
        val id = products.saveProduct(ProductRoom(0, "img", "Pen", 10, 1.5, 2.5))

        val found = products.findById(id.toString())!!
        assertEquals("Pen", found.productName)
        assertEquals(10, found.quantity)
        assertEquals("img", found.imagePath)
        assertEquals(2.5, found.salePrice!!, 0.0)

        // The name and quantity changes go through the update adapter, which finds the row by its
        // id.
        assertEquals(true, products.update(found.copy(quantity = 7, productName = "Red pen")))
        val updated = products.findById(id.toString())!!
        assertEquals(7, updated.quantity)
        assertEquals("Red pen", updated.productName)
    }

    @Test
    fun noteIsReadBackWithItsArticles() {
        val noteId = notes.add(NoteRoom(0, null, "Ann", 0L, 7.0))!!
        ArticleRepository(db).add(ArticleRoom(0, noteId, "Pen", 2, 5.0))
        ArticleRepository(db).add(ArticleRoom(0, noteId, "Ink", 1, 2.0))

        val note = notes.noteDao.getAllNotes().single().let { it.note!!.toNote(it.articles!!) }
        assertEquals("Ann", note.clientName)
        // The articles come back in insertion order, Pen then Ink.
        assertEquals(listOf("Pen", "Ink"), note.articles!!.map { it.articleName })
        assertEquals(listOf(2, 1), note.articles!!.map { it.quantity })
    }

    @Test
    fun deletingClientDeletesItsNotes() {
        val clients = ClientRepository(db)
        val clientId = clients.saveClient(Client(0, null, null, "Ann", null, null, null))!!
        notes.add(NoteRoom(0, clientId, "Ann", 0L, 7.0))
        notes.add(NoteRoom(0, null, "Walk-in", 0L, 3.0))
        // Only the note carrying the client's id counts as a purchase; the walk-in note has a null
        // clientId.
        assertEquals(1, clients.getClient(clientId.toString())!!.numberOfPurchases)

        assertTrue(clients.deleteClient(clientId.toString()))
        // The notes foreign key's ON DELETE CASCADE removed the client's note together with the
        // client.
        assertEquals(emptyList<Any>(), notes.noteDao.getNotesByClientId(clientId))
        // The note without a client has no parent to cascade from, so it stays.
        assertEquals(listOf("Walk-in"), notes.getAllNotes().map { it.clientName })
    }
}
