package com.velravik.player.model;

/**
 * A recording on the device's disk, by id.
 */
public class DiskRecord {
    String id;

    public DiskRecord(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
