package ads.client;

import android.os.Parcel;
import android.os.Parcelable;

import codec.DbUtil;
import parcels.BaseParcelable;

public final class AppIdHolder extends BaseParcelable {
    /**
     * The argument 5 selects which kind of object this creator builds.
     */
    public static final Parcelable.Creator<AppIdHolder> CREATOR = new CreatorFactory(5);
    public final String appId;

    public AppIdHolder(String appId) {
        this.appId = appId;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int headerStart = DbUtil.beginObject(parcel, 20293);
        // appId is the only field written, under field number 15.
        DbUtil.writeString(parcel, 15, this.appId);
        DbUtil.endObject(parcel, headerStart);
    }
}
