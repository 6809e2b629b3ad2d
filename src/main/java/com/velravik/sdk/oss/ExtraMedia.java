/*
 * Describes one media item attached to a bug report: a URI, a type string, an add-button flag and
 * a display title. It is passed as a Parcelable that writes the URI, type, flag byte and title in
 * that order, and the parcel constructor reads them back in that same order.
 */
package com.velravik.sdk.oss;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class ExtraMedia implements Parcelable {

    private Uri uri;

    private String type;

    private boolean addButton;

    /**
     * Items built with the public constructor start with an empty title. Items read from a parcel
     * take whatever title was written.
     */
    private String title = "";

    public static ExtraMedia createAddItem() {
        return new ExtraMedia(Uri.parse("view://add"), "add", false);
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public Uri getUri() {
        return uri;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isAddButton() {
        return addButton;
    }

    public static final Creator<ExtraMedia> CREATOR = new ExtraMediaCreator();

    protected ExtraMedia(Parcel in) {
        this.uri = in.readParcelable(Uri.class.getClassLoader());
        this.type = in.readString();
        this.addButton = in.readByte() != 0;
        this.title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.uri, flags);
        dest.writeString(this.type);
        dest.writeByte((byte) (this.addButton ? 1 : 0));
        dest.writeString(this.title);
    }

    public ExtraMedia(Uri uri, String type, boolean addButton) {
        this.uri = uri;
        this.type = type;
        this.addButton = addButton;
    }
}
