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

/**
 * Contract for the pane container: pane visibility, content states, PTZ, PSP lists and visit
 * points.
 */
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

    void setDateText(String str);

    void setDeviceId(String str);

    void setDeviceOnline(boolean z, Device device);

    void setEventCallBack(PaneEventCallback paneEventCallback);

    void setFeatureVisibility(boolean z, boolean z2, boolean z3);

    void setFooterText(String str);

    void setHint(String str);

    /**
     * This lets the pane host a fragment inside its content.
     */
    void setIncludeFragment(Fragment fragment);

    void setItemText(String str, int i);

    void setPaneSize(int i, int i2);

    void setPaneTitle(int i, String str);

    void setPspList(List<Psp_PspInfo> list);

    void setPtzDirection(PTZ ptz);

    void setPtzState(PTZ ptz);

    void setSubtitle(String str);

    void setVisitPoints(List<VisitPoint> list);

    void showEmpty();

    void showMessage(String str);

    void showPaneContent();

    void showProgress();

    void showPspDialog(Context context, PlayerHelper playerHelper, Device device);
}
