/*
 * Decides how to show a push message once the player is ready. A message with a positive real-time
 * length is played as a clip in the player fragment. Otherwise the task starts a CVRs info request
 * if none is cached and reads the cached result. It then either opens MsgPicActivity with the
 * message or marks the device's playback as transferring, and it records its choice in
 * PlaybackStatusRegistry.
 */
package com.garviza.video.plugin.specialvideo;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.test.listener.CompletionListener;
import com.garviza.video.plugin.panorama.test.cloud.CvrServiceHolder;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.velravik.sdk.platform.result.cloud.GetCVRsInfoResult;
import com.velravik.sdk.platform.service.CloudService;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.message.MsgPicActivity;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;

class PushMsgPlayTask implements CompletionListener {
    final IpcVideoFragment2 fragment;
    final PushMsg pushMsg;

    PushMsgPlayTask(IpcVideoFragment2 ipcVideoFragment2, PushMsg pushMsg) {
        this.fragment = ipcVideoFragment2;
        this.pushMsg = pushMsg;
    }

    @Override
    public void onComplete() {
        Log.w("IpcVideoFragment2", "startPlayClips ..");
        // A positive real-time length sends the message to the player as a clip. Nothing below
        // runs in that case, even when playerFragment is null and the clip is only logged.
        if (pushMsg.getRealTimeLen() > 0) {
            if (fragment.playerFragment != null) {
                Log.w("IpcVideoFragment2", "startPlayClips ijkPlayerFragment != null)");
                fragment.playerFragment.playPushMsgClip(pushMsg);
            } else {
                Log.w("IpcVideoFragment2", "startPlayClips ijkPlayerFragment == null)");
            }
            return;
        }

        // The request runs on the io scheduler, and CvrsResultAction and CvrsErrorAction handle
        // its results on the main thread. The line below reads the cached result as it stands now,
        // which can still be null.
        if (app.VelravikApplication.getInstance().getCvrsResult() == null) {
            CloudService.getService().getCVRsInfo(1003, fragment.deviceId, true).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new CvrsResultAction(this), new CvrsErrorAction(this));
        }

        GetCVRsInfoResult getCVRsInfoResult = app.VelravikApplication.getInstance().getCvrsResult();

        CvrServiceHolder holder = new CvrServiceHolder(getCVRsInfoResult);
        CloudInfo cloudItem = app.VelravikApplication.getInstance().getCloudItem(fragment.deviceId);
        // A missing cloud item counts as not opened.
        boolean cloudOpened = cloudItem != null && cloudItem.isOpened();
        // When getAutoLogin is true, the service checks are skipped: the picture screen opens and
        // the state becomes Play_with_noSign.
        if (app.VelravikApplication.getInstance().getAutoLogin()) {
            Log.w("IpcVideoFragment2", "已经手动关闭了云录像!");
            MsgPicActivity.startWithEntityOpen(fragment.getActivity(), pushMsg,
                    cloudOpened);
            PlaybackStatusRegistry.getInstance().getStatus(fragment.deviceId).setPlayState(PlaybackStatus.PlayState.Play_with_noSign);
            return;
        }

        // Active service is checked before probation service. Both branches apply the same age
        // rule, and with neither service the picture screen always opens.
        if (holder.hasActiveService()) {
            // The log and the check below parse getCreateTime with Long.valueOf, so a non-numeric
            // value throws NumberFormatException. The cutoff is 3 * 60 * 1000 = 180000 ms. A
            // message created 100000 ms ago is only marked Play_Tranfor_ing and opens no screen;
            // one created 200000 ms ago opens the picture screen.
            Log.w("IpcVideoFragment2", "有云服务 =" + (System.currentTimeMillis() -
                    Long.valueOf(pushMsg.getCreateTime())) + ",mPushMsg.getCreateTime()=" + pushMsg.getCreateTime());
            //判断推送时间在3分钟以内
            if (System.currentTimeMillis() - Long.valueOf(pushMsg.getCreateTime()) < 3 * 60 * 1000) {
                PlaybackStatusRegistry.getInstance().getStatus(fragment.deviceId).setPlayState(PlaybackStatus.PlayState.Play_Tranfor_ing);
            } else { //直接播放图片
                MsgPicActivity.startWithEntityOpen(fragment.getActivity(), pushMsg,
                        cloudOpened);
                PlaybackStatusRegistry.getInstance().getStatus(fragment.deviceId).setPlayState(PlaybackStatus.PlayState.Play_with_noSign);
            }
        } else if (holder.hasProbationService()) {
            // Same age rule and outcomes as the active-service branch.
            Log.w("IpcVideoFragment2", "领取了免费云服务 =" + (System.currentTimeMillis() -
                    Long.valueOf(pushMsg.getCreateTime())) + ",mPushMsg.getCreateTime()=" + pushMsg.getCreateTime());
            //判断推送时间在3分钟以内
            if (System.currentTimeMillis() - Long.valueOf(pushMsg.getCreateTime()) < 3 * 60 * 1000) {
                PlaybackStatusRegistry.getInstance().getStatus(fragment.deviceId).setPlayState(PlaybackStatus.PlayState.Play_Tranfor_ing);
            } else {
                MsgPicActivity.startWithEntityOpen(fragment.getActivity(), pushMsg,
                        cloudOpened);
                PlaybackStatusRegistry.getInstance().getStatus(fragment.deviceId).setPlayState(PlaybackStatus.PlayState.Play_with_noSign);
            }
        } else {     //直接播放图片
            MsgPicActivity.startWithEntityOpen(fragment.getActivity(), pushMsg,
                    cloudOpened);
            PlaybackStatusRegistry.getInstance().getStatus(fragment.deviceId).setPlayState(PlaybackStatus.PlayState.Play_with_noSign);
        }
    }
}
