package com.velravik.sdk.device.service.cmd.snap;

/**
 * One picture frame read out of a snapshot file.
 */
public class DecodedSnapInfo {
    public long clock_realtime;
    public boolean is_key_frame;
    public byte[] snap_data;
}
