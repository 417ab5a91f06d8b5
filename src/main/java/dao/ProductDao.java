/*
 * Room queries on the product table: all products listed lowest quantity first, inserts that
 * return the new row id, and deletion by id.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import app.room.ProductRoom;

@Dao
public interface ProductDao {
    @Query("SELECT * FROM product ORDER BY quantity")
    List<ProductRoom> getAllProducts();

    @Insert
    long insert(ProductRoom product);

    @Query("DELETE FROM product WHERE id = :productId")
    int deleteById(long productId);
}
