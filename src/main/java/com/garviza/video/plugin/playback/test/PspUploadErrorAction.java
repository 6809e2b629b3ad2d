/*
 * Handles a failed point upload: it shows a failure toast unless silent, appends an id "0" entry
 * when the rule below allows, refreshes the helper's adapter and logs the error code.
 */
package com.garviza.video.plugin.playback.test;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.util.ToastUtil;

import java.util.List;

class PspUploadErrorAction implements rx.functions.Action1<Throwable> {
    final PspPointHelper helper;
    final boolean silent;
    final List points;

    PspUploadErrorAction(PspPointHelper owner, boolean silent, List points) {
        this.helper = owner;
        this.silent = silent;
        this.points = points;
    }

    @Override
    public void call(Throwable error) {
        if (!silent) {
            ToastUtil.showToast(VelravikApplication.getInstance().getApplicationContext(), R.string.psp_img_upload_fail_hint);
        }
        // This is the same rule PspVisitPointAction uses after loading. For an owner with 1 to 5
        // points whose last id is not "0", an entry with id "0" and an empty name is appended.
        // Example: 5 points become 6, while 6 points, or a list already ending in "0", stay as
        // they are.
        if (points.size() > 0 && points.size() < 6 && !((VisitPoint) points.get(this.points.size() - 1)).getPoint_id().equals("0") && this.helper.isOwner) {
            VisitPoint visitPoint = new VisitPoint();
            visitPoint.setName("");
            visitPoint.setPoint_id("0");
            this.points.add(visitPoint);
        }
        this.helper.adapter.notifyDataSetChanged();
        Log.e("PspViewHelper", "setPsptoServer, failed, error=" + LogUtil.codeOf(error));
    }
}
