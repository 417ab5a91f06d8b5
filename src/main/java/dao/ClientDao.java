/*
 * Reads clients with how many notes point at each, and inserts, updates and deletes single client
 * rows through Room.
 */
package dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

import app.room.Client;
import app.room.ClientWithPurchaseCountRoom;

/**
 * The clients, each with the count of its notes.
 */
@Dao
public interface ClientDao {
    /**
     * The LEFT JOIN keeps clients without notes, and COUNT(notes.id) skips the NULLs those rows
     * get, so their purchaseCount is 0.
     */
    @Query("SELECT client.*, COUNT(notes.id) AS purchaseCount FROM client"
            + " LEFT JOIN notes ON notes.clientId = client.clientId GROUP BY client.clientId")
    List<ClientWithPurchaseCountRoom> getAllClients();

    @Query("SELECT client.*, COUNT(notes.id) AS purchaseCount FROM client"
            + " LEFT JOIN notes ON notes.clientId = client.clientId"
            + " WHERE client.clientId = :clientId GROUP BY client.clientId")
    ClientWithPurchaseCountRoom getClient(long clientId);

    @Insert
    long insert(Client client);

    @Update
    int update(Client client);

    /**
     * Returns how many rows were removed, 0 when no client has that id.
     */
    @Query("DELETE FROM client WHERE clientId = :clientId")
    int delete(long clientId);
}
