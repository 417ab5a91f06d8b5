package dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import java.util.List;

import app.room.NoteRoom;
import app.room.NoteWithArticlesRoom;

/**
 * The notes; deleting one deletes its articles through the foreign key.
 */
@Dao
public interface NoteDao {
    @Transaction
    @Query("SELECT * FROM notes")
    List<NoteWithArticlesRoom> getAllNotes();

    @Transaction
    @Query("SELECT * FROM notes WHERE clientId = :clientId")
    List<NoteWithArticlesRoom> getNotesByClientId(long clientId);

    /** The total of the notes dated from startDate up to, not including, endDate. */
    @Query("SELECT IFNULL(SUM(total), 0) FROM notes WHERE date >= :startDate AND date < :endDate")
    double sumTotalByDate(long startDate, long endDate);

    @Insert
    long insert(NoteRoom note);

    @Delete
    int delete(List<NoteRoom> notes);
}
