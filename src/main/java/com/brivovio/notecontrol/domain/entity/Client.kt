/*
 * Serializable client record whose purchase count defaults to zero. Its own hashCode and toString
 * replace the generated ones, while equals and copy stay generated.
 */
package com.brivovio.notecontrol.domain.entity

import java.io.Serializable

data class Client(
    val numberOfPurchases: Int = 0,
    val clientId: String?,
    val clientImagePath: String?,
    @JvmField val clientName: String?,
    val clientAddress: String?,
    val clientEmail: String?,
    val clientPhone: String?
) : Serializable {

    // Hashed and printed with the id ahead of the purchase count, unlike the constructor order
    override fun hashCode(): Int {
        // Hashes the same seven properties that the generated equals compares, so equal clients
        // still get equal hashes; a null property adds 0.
        var result = clientId?.hashCode() ?: 0
        // Int.hashCode() is the value itself. With a null id, 2 purchases and the rest null,
        // result goes 2, 62, 1922, 59582, 1847042, 57258302, and larger values wrap silently on
        // Int overflow.
        result = result * 31 + numberOfPurchases.hashCode()
        result = result * 31 + (clientImagePath?.hashCode() ?: 0)
        result = result * 31 + (clientName?.hashCode() ?: 0)
        result = result * 31 + (clientAddress?.hashCode() ?: 0)
        result = result * 31 + (clientEmail?.hashCode() ?: 0)
        result = result * 31 + (clientPhone?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints all seven properties, as the generated form would.
     */
    override fun toString(): String =
        "Client(clientId=$clientId, numberOfPurchases=$numberOfPurchases, " +
            "clientImagePath=$clientImagePath, clientName=$clientName, clientAddress=$clientAddress, " +
            "clientEmail=$clientEmail, clientPhone=$clientPhone)"
}
