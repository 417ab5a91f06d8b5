package parcels

import android.os.Parcelable

/**
 * Base of the ads parcels, which hold no file descriptors.
 */
abstract class BaseParcelable : Parcelable {
    override fun describeContents(): Int = 0
}
