// Stand-in for the Google Mobile Ads SDK's AdValue: what a shown ad earned, as handed to an
// OnPaidEventListener and as the paid-event binder reads it from a parcel.
package com.google.android.gms.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class AdValue implements Parcelable {
    public static final Parcelable.Creator<AdValue> CREATOR = new Parcelable.Creator<AdValue>() {
        @Override
        public AdValue createFromParcel(Parcel parcel) {
            return new AdValue(parcel.readInt(), parcel.readString(), parcel.readLong());
        }

        @Override
        public AdValue[] newArray(int size) {
            return new AdValue[size];
        }
    };

    private final int precisionType;
    private final String currencyCode;
    private final long valueMicros;

    public AdValue(int precisionType, String currencyCode, long valueMicros) {
        this.precisionType = precisionType;
        this.currencyCode = currencyCode;
        this.valueMicros = valueMicros;
    }

    public int getPrecisionType() {
        return precisionType;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(precisionType);
        parcel.writeString(currencyCode);
        parcel.writeLong(valueMicros);
    }
}
