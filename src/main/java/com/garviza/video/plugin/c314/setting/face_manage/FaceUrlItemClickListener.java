/*
 * Flips the tapped FaceDetail's checked flag, redraws only that cell and hands the activity the
 * position with the new state.
 */
package com.garviza.video.plugin.c314.setting.face_manage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * A tap on an image of EditFaceUrlActivity toggles its selection and reports the change once.
 */
class FaceUrlItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    final EditFaceUrlActivity activity;

    FaceUrlItemClickListener(EditFaceUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        UserFaceInfo.FaceDetail faceDetail = activity.faceDetails.get(position);
        // The flag flips before the redraw and the report, so both see the new state. A first tap
        // on an unchecked image redraws it checked and calls updateSelection(position, true); a
        // second tap reverses both.
        faceDetail.setChecked(!faceDetail.isChecked());
        activity.recyclerView.getAdapter().notifyItemChanged(position);
        activity.updateSelection(position, faceDetail.isChecked());
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
