/*
 * Holds one bug report (name, timestamp, description, contact, uploaded flag and attached media)
 * and moves it between Android components as a Parcelable. The parcel carries name, timestamp,
 * description, uploaded and contact in that order. extraMedia is not written, so a report read
 * back from a parcel has a null media list.
 */
package com.velravik.sdk.oss;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BugReport implements Parcelable {

    private String name;

    private long timestamp;

    private String description;

    private List<ExtraMedia> extraMedia;

    private boolean uploaded;

    private String contact;

    /**
     * Accepts every report. OssHelper.submitFeedback calls it before posting a report.
     */
    public boolean isValid() {
        return true;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setExtraMedia(List<ExtraMedia> extraMedia) {
        this.extraMedia = extraMedia;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public BugReport(String name, long timestamp, String description) {
        this.name = name;
        this.timestamp = timestamp;
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getContact() {
        return contact;
    }

    public List<ExtraMedia> getExtraMedia() {
        return extraMedia;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public static final Creator<BugReport> CREATOR = new BugReportCreator();

    /**
     * Reads in exactly the order that writeToParcel writes. Changing one order without the other
     * shifts every later field.
     */
    protected BugReport(Parcel in) {
        this.name = in.readString();
        this.timestamp = in.readLong();
        this.description = in.readString();
        this.uploaded = in.readByte() != 0;
        this.contact = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeLong(this.timestamp);
        dest.writeString(this.description);
        // The flag travels as one byte, 1 or 0, and is read back as true for any nonzero byte.
        dest.writeByte((byte) (this.uploaded ? 1 : 0));
        dest.writeString(this.contact);
    }
}
