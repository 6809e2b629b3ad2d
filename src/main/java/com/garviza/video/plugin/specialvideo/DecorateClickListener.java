/*
 * Drag-view click handler that, unless isFenraVioFlavor() is true, asks SmarthomeManager2 to open
 * a fixed product page through openVmall, with VmallCallback as the result callback.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.c314.widget.DragView;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

class DecorateClickListener implements DragView.DragClickListener {
    final SpecialVideoFragment fragment;

    DecorateClickListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Log.d("DECORATE", "ONCLICK");
        // isFenraVioFlavor builds ignore the tap. The request result is handled only in
        // VmallCallback.
        if (VelravikApplication.isFenraVioFlavor()) {
            return;
        }
        // A SmarthomeManager2 instance is obtained with the app secret from VelravikApplication on
        // each tap.
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).openVmall("https://m.vmall.com/product/10086401941487.html", new VmallCallback(this));
    }
}
