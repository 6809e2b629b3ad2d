/*
 * A Parcelable alarm message that carries only its ts field through an Android Parcel.
 * writeToParcel writes ts as one int, and CREATOR reads it back into a fresh instance.
 */
package com.velravik.sdk.device.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An alarm message of the device; ts is its time in seconds.
 */
public class AlertMsg implements Parcelable {
    int ts;

    public int getTs() {
        return ts;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(ts);
    }

    public static final Creator<AlertMsg> CREATOR = new Creator<AlertMsg>() {
        public AlertMsg createFromParcel(Parcel source) {
            AlertMsg msg = new AlertMsg();
            // Must read the fields in the same order that writeToParcel wrote them.
            msg.ts = source.readInt();
            return msg;
        }

        public AlertMsg[] newArray(int size) {
            return new AlertMsg[size];
        }
    };
}
