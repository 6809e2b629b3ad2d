package com.velravik.ui;

/**
 * A local media file is either a snapshot or a recording.
 */
public enum MediaType {
    IMAGE,
    RECORD
}
