/*
 * Binds SD alarm messages to time-axis item views. refresh shows the start time and a capped event
 * count, bind adds the image loaded by the fragment and the face or alarm icon, and update reloads
 * the image. Item data must be an AlarmMessage, because bind and update cast it.
 */
package com.garviza.video.plugin.playback.test;

import android.text.TextUtils;
import android.view.View;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.zendanor.timeaxisview.ItemViewHolder;
import com.zendanor.timeaxisview.TimeAxisItem;
import com.zendanor.timeaxisview.ViewUtils;
import com.zendanor.timeaxisview.VideoTimeAxisView;
import com.zendanor.video.message.model.AlarmMessage;

class SdRecordBinder implements VideoTimeAxisView.ItemViewBinder<TimeAxisItem<?>> {
    final CloudSdFragment fragment;

    SdRecordBinder(CloudSdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void refresh(ItemViewHolder holder, TimeAxisItem<?> item) {
        holder.labelText.setText(ViewUtils.formatTime(item.startTime));
        // Counts above 99 show "99+", so 120 shows "99+", 7 shows "7" and 0 shows an empty string.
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
        AlarmMessage alarmMessage = (AlarmMessage) data.data;

        fragment.loadItemImageView(alarmMessage, holder);

        // A named face makes the icon visible but sets no image here, so the icon shows whatever
        // it already holds. An unnamed face shows the stranger label instead.
        if (alarmMessage.isFaceDetectEvent()) {
            if (TextUtils.isEmpty(alarmMessage.getFaceName())) {
                holder.faceNameText.setVisibility(View.VISIBLE);
                holder.faceNameText.setText(VelravikApplication.getInstance().getApplicationContext().getText(R.string.stranger_face));
                holder.iconImage.setVisibility(View.GONE);
            } else {
                holder.faceNameText.setVisibility(View.GONE);
                holder.iconImage.setVisibility(View.VISIBLE);
            }
        } else {
            holder.faceNameText.setVisibility(View.GONE);
            holder.iconImage.setVisibility(View.VISIBLE);
            int resId = AlarmMessage.getWarnMsgIconId(alarmMessage.getPushMsg());
            // A zero resource id clears the icon, so no image from an earlier bind stays visible.
            if (resId != 0)
                holder.iconImage.setImageResource(resId);
            else
                holder.iconImage.setImageDrawable(null);
        }
    }

    @Override
    public void update(ItemViewHolder holder, TimeAxisItem<?> data, String payload) {
        AlarmMessage alarmMessage = (AlarmMessage) data.data;
        // An empty payload always reloads the image. A non-empty payload reloads only the item
        // whose push id equals it.
        if (TextUtils.isEmpty(payload)) {
            fragment.loadItemImageView(((AlarmMessage) data.data), holder);
        } else {
            if (alarmMessage.getPushMsg().getPushId().equals(payload)) {
                fragment.loadItemImageView(((AlarmMessage) data.data), holder);
            }
        }
    }
}
