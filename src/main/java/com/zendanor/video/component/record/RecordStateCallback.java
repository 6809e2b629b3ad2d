package com.zendanor.video.component.record;

/**
 * Told the path of a screenshot taken while a record plays.
 */
public interface RecordStateCallback {
    void onPicturePath(String path);
}
