/*
 * Binds each stored face entry to a list row. Every row but the first gets a divider above it, the
 * list's two ends get extra padding, and each row shows its name or a stranger label plus the
 * first face image. Tapping a row hands the shown name to the owning activity.
 */
package com.garviza.video.plugin.c314.face;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.garviza.video.plugin.R;
import com.bumptech.glide.Glide;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

class UserFaceAdapter extends CommonAdapter<UserFaceInfo> {
    final UploadFaceSuceessActivity activity;

    UserFaceAdapter(UploadFaceSuceessActivity activity, Context context, int layoutId, List<UserFaceInfo> list) {
        super(context, layoutId, list);
        this.activity = activity;
    }

    @Override
    protected void convert(ViewHolder holder, UserFaceInfo info, int position) {
        // Only the first row gets top padding and only the last row gets bottom padding, so a
        // one-item list gets both. The last row is judged by the activity's faceInfoList size, so
        // that list must be the one this adapter shows.
        int paddingtop = 0;
        int paddingbottom = 0;
        int verticalpadding = this.activity.getResources().getDimensionPixelSize(R.dimen.dp4);
        holder.setVisible(R.id.view_line, position != 0);
        if (position == 0) {
            paddingtop = verticalpadding;
        }
        if (position == this.activity.faceInfoList.size() - 1) {
            paddingbottom = verticalpadding;
        }
        holder.getView(R.id.rl_body).setPadding(0, paddingtop, 0, paddingbottom);
        String faceUserName = "";
        if (TextUtils.isEmpty(info.getUserFaceName())) {
            faceUserName = this.activity.getResources().getString(R.string.stranger);
        } else {
            faceUserName = info.getUserFaceName();
        }
        holder.setText(R.id.tv_faceuser_name, faceUserName);
        String faceUrl = "";
        // At least one relation must exist. Only the first relation's first face detail supplies
        // the picture, and an empty detail list leaves the URL empty.
        List<UserFaceInfo.FaceDetail> faceList = ((UserFaceInfo.UserFaceRelation) info.getUserFaceRelationList().get(0)).getFaceDetailList();
        if (!faceList.isEmpty()) {
            faceUrl = ((UserFaceInfo.FaceDetail) faceList.get(0)).getFaceUrl();
        }
        if (faceUrl.isEmpty()) {
            // Clearing Glide's pending load before setting the placeholder keeps an earlier
            // request for this reused row from replacing the default image.
            Glide.with(this.mContext).clear((ImageView) holder.getView(R.id.iv_face));
            holder.setImageResource(R.id.iv_face, R.drawable.default_header);
        } else {
            ImageView imageView_face = (ImageView) holder.getView(R.id.iv_face);
            // The code treats the face URL as having no scheme and prefixes https before loading.
            Glide.with(this.mContext).load("https://" + faceUrl).into(imageView_face);
        }
        holder.getConvertView().setOnClickListener(new FaceNameClickListener(this, faceUserName));
    }
}
