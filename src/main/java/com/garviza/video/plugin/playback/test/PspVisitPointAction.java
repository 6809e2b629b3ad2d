/*
 * Merges the device's server visit points with a given list of Psp_PspInfo entries into the
 * helper's visitPoints, then updates the point panel. Each info is matched by id against the
 * server points; a match reuses the server object, and a miss gets a new VisitPoint, with the info
 * attached in both cases. The merged list is sorted and its images are downloaded. Then an id "0"
 * entry is appended for owners with 1 to 5 points, and the empty view, list, add button and a
 * plugin event are set from the final count before the adapter is refreshed.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.velravik.sdk.platform.result.iotdevice.GetDeviceVisitPointResult;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.util.Collections;
import java.util.List;

class PspVisitPointAction implements rx.functions.Action1<GetDeviceVisitPointResult> {
    final PspPointHelper helper;
    final List psps;

    PspVisitPointAction(PspPointHelper owner, List psps) {
        this.helper = owner;
        this.psps = psps;
    }

    @Override
    public void call(GetDeviceVisitPointResult getDeviceVisitPointResult) {
        Log.d("PspViewHelper", "getPspFormServer, success getDeviceVisitPointResult.size =" + getDeviceVisitPointResult.getVisitPoints().size());
        for (VisitPoint visitPoint : getDeviceVisitPointResult.getVisitPoints()) {
            Log.w("PspViewHelper", "1111 visitPoint.getPoint_id()=" + visitPoint);
        }
        for (Object result : this.psps) {
            Log.w("PspViewHelper", "2222 Psp_PspInfo=" + ((Psp_PspInfo) result));
        }
        // The list is rebuilt from scratch with exactly one entry per info, so server points that
        // match no info are dropped. If two infos share an id, the same server object is added
        // twice and keeps the later info.
        this.helper.visitPoints.clear();
        for (Object item : this.psps) {
            Psp_PspInfo psp_pspInfo = (Psp_PspInfo) item;
            VisitPoint visitPoint;
            VisitPoint temp = this.helper.findPointById(psp_pspInfo.getPsp_id(), getDeviceVisitPointResult.getVisitPoints());
            if (temp == null) {
                visitPoint = new VisitPoint();
                // The new point's id is the psp id turned into a string, so VisitPointComparator
                // compares it as text.
                visitPoint.setPoint_id("" + psp_pspInfo.getPsp_id());
                visitPoint.setName(psp_pspInfo.getPsp_name());
                visitPoint.setPsp_pspInfo(psp_pspInfo);
                this.helper.visitPoints.add(visitPoint);
                continue;
            }
            temp.setPsp_pspInfo(psp_pspInfo);
            this.helper.visitPoints.add(temp);
        }
        // Sorting runs before the id "0" entry is appended, so that entry always ends up last.
        Collections.sort(this.helper.visitPoints, new VisitPointComparator(this));
        this.helper.downloadAllImages();
        long startTime = System.currentTimeMillis();
        Log.d("PspViewHelper", "getPspFormServer: visitPoints size=" + this.helper.visitPoints.size() + ",isMine=" + this.helper.isOwner);
        // Example: 3 merged points for an owner become 4. Lists of 0 or 6 or more points get no
        // extra entry, and non-owners never get one.
        if (this.helper.visitPoints.size() > 0 && this.helper.visitPoints.size() < 6 && this.helper.isOwner) {
            VisitPoint visitPoint2 = new VisitPoint();
            visitPoint2.setName("");
            visitPoint2.setPoint_id("0");
            this.helper.visitPoints.add(visitPoint2);
        }
        Log.d("PspViewHelper", "getPspFormServer: visitPoints 222 size=" + this.helper.visitPoints.size());
        // This check runs after the append, but a size of 0 only occurs when nothing was appended,
        // so the empty view means the info list was empty.
        if (this.helper.visitPoints.size() == 0) {
            this.helper.fragment.binding.pspControlLayout.emptyView.setVisibility(View.VISIBLE);
            this.helper.fragment.binding.pspControlLayout.pspRecyclerView.setVisibility(View.GONE);
            this.helper.fragment.binding.pspControlLayout.addPspButton.setVisibility(View.GONE);
            // The empty case reports 0 with the text "0". The other case reports 1 with "1 "
            // followed by the count. Both report the milliseconds since startTime.
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1007", 0, System.currentTimeMillis() - startTime, "0");
        } else {
            this.helper.fragment.binding.pspControlLayout.emptyView.setVisibility(View.GONE);
            this.helper.fragment.binding.pspControlLayout.pspRecyclerView.setVisibility(View.VISIBLE);
            // The add button is only ever made visible here for owners; for non-owners its
            // visibility is left as it was.
            if (helper.isOwner) {
                this.helper.fragment.binding.pspControlLayout.addPspButton.setVisibility(View.VISIBLE);
            }
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).pluginEvent(VelravikApplication.getInstance().getPluginKey(), "1007", 1, System.currentTimeMillis() - startTime, "1 " + this.helper.visitPoints.size());
        }
        Log.d("PspViewHelper", "onGetPspPoint: notifyDataSetChanged");
        this.helper.adapter.notifyDataSetChanged();
    }
}
