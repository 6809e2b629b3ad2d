/*
 * Relays native device status changes to the DeviceStatusDispatcher's callback. A status equal to
 * the last delivered one is dropped unless more than 5000 ms have passed since that delivery. The
 * debounce state is the dispatcher's lastStatus and lastChangeTime fields.
 */
package com.velravik.sdk.device;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.device.callback.OnDevStatusChangeCallback;

class DevStatusForwarder implements OnDevStatusChangeCallback {
    final DeviceStatusDispatcher outer;

    DevStatusForwarder(DeviceStatusDispatcher outer) {
        this.outer = outer;
    }

    @Override
    public int onDevStatusChanged(int code, int status)
    {
        Log.i("DeviceStatusDispatcher", "onDevStatusChanged callback status = " + status);
        // Returns -1 when no callback was ever set or setCallback(null) cleared it.
        if (outer.weakCallback == null) {
            Log.w("DeviceStatusDispatcher", "outer callback is null");
            return -1;
        }

        int result;
        Log.i("DeviceStatusDispatcher", "onDevStatusChanged callback status 111111111= "+status);

        OnDevStatusChangeCallback target = outer.weakCallback.get();

        if (target == null)
        {
            Log.i("DeviceStatusDispatcher", "target == null");
        }

        if (outer.callback != null) {
            Log.i("DeviceStatusDispatcher", "onDevStatusChanged callback status 222222222= "+status);

            try {
                long currentTime = System.currentTimeMillis();
                // Example: status 2 delivered at t=0 blocks another 2 at t=3000 ms, but at t=6000
                // ms lastStatus resets to -1 and it passes.
                if (currentTime - outer.lastChangeTime > 5000) {
                    outer.lastStatus = -1;
                }

                if(status != outer.lastStatus){
                    outer.lastChangeTime = currentTime;
                    outer.lastStatus = status;

                    result = outer.callback.onDevStatusChanged(code, status);
                } else {
                    result = 0;
                    Log.e("DeviceStatusDispatcher", "onDevStatusChanged callback debounce status = "+status);
                }
            } catch (Exception e){
                Log.e("DeviceStatusDispatcher", "onDevStatusChanged callback exception e = "+e.getMessage());
                result = -1;
            }
        } else {
            result = 0;
        }
        return result;
    }
}
