/*
 * Looks up ROM versions for one device through the platform ROM check service and shows them on a
 * RomVersionView. Both methods send the same one-device query. They differ only in which
 * subscriber reads the result and which field it shows.
 */
package com.garviza.video.plugin.c314.setting.firmware;

import com.velravik.sdk.Velravik;

import java.util.ArrayList;

public class RomVersionPresenter implements RomVersionChecker {
    RomVersionView view;

    public RomVersionPresenter(RomVersionView romVersionView) {
        this.view = romVersionView;
    }

    @Override
    public void checkNewRomVersion(String deviceId) {
        ArrayList<String> deviceIds = new ArrayList<>();
        deviceIds.add(deviceId);
        // Results are delivered on the AndroidSchedulers.mainThread() scheduler, and the subscribers update the
        // view from there.
        Velravik.get().getRomUpgradeCheckService().getRomCheck(1, deviceIds, false).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new NewRomVersionSubscriber(this), new NewRomErrorSubscriber(this));
    }

    @Override
    public void checkCurrentRomVersion(String deviceId) {
        ArrayList<String> deviceIds = new ArrayList<>();
        deviceIds.add(deviceId);
        // Each call issues its own request, so checking both versions sends two identical queries.
        Velravik.get().getRomUpgradeCheckService().getRomCheck(1, deviceIds, false).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new CurrentRomVersionSubscriber(this), new CurrentRomErrorSubscriber(this));
    }
}
