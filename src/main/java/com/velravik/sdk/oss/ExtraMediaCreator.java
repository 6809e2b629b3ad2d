/*
 * Rebuilds ExtraMedia objects from parcels through ExtraMedia's protected constructor, and sizes
 * the arrays that Android's Parcelable machinery requests.
 */
package com.velravik.sdk.oss;

import android.os.Parcel;
import android.os.Parcelable;

final class ExtraMediaCreator implements Parcelable.Creator<ExtraMedia> {

    @Override
    public ExtraMedia createFromParcel(Parcel in) {
        return new ExtraMedia(in);
    }

    @Override
    public ExtraMedia[] newArray(int size) {
        return new ExtraMedia[size];
    }
}
