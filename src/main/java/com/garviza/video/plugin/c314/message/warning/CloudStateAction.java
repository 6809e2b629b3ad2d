/*
 * Handles the cloud-state list returned for a shared device, sets the presenter's cloudOpened
 * flag, and then moves to the next loading step. It scans the list for an entry whose device id
 * matches the device and whose state is OPENED. The first match sets the flag to true and sends
 * cloud info to the view. With no match the flag is set to false. Either way, a
 * SpecialCloudAndSDFragment2 view is told the cloud info is loaded, and any other view gets a
 * first page of 30 legacy warning messages.
 */
package com.garviza.video.plugin.c314.message.warning;

import com.garviza.video.plugin.c314.cloudsd.SpecialCloudAndSDFragment2;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.entity.cloud.CloudStateInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;

import rx.functions.Action1;

import java.util.List;

/**
 * Keeps the arguments of loadWarningMessagesChecked so the follow-up legacy load can reuse them.
 */
class CloudStateAction implements Action1<GetCloudStateResult>{
    final WarningMessagePresenter presenter;
        final Device device;
        final String deviceId;
        final int channel;
        final long endTime;

        CloudStateAction(WarningMessagePresenter presenter, Device device, String deviceId, int channel, long endTime) {
            this.presenter = presenter;
            this.device = device;
            this.deviceId = deviceId;
            this.channel = channel;
            this.endTime = endTime;
        }

        @Override
        public void call(GetCloudStateResult getCloudStateResult) {

            List<CloudStateInfo> stateInfos = getCloudStateResult.getCloudStates();

            if (null != stateInfos) {
                for (CloudStateInfo info : stateInfos) {
                    // Compares against the device object's id, not the deviceId field; a matching
                    // id with any other state is skipped and the scan continues.
                    if(info.getDeviceId().equals(device.getDeviceId()) && info.getCloudState() == CloudState.OPENED){
                        // 有公有云权限
                        WarningMessagePresenter.CloudStatePair cloudStatePair = new WarningMessagePresenter.CloudStatePair(null, false);
                        presenter.cloudOpened = true;
                        // The pair built just above holds no CloudInfo and opened false, so the
                        // view receives null and false here.
                        presenter.getView().showCloudInfo(cloudStatePair.cloudState, cloudStatePair.opened);

                        if (presenter.getView() instanceof SpecialCloudAndSDFragment2) {
                            ((SpecialCloudAndSDFragment2) presenter.getView()).onCloudInfoLoaded();
                        } else {
                            presenter.loadLegacyWarningMessages(deviceId, channel, endTime, 30);
                        }
                        // Returning ends the scan so the fallback below, which would reset
                        // cloudOpened to false, does not run after a match.
                        return;
                    }
                }
            }

            // 没有公有云权限
            presenter.cloudOpened = false;

            if (presenter.getView() instanceof SpecialCloudAndSDFragment2) {
                ((SpecialCloudAndSDFragment2) presenter.getView()).onCloudInfoLoaded();
            } else {
                presenter.loadLegacyWarningMessages(deviceId, channel, endTime, 30);

            }
        }
    }
