package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

import app.room.ArticleRoom;

/**
 * The articles sold in notes, and what each client bought.
 */
@Dao
public interface SaleDao {
    @Insert
    long insert(ArticleRoom article);

    @Query("SELECT articles.articleName AS product_name, SUM(articles.quantity) AS total_quantity"
            + " FROM articles INNER JOIN notes ON notes.id = articles.noteId"
            + " WHERE notes.clientId = :clientId GROUP BY articles.articleName")
    List<ProductSale> getSalesByClientId(long clientId);

    /** One product's name and the quantity of it that a client bought. */
    class ProductSale {
        public String product_name;
        public int total_quantity;
    }
}
