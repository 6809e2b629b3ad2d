/*
 * Handles events from the cloud fragment's time axis. An action on an unnamed face-detection alarm
 * parses the faces from the push message body and shows the first one. A click moves the axis to
 * the item's start and passes ClipStartRunnable along. A long press by the device owner opens bulk
 * deletion for the loaded alarms, and selection does nothing.
 */
package com.garviza.video.plugin.playback.test;

import android.text.TextUtils;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.message.MessageDeleteActivity2;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.timeaxisview.TimeAxisItem;
import com.zendanor.timeaxisview.VideoTimeAxisView;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.message.model.Face;
import com.zendanor.video.message.model.FacesData;
import com.google.gson.Gson;

import java.util.List;

class TimeAxisListener implements VideoTimeAxisView.ItemClickListener<AlarmMessage> {
    final CloudTimelineFragment cloudFragment;
    TimeAxisListener(CloudTimelineFragment cloudTimelineFragment) {
        cloudFragment = cloudTimelineFragment;
    }
    @Override
    public void onItemAction(TimeAxisItem<AlarmMessage> item) {
        boolean isMy = ProductFeature.get().isOwnerDevice();
        Log.d("IJKCloudFragment", "onClickItemInfoLabel msg:" + item.data + ", isMy=" + isMy);
        // Named faces and other event types do nothing here. A body that Gson parses to null, or
        // that has an empty face list, also shows no dialog.
        if (item.data.isFaceDetectEvent() && TextUtils.isEmpty(item.data.getFaceName())) {
            try {
                Gson gson = new Gson();
                FacesData facesData = gson.fromJson(item.data.getPushMsg().getMsgBody(), FacesData.class);
                List<Face> faces = facesData != null ? facesData.getFaces() : null;
                if (faces != null && !faces.isEmpty()) {
                    cloudFragment.showFaceDialog(faces.get(0));
                }
            } catch (com.google.gson.JsonSyntaxException exception) {
                Log.save("IJKCloudFragment", "onClickItemIcon parse json face data failed exception = " + exception.getMessage());
            }
        }
    }
    @Override
    public void onItemClick(com.zendanor.timeaxisview.TimeAxisItem<com.zendanor.video.message.model.AlarmMessage> item) {
        Log.d("IJKCloudFragment", "onClickItemImage msg:" + item.data);
        Log.w("IJKCloudFragment", "onClickItemImage mHasCloud=" + cloudFragment.showControls + ",mHasShareMessagePermission=" + cloudFragment.fullScreen + ",mHasSD=" + cloudFragment.playing);
        // The runnable is given to the axis together with the start time, so the message is
        // forwarded from the axis callback rather than straight away.
        cloudFragment.binding.timeAxisView.setCurrentTimeSecondsWithCallback(item.startTime, new ClipStartRunnable(this, item));
    }
    @Override
    public void onLongClick() {
        boolean isMy = ProductFeature.get().isOwnerDevice();
        if (isMy) {
            // Deletion opens only for the owner and only when the list is non-empty. A
            // lastRequestTime of 0 is replaced by the current time. deviceCloudInfo and its
            // service info must be non-null.
            if (cloudFragment.alarmMessages != null && cloudFragment.alarmMessages.size() > 0) {
                MessageDeleteActivity2.start(cloudFragment.getActivity(), cloudFragment.alarmMessages, cloudFragment.deviceId, cloudFragment.lastRequestTime != 0 ? cloudFragment.lastRequestTime : System.currentTimeMillis(), cloudFragment.deviceCloudInfo.getServiceInfo().getCycleDays(), cloudFragment.year, cloudFragment.month, cloudFragment.day);
            }
        }
    }
    @Override
    public void onItemSelected(TimeAxisItem<AlarmMessage> item) {
    }
}
