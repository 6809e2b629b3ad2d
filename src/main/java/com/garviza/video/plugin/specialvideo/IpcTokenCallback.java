/*
 * Terms-of-service result handler for IpcVideoFragment2 that sets up playback once the terms are
 * accepted and a user token is cached. It creates the cloud/SD playback fragment and the player
 * fragment for the fragment's deviceId, shows and places them, and wires the host fragment in as
 * their listener and callback. It then branches on device ownership: owners get the service layout
 * and all control flags set, while others get the layout hidden and the share presenter started.
 */
package com.garviza.video.plugin.specialvideo;

import android.text.TextUtils;
import android.view.View;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.control.view.ViewUtils;
import com.garviza.video.plugin.playback.test.IJKPlayerFragment;
import com.garviza.video.plugin.playback.test.IpcCloudAndSdFragment;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.tos.TermsResultCallback;

class IpcTokenCallback implements TermsResultCallback {
    final IpcVideoFragment2 fragment;

    IpcTokenCallback(IpcVideoFragment2 ipcVideoFragment2) {
        this.fragment = ipcVideoFragment2;
    }

    @Override
    public void onResult(boolean isAgreed, String currentTosVersion, String effectiveTosVersion) {
        Log.w("IpcVideoFragment2", "onGetTokenSuccess onTosStatus " + isAgreed);
        // When the application skips the terms check, the result counts as agreed whatever value
        // was passed in.
        boolean agreed = VelravikApplication.isTosCheckSkipped() ? true : isAgreed;
        // Both conditions must hold: agreement with an empty user token, or a token without
        // agreement, leaves the screen unchanged.
        if (agreed && !TextUtils.isEmpty(UserCache.getCache().getUser().getUserToken())) {
            // If either fragment is missing, both are rebuilt; once both exist, a repeated result
            // does nothing.
            if (this.fragment.playbackFragment == null || this.fragment.playerFragment == null) {
                this.fragment.playbackFragment = IpcCloudAndSdFragment.newInstance(this.fragment.deviceId);
                this.fragment.playerFragment = IJKPlayerFragment.newInstance(this.fragment.deviceId, this.fragment.listener);
                this.fragment.showFragment(this.fragment.playbackFragment);
                this.fragment.replaceFragment(this.fragment.playerFragment);
                // Listeners are attached after the fragments are shown and placed: the player gets
                // the host as playback listener, and the playback fragment gets it as callback.
                this.fragment.playerFragment.setPlaybackListener(this.fragment);
                this.fragment.playbackFragment.setCallback(this.fragment);
                ViewUtils.initScreenMetrics(this.fragment.getContext());
                this.fragment.initUserGuide();
                Log.w("IpcVideoFragment2", "role =" + ProductFeature.get().isOwnerDevice() + ",isGetSharePermissionSuccess=" + this.fragment.permissionRequested + ",mHasCloud=" + this.fragment.hasCloudPermission + ",mHasMessage=" + this.fragment.hasMessagePermission + ",mHasLoacl=" + this.fragment.hasLocalPermission);
                // Owner devices return here with all three control flags true, so
                // initSharePresenter runs only for non-owner devices.
                if (ProductFeature.get().isOwnerDevice()) {
                    this.fragment.binding.serviceAndGuardLayout.getRoot().setVisibility(View.VISIBLE);
                    this.fragment.playbackFragment.setControlFlags(true, true, true);
                    return;
                }
                this.fragment.binding.serviceAndGuardLayout.getRoot().setVisibility(View.GONE);
                this.fragment.initSharePresenter();
            }
        }
    }
}
