/*
 * Contract for the pane container: it is cleared, enabled, disabled, shown or hidden, and given
 * state through setters (device id and online state, titles, texts, PSP list, visit points, PTZ
 * state and direction, pane size, feature flags). It switches between progress, empty, message and
 * content displays. setEventCallBack wires it to a PaneEventCallback, and showPspDialog opens the
 * PSP dialog with a context, player helper and device.
 */
package com.garviza.video.plugin.control.view;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.garviza.video.plugin.c314.player.mode.PlayerMode.DeviceOnlineState;
import com.garviza.video.plugin.c314.psp.helper.PlayerHelper;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;

import java.util.List;

public interface PaneView {
    void clearPanes();

    void disablePanes();

    void enablePanes();

    void hideProgress();

    void hidePanes();

    void onPaneHidden();

    void onPaneShown();

    void refresh();

    void scrollToTop();

    void setBtnEnable(DeviceOnlineState deviceOnlineState);

    void setDateText(String text);

    void setDeviceId(String deviceId);

    void setDeviceOnline(boolean single, Device device);

    void setEventCallBack(PaneEventCallback paneEventCallback);

    /**
     * Three independent feature flags set in one call.
     */
    void setFeatureVisibility(boolean isSupportPanoLens, boolean showDoublePano, boolean showBannerWarning);

    void setFooterText(String text);

    void setHint(String text);

    void setIncludeFragment(Fragment fragment);

    /**
     * Pairs a path with a progress value.
     */
    void setItemText(String path, int progress);

    void setPaneSize(int angleX, int angleY);

    void setPaneTitle(int index, String path);

    void setPspList(List<Psp_PspInfo> list);

    void setPtzDirection(PTZ ptz);

    void setPtzState(PTZ ptz);

    void setSubtitle(String subtitle);

    void setVisitPoints(List<VisitPoint> list);

    void showEmpty();

    void showMessage(String path);

    void showPaneContent();

    void showProgress();

    void showPspDialog(Context context, PlayerHelper playerHelper, Device device);
}
