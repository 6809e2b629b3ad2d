/*
 * Turns a rocker direction into a PTZ command and sends it for one device. Left, right, up and
 * down map to matching moves. Any other direction becomes STOP, so releasing the rocker halts the
 * camera.
 */
package com.garviza.video.plugin.c314.presenter;

import com.fenravio.libijkplayer.DeviceCommands;
import com.fenravio.libijkplayer.widget.RockerView;
import com.velravik.sdk.device.constant.PTZ;
import com.velravik.sdk.platform.entity.device.Device;

/**
 * Turns the camera as the overlay's rocker points; the centre position stops it.
 */
public class FragmentPresenter {
    private final FloatViewCallback view;

    public FragmentPresenter(FloatViewCallback view) {
        this.view = view;
    }

    /**
     * The device must be non-null, because its id is read at once.
     */
    public void moveDirection(Device device, RockerView.RockerDirection direction) {
        changeDirection(device.getDeviceId(), direction);
    }

    /**
     * For example, DIRECTION_UP sends PTZ.MOVE_UP. A null direction throws in the switch, because
     * Java switches on a null enum throw.
     */
    public void changeDirection(String deviceId, RockerView.RockerDirection direction) {
        PTZ ptz;
        switch (direction) {
            case DIRECTION_LEFT:
                ptz = PTZ.MOVE_LEFT;
                break;
            case DIRECTION_RIGHT:
                ptz = PTZ.MOVE_RIGHT;
                break;
            case DIRECTION_UP:
                ptz = PTZ.MOVE_UP;
                break;
            case DIRECTION_DOWN:
                ptz = PTZ.MOVE_DOWN;
                break;
            default:
                ptz = PTZ.STOP;
                break;
        }
        DeviceCommands.changeDeviceDirection(deviceId, ptz, true);
    }
}
