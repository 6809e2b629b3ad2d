package com.garviza.video.plugin.c314.setting.sd_manage;

/**
 * Results of reading and writing the local record plan.
 */
public interface SdManageCallback {
    void onRecordPlanLoaded(LocalRecordPlan plan);

    void onGetRecordPlanFailed();

    void onSetRecordPlanFailed();

    /** A plan was written: the screen reads it again. */
    void onRecordPlanReload();
}
