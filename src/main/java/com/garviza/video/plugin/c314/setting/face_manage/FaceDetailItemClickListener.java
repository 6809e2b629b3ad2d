package com.garviza.video.plugin.c314.setting.face_manage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * A tap on the empty padding cell of EditFaceNameActivity2 adds an image through the camera;
 * taps on existing images do nothing.
 */
class FaceDetailItemClickListener implements MultiItemTypeAdapter.OnItemClickListener {
    final EditFaceNameActivity2 activity;

    FaceDetailItemClickListener(EditFaceNameActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (activity.faceDetails.get(position).getFaceImageId() == null) {
            activity.checkPermissionAndUpload();
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }
}
