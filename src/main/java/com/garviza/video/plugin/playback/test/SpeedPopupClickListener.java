/*
 * Handles a choice from the playback speed popup of IJKPlayerFragment. Values outside 0–100 only
 * update the label and close the popup. In SD playback the choices 1, 2 and 4 become device speeds
 * 2, 3 and 4, which are sent to the device and the player, and paused playback resumes. In cloud
 * all-day playback the stream restarts from the current position. Every path posts SpeedUpdateTask
 * to the label and dismisses the popup.
 */
package com.garviza.video.plugin.playback.test;

import android.widget.PopupWindow;
import android.widget.TextView;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.widget.VideoQualityListPopup;
import com.fenravio.libijkplayer.DeviceCommands;
import com.fenravio.libijkplayer.mode.PlayType;

class SpeedPopupClickListener
        implements VideoQualityListPopup.OnQualitySelectedListener {
    final IJKPlayerFragment fragment;
    final TextView speedView;

    SpeedPopupClickListener(IJKPlayerFragment fragment, TextView view) {
        this.fragment = fragment;
        this.speedView = view;
    }

    @Override
    public void onItemSelected(PopupWindow popupWindow, int speed) {
        Log.d(fragment.tag, "initSpeedPop, onItemClick, speed=" + speed);
        if (speed > 100 || speed < 0) {
            speedView.post(new SpeedUpdateTask(this, speed));
            popupWindow.dismiss();
            return;
        } else if(fragment.playStatus.getPlayMode() == PlayType.SD_PLAYTYPE){
            // Any other value in SD mode keeps the previous emmcSpeed, which is still sent again
            // below.
            if (speed == 1) {
                fragment.setViewEnabled(fragment.binding.normalSpeedOnlyView, true);
                fragment.emmcSpeed = 2;
            } else if (speed == 2) {
                fragment.setViewEnabled(fragment.binding.normalSpeedOnlyView, false);
                fragment.emmcSpeed = 3;
            } else if (speed == 4) {
                fragment.setViewEnabled(fragment.binding.normalSpeedOnlyView, false);
                fragment.emmcSpeed = 4;
            }
            DeviceCommands.setPlaySpeed(fragment.deviceId, fragment.emmcSpeed);
            fragment.resumeIfPaused();
            fragment.player.setSpeedOnly(fragment.emmcSpeed);
        } else {
            if (fragment.playStatus.getPlayMode() == PlayType.CLOUD_ALL_DAY_PLAY) {
                fragment.allDaySpeed = speed;
                Log.w(fragment.tag, "mCurrentPostion =" + fragment.currentTimeMs);
                // The start time moves forward by the played offset, so the restart continues from
                // the same point at the new speed.
                fragment.playInfo.setStartTime(fragment.playInfo.getStartTime() + fragment.currentTimeMs);
                Log.w(fragment.tag, "getStartTime =" + fragment.playInfo.getStartTime());
                fragment.playCloudAllDay(fragment.playInfo.getStartTime());
            }
        }
        speedView.post(new SpeedUpdateTask(this, speed));
        popupWindow.dismiss();
    }
}
