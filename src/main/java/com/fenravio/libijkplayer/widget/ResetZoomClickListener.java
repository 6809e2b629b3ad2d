package com.fenravio.libijkplayer.widget;

import android.view.View;

import com.fenravio.libijkplayer.DeviceCommands;

/**
 * The sleep view's "open device" button: wakes the device and shows that it is opening.
 */
class ResetZoomClickListener implements View.OnClickListener {
    final PlayerView view;

    ResetZoomClickListener(PlayerView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.showOpeningDevice();
        DeviceCommands.setDevStatus2(view.deviceId, false);
    }
}
