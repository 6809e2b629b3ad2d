/*
 * Fills each grid cell from one FaceDetail. The image is loaded by URL through Glide into the
 * picture view, and the selection mark is kept hidden because this grid offers no selection.
 */
package com.garviza.video.plugin.c314.setting.face_manage;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Grid of one face's images on EditFaceNameActivity2; the empty padding cell shows the add icon.
 */
class FaceDetailAdapter extends CommonAdapter<UserFaceInfo.FaceDetail> {
    final EditFaceNameActivity2 activity;

    FaceDetailAdapter(EditFaceNameActivity2 activity, Context context, int layoutId, List<UserFaceInfo.FaceDetail> datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, UserFaceInfo.FaceDetail faceDetail, int position) {
        ImageView imageView = holder.getView(R.id.iv_face_pic);
        // A null URL marks the padding cell, but FaceDetailItemClickListener finds that cell by a
        // null image id instead, so the two must be null together.
        if (faceDetail.getFaceUrl() == null) {
            imageView.setImageResource(android.R.drawable.ic_input_add);
        } else {
            Glide.with(mContext).load(faceDetail.getFaceUrl()).into(imageView);
        }
        holder.setVisible(R.id.iv_face_checked, false);
    }
}
