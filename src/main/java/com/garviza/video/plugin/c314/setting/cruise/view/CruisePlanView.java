package com.garviza.video.plugin.c314.setting.cruise.view;

import com.garviza.video.plugin.c314.setting.cruise.model.CruisePlanResult;

/**
 * Callbacks for save and load results, which CruisePlanPresenterImpl calls on the main thread;
 * each failure carries the error message.
 */
public interface CruisePlanView {
    void onPlanSaved();

    void onPlanSaveFailed(String msg);

    void onPlansLoaded(CruisePlanResult results);

    void onPlanLoadFailed(String msg);
}
