/*
 * Turns a device's preset list reply into the list of points that are actually set. Entries whose
 * is_set() is false are logged and dropped, and the order of the rest is kept. A reply without a
 * point array yields null rather than an empty list, so subscribers must handle both cases.
 */
package com.garviza.video.plugin.c314.fragment.psp.model;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.service.response.GetPSPResponse;

import rx.functions.Func1;

import java.util.ArrayList;

class PspListMapper implements Func1<GetPSPResponse, ArrayList<Psp_PspInfo>> {
    final PspRemoteModel model;

    PspListMapper(PspRemoteModel pspRemoteModel) {
        this.model = pspRemoteModel;
    }

    @Override
    public ArrayList<Psp_PspInfo> call(GetPSPResponse getPSPResponse) {
        if (getPSPResponse.getPsp() != null) {
            ArrayList<Psp_PspInfo> onlinePspPointInfos = new ArrayList<>();
            Log.save(PspRemoteModel.TAG, "obtainPsPPoint, ret=" + getPSPResponse.getPsp().length);
            // For example, an array of four entries where entries 1 and 3 are unset produces a
            // list of entries 0 and 2, and the log shows size=2.
            for (int i = 0; i < getPSPResponse.getPsp().length; i++) {
                if (getPSPResponse.getPsp()[i].is_set()) {
                    onlinePspPointInfos.add(getPSPResponse.getPsp()[i]);
                } else {
                    Log.d(PspRemoteModel.TAG, "obtainPsPPoint, not set i=" + i);
                }
            }
            Log.d(PspRemoteModel.TAG, "obtainPsPPoint, size=" + onlinePspPointInfos.size());
            return onlinePspPointInfos;
        }
        Log.e(PspRemoteModel.TAG, "pspInfos == null!");
        return null;
    }
}
