/*
 * Handles a tap on a swipe-menu item in the face list of FaceManangeActivity. It closes the menu,
 * takes the UserFaceInfo at that adapter position from the activity's userFaceInfoList, and shows
 * a confirmation dialog naming the face. What happens on confirm is left to
 * DeleteFaceConfirmListener, which receives this listener, the face and its position.
 */
package com.garviza.video.plugin.c314.setting.face_manage;

import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.zendanor.video.tip.CommonDialog2;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

class FaceDeleteClickListener implements SwipeMenuItemClickListener {
    final FaceManangeActivity activity;

    FaceDeleteClickListener(final FaceManangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(SwipeMenuBridge bridge) {
        bridge.closeMenu();
        // The adapter position must index userFaceInfoList directly for the right face to be named
        // and deleted.
        int position = bridge.getAdapterPosition();
        final UserFaceInfo userFaceInfo = (UserFaceInfo) activity.userFaceInfoList.get(position);
        String faceName = userFaceInfo.getUserFaceName();
        CommonDialog2.create(activity)
                .setTitleText(activity.getString(R.string.delete_face_hint_pre) + "[" + faceName + "]" + activity.getString(R.string.delete_face_hint_suf))
                .setListener(new DeleteFaceConfirmListener(this, userFaceInfo, position))
                .show();
    }
}
