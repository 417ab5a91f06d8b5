package app.product.dao

import app.room.NoteRoom
import com.brivovio.notecontrol.data.local.room.AppDB

/** The notes of AppDB; deleting a note deletes its articles through the foreign key. */
class NoteRepository(database: AppDB) {
    val noteDao = database.noteDao()
    private val saleDao = database.saleDao()

    fun add(note: NoteRoom): Long? = noteDao.insert(note)

    fun getAllNotes(): List<NoteRoom> = noteDao.getAllNotes().mapNotNull { it.note }

    /** The total of every note. */
    fun getEarnings(): Double? = noteDao.sumTotalByDate(Long.MIN_VALUE, Long.MAX_VALUE)

    fun getSalesByClientId(clientId: Long) = saleDao.getSalesByClientId(clientId)

    fun deleteNoteAndItemsNotes(notes: List<NoteRoom>): Int = noteDao.delete(notes)

    fun delete(note: NoteRoom) = deleteNoteAndItemsNotes(listOf(note))
}
