package com.zendanor.video.settings.hqfrs;

import android.view.View;

import com.garviza.video.plugin.c314.setting.face_manage.EditFaceNameActivity2;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;

import java.util.ArrayList;

/**
 * Item taps on the face list: a tapped face opens its own screen, where it is renamed.
 */
class FaceClickHandler implements FaceUserListAdapter.FaceItemClickListener {
    final HqFrsActivity activity;

    FaceClickHandler(HqFrsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position, String userText) {
        ArrayList<String> names = new ArrayList<>();
        for (UserFaceInfo info : activity.adapter.getFaceUsers()) {
            names.add(info.getUserFaceName());
        }
        EditFaceNameActivity2.start(activity, activity.deviceId, activity.adapter.getFaceUsers().get(position), names);
    }
}
