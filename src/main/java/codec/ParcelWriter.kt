package codec

import android.os.Parcel

/**
 * Writes the ads parcels field by field, each field headed by its number and size, so that a
 * reader can skip fields it does not know. ads.client.CreatorFactory reads them back.
 */
object ParcelWriter {
    /** A header of this form is followed by the size in an int of its own. */
    private const val SIZE_FOLLOWS = -0x10000

    /** Starts an object; returns where its content starts, for endObject. */
    @JvmStatic
    fun beginObject(parcel: Parcel, id: Int): Int = beginVariable(parcel, id)

    @JvmStatic
    fun endObject(parcel: Parcel, start: Int) = endVariable(parcel, start)

    @JvmStatic
    fun writeFieldHeader(parcel: Parcel, id: Int, size: Int) {
        if (size >= 0xFFFF) {
            parcel.writeInt(SIZE_FOLLOWS or id)
            parcel.writeInt(size)
        } else {
            parcel.writeInt((size shl 16) or id)
        }
    }

    /** A null value writes no field. */
    @JvmStatic
    fun writeString(parcel: Parcel, id: Int, value: String?) {
        if (value == null) return
        val start = beginVariable(parcel, id)
        parcel.writeString(value)
        endVariable(parcel, start)
    }

    private fun beginVariable(parcel: Parcel, id: Int): Int {
        parcel.writeInt(SIZE_FOLLOWS or id)
        // The size is not known yet: endVariable writes it here.
        parcel.writeInt(0)
        return parcel.dataPosition()
    }

    private fun endVariable(parcel: Parcel, start: Int) {
        val end = parcel.dataPosition()
        parcel.setDataPosition(start - 4)
        parcel.writeInt(end - start)
        parcel.setDataPosition(end)
    }
}
