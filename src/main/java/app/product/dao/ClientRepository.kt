/*
 * Maps between Room client rows and domain clients. Reads come back with purchase counts attached.
 * Writes turn the domain client's String id into a Long row key, with null becoming 0.
 */
package app.product.dao

import app.room.ClientWithPurchaseCountRoom
import com.brivovio.notecontrol.data.local.room.AppDB
import com.brivovio.notecontrol.domain.entity.Client
import app.room.Client as ClientRoom

/** The clients of AppDB, as domain clients with their purchase counts. */
class ClientRepository(database: AppDB) {
    private val clientDao = database.clientDao()

    fun getAllClients(): List<Client> = clientDao.getAllClients().map { it.toClient() }

    /**
     * A null id looks up row 0, and a non-numeric id throws NumberFormatException from toLong.
     */
    fun getClient(clientId: String?): Client? = clientDao.getClient(clientId?.toLong() ?: 0L)?.toClient()

    /**
     * A null client writes nothing and returns null instead of a row id.
     */
    fun saveClient(client: Client?): Long? = client?.let { clientDao.insert(it.toRoom()) }

    fun updateClient(client: Client?): Int? = client?.let { clientDao.update(it.toRoom()) }

    /** Deleting a client deletes its notes too, through the foreign key. */
    fun deleteClient(clientId: String?): Boolean = clientDao.delete(clientId?.toLong() ?: 0L) > 0

    private fun ClientWithPurchaseCountRoom.toClient() = Client(
        numberOfPurchases = purchaseCount,
        clientId = client.clientId.toString(),
        clientImagePath = client.imagePath,
        clientName = client.name,
        clientAddress = client.address,
        clientEmail = client.email,
        clientPhone = client.phone
    )

    /**
     * A null clientId becomes 0, which Room's autoGenerate key treats as unset on insert.
     */
    private fun Client.toRoom() = ClientRoom(
        clientId = clientId?.toLong() ?: 0L,
        imagePath = clientImagePath,
        name = clientName,
        address = clientAddress,
        email = clientEmail,
        phone = clientPhone
    )
}
