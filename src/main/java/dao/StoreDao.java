/*
 * Reads, inserts and updates the store's details through Room.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import app.room.StoreRoom;

/**
 * The store's own details: one row.
 */
@Dao
public interface StoreDao {
    /**
     * LIMIT 1 returns the first row, or null while the table is empty.
     */
    @Query("SELECT * FROM store LIMIT 1")
    StoreRoom getStore();

    @Insert
    long insert(StoreRoom store);

    @Update
    int update(StoreRoom store);
}
