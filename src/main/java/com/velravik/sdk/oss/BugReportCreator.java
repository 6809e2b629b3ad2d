/*
 * Rebuilds BugReport objects from parcels through BugReport's protected constructor, and sizes the
 * arrays that Android's Parcelable machinery asks for.
 */
package com.velravik.sdk.oss;

import android.os.Parcel;
import android.os.Parcelable;

final class BugReportCreator implements Parcelable.Creator<BugReport> {
    @Override
    public BugReport createFromParcel(Parcel source) {
        return new BugReport(source);
    }

    @Override
    public BugReport[] newArray(int size) {
        return new BugReport[size];
    }
}
