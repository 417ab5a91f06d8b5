/*
 * Query result pairing a client's embedded columns with a purchaseCount column.
 */
package app.room

import androidx.room.Embedded

data class ClientWithPurchaseCountRoom(
    @Embedded
    val client: Client,

    val purchaseCount: Int
)
