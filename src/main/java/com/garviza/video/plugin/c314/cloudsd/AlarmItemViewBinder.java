/*
 * Fills the time axis rows for alarm messages. refresh sets only the time label and the count
 * badge. bind runs refresh, loads the thumbnail through Glide with the fragment's transformation,
 * and then fills the icon side. update reloads only thumbnails, selected by the payload's push id.
 * Face events show a stranger label when unnamed or the fragment's face image when named; other
 * events show the icon for the message type.
 */
package com.garviza.video.plugin.c314.cloudsd;

import android.text.TextUtils;
import android.view.View;

import app.VelravikApplication;

import com.bumptech.glide.Glide;
import com.garviza.video.plugin.R;
import com.zendanor.timeaxisview.ItemViewHolder;
import com.zendanor.timeaxisview.TimeAxisItem;
import com.zendanor.timeaxisview.VideoTimeAxisView;
import com.zendanor.timeaxisview.ViewUtils;
import com.zendanor.video.message.model.AlarmMessage;

/**
 * Binds alarm messages onto the time axis rows: time label, count badge, thumbnail, and the
 * message icon or, for face events, the face's name or picture.
 */
final class AlarmItemViewBinder implements VideoTimeAxisView.ItemViewBinder<TimeAxisItem<?>> {
    private final SpecialCloudAndSDFragment2 fragment;

    AlarmItemViewBinder(SpecialCloudAndSDFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void refresh(ItemViewHolder holder, TimeAxisItem<?> item) {
        holder.labelText.setText(ViewUtils.formatTime(item.startTime));
        // Badge: 0 gives an empty badge, 1 to 99 the number itself, and 100 or more "99+" (150
        // shows 99+).
        if (item.displayCount == 0) {
            holder.countText.setText("");
        } else if (item.displayCount > 99) {
            holder.countText.setText("99+");
        } else {
            holder.countText.setText(String.valueOf(item.displayCount));
        }
    }

    @Override
    public void bind(ItemViewHolder holder, TimeAxisItem<?> data) {
        refresh(holder, data);
        // bind expects every item's data to be an AlarmMessage; any other type throws
        // ClassCastException here.
        AlarmMessage alarmMessage = (AlarmMessage) data.data;
        loadThumb(holder, alarmMessage);
        if (alarmMessage.isFaceDetectEvent()) {
            String faceName = alarmMessage.getFaceName();
            // Each branch sets the visibility of both views, so a holder bound again keeps nothing
            // from its earlier message.
            if (TextUtils.isEmpty(faceName)) {
                holder.faceNameText.setVisibility(View.VISIBLE);
                holder.faceNameText.setText(R.string.stranger_face);
                holder.iconImage.setVisibility(View.GONE);
            } else {
                holder.faceNameText.setVisibility(View.GONE);
                holder.iconImage.setVisibility(View.VISIBLE);
                fragment.loadFaceImage(faceName, holder.iconImage, alarmMessage);
            }
        } else {
            holder.faceNameText.setVisibility(View.GONE);
            holder.iconImage.setVisibility(View.VISIBLE);
            int resId = AlarmMessage.getWarnMsgIconId(alarmMessage.getPushMsg());
            // A zero resource id means there is no icon for this push type; the image is cleared
            // rather than left over from an earlier binding.
            if (resId != 0) {
                holder.iconImage.setImageResource(resId);
            } else {
                holder.iconImage.setImageDrawable(null);
            }
        }
    }

    @Override
    public void update(ItemViewHolder holder, TimeAxisItem<?> data, String payload) {
        AlarmMessage alarmMessage = (AlarmMessage) data.data;
        // An empty payload reloads every thumbnail, otherwise only the one of that push id.
        if (TextUtils.isEmpty(payload) || payload.equals(alarmMessage.getPushMsg().getPushId())) {
            loadThumb(holder, alarmMessage);
        }
    }

    private void loadThumb(ItemViewHolder holder, AlarmMessage alarmMessage) {
        // The application context ties the request to no fragment lifecycle. The PushMsg itself is
        // the load model, and any failure shows the default preview.
        Glide.with(VelravikApplication.getInstance())
                .load(alarmMessage.getPushMsg())
                .transform(fragment.thumbTransformation)
                .error(R.drawable.default_video_preview)
                .into(holder.imageView);
    }
}
