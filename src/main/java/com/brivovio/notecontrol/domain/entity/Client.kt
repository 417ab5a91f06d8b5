package com.brivovio.notecontrol.domain.entity

import java.io.Serializable

data class Client(
    val numberOfPurchases: Int,
    val id: String?,
    val imagePath: String?,
    val name: String?,
    val address: String?,
    val email: String?,
    val phone: String?
) : Serializable {

    // Hashed and printed with the id ahead of the purchase count, unlike the constructor order
    override fun hashCode(): Int {
        // Equality is still the generated one over these same seven properties. Adding or dropping
        // a property must change both, or equal clients could hash differently.
        var result = id?.hashCode() ?: 0
        result = result * 31 + numberOfPurchases.hashCode()
        result = result * 31 + (imagePath?.hashCode() ?: 0)
        result = result * 31 + (name?.hashCode() ?: 0)
        result = result * 31 + (address?.hashCode() ?: 0)
        result = result * 31 + (email?.hashCode() ?: 0)
        result = result * 31 + (phone?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "Client(id=$id, numberOfPurchases=$numberOfPurchases, imagePath=$imagePath, name=$name, " +
            "address=$address, email=$email, phone=$phone)"
}
