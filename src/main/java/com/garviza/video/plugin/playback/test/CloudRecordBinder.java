/*
 * Binds cloud alarm messages to time-axis item views. refresh fills the time label and event
 * count, bind adds the preview and the face or alarm icon, and update reloads only the preview.
 * Each item's data must be an AlarmMessage, because bind and update cast it without checking.
 * Loading of preview and face images is handed to the fragment.
 */
package com.garviza.video.plugin.playback.test;

import android.text.TextUtils;
import android.view.View;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.timeaxisview.ItemViewHolder;
import com.zendanor.timeaxisview.TimeAxisItem;
import com.zendanor.timeaxisview.ViewUtils;
import com.zendanor.timeaxisview.VideoTimeAxisView;
import com.zendanor.video.message.model.AlarmMessage;

class CloudRecordBinder implements VideoTimeAxisView.ItemViewBinder<TimeAxisItem<?>> {
    final CloudTimelineFragment fragment;

    CloudRecordBinder(CloudTimelineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void refresh(ItemViewHolder holder, TimeAxisItem<?> item) {
        // With the JSON record-list feature on, the time label is hidden instead of showing the
        // item's start time.
        if (ProductFeature.get().hasJsonRecListCompatible()) {
            holder.labelText.setVisibility(View.GONE);
        } else {
            holder.labelText.setText(ViewUtils.formatTime(item.startTime));
        }
        // Counts above 99 are capped in the text, so 150 shows "99+", 42 shows "42" and 0 shows an
        // empty string.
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

        fragment.loadPreview(alarmMessage.getPushMsg(), holder);

        // A face event shows either a stranger label with the icon hidden, or the icon, which the
        // fragment fills with the named face's image.
        if (alarmMessage.isFaceDetectEvent()) {
            String faceName = alarmMessage.getFaceName();
            Log.w("IJKCloudFragment", "faceName=" + faceName);
            if (TextUtils.isEmpty(faceName)) {
                holder.faceNameText.setVisibility(View.VISIBLE);
                holder.faceNameText.setText(VelravikApplication.getInstance().getApplicationContext().getText(R.string.stranger_face));
                holder.iconImage.setVisibility(View.GONE);
            } else {
                holder.faceNameText.setVisibility(View.GONE);
                holder.iconImage.setVisibility(View.VISIBLE);

                fragment.setFaceImage(faceName, holder.iconImage, alarmMessage);
            }
        } else {
            holder.faceNameText.setVisibility(View.GONE);
            holder.iconImage.setVisibility(View.VISIBLE);
            int resId = AlarmMessage.getWarnMsgIconId(alarmMessage.getPushMsg());
            // A zero resource id clears the icon, so no image from an earlier bind stays on the
            // holder.
            if (resId != 0)
                holder.iconImage.setImageResource(resId);
            else
                holder.iconImage.setImageDrawable(null);
        }
    }

    @Override
    public void update(ItemViewHolder holder, TimeAxisItem<?> data, String payload) {
        AlarmMessage alarmMessage = (AlarmMessage) data.data;
        // An empty payload always reloads the preview. Otherwise the preview reloads only when the
        // payload matches this message's push id, and other items are left untouched.
        if (TextUtils.isEmpty(payload)) {
            fragment.loadPreview(((AlarmMessage) data.data).getPushMsg(), holder);
        } else {
            if (alarmMessage.getPushMsg().getPushId().equals(payload)) {
                fragment.loadPreview(((AlarmMessage) data.data).getPushMsg(), holder);
            }
        }
    }
}
