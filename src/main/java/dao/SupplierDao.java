/*
 * Room access to the supplier table: the full list, an insert that returns the new row id, update,
 * and delete by id.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import app.room.SupplierRoom;

@Dao
public interface SupplierDao {
    @Query("SELECT * FROM supplier")
    List<SupplierRoom> getList();

    @Insert
    long insert(SupplierRoom supplier);

    @Update
    int update(SupplierRoom supplier);

    /**
     * Returns the number of rows removed, which is 0 when no supplier has that id.
     */
    @Query("DELETE FROM supplier WHERE id = :supplierId")
    int delete(int supplierId);
}
