/*
 * Handles the camera-list reply. On code 0 with a non-null response it rebuilds the activity's
 * plugDevInfos from the JSON array and marks the entry whose id equals deviceUuid as main. If the
 * activity's device is not in the reply, it adds a placeholder entry for it. It then publishes the
 * list app-wide and calls accountPresenter.getPlugDeviceInfo. Any other success reply posts a
 * DeferredRefreshRunnable to the UI thread, and a failure posts HmsCodeErrorRunnable2 with the
 * code. It shares the activity's stepStartTime with BindServiceCallback for step timing.
 */
package com.garviza.video.plugin.specialvideo;

import android.text.TextUtils;

import app.VelravikApplication;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.platform.entity.deviceinfo.AidlPlugDevInfo;
import com.velravik.sdk.platform.entity.deviceinfo.PlugDevInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import com.huawei.smarthome.plugin.communicate.ICallback;

class CameraListCallback implements ICallback {
    /**
     * Kept only as the route to the activity; every field read or written here is reached as
     * bindServiceCallback.activity.
     */
    final BindServiceCallback bindServiceCallback;

    CameraListCallback(BindServiceCallback bindServiceCallback) {
        this.bindServiceCallback = bindServiceCallback;
    }

    @Override // com.huawei.smarthome.plugin.communicate.ICallback
    public void onFailure(int code, String msg, String response) {
        Log.d("SpecialVideoActivity", "getCameraList onFailure  code: " + code + "  getCameraList msg: " + msg + "  getCameraList response: " + response);
        this.bindServiceCallback.activity.runOnUiThread(new HmsCodeErrorRunnable2(this, code));
    }

    @Override // com.huawei.smarthome.plugin.communicate.ICallback
    public void onSuccess(int code, String msg, String response) {
        Log.d("SpecialVideoActivity", "getCameraList onSuccess  code: " + code + "  getCameraList msg: " + msg + "  getCameraList response: " + response);
        Log.e("SpecialVideoActivity", "获取getCameraList成功：" + (System.currentTimeMillis() - this.bindServiceCallback.activity.stepStartTime));
        this.bindServiceCallback.activity.stepStartTime = System.currentTimeMillis();
        // A nonzero code or a null response skips the list rebuild and falls through to the
        // deferred refresh at the end.
        if (code == 0 && response != null) {
            // Clearing first leaves only this reply's devices in the list, plus the placeholder
            // added after the loop.
            this.bindServiceCallback.activity.plugDevInfos.clear();
            // A response that is not a JSON array makes parse or getAsJsonArray throw before the
            // list is refilled.
            JsonArray jsonArray = new JsonParser().parse(response).getAsJsonArray();
            Gson gson = new Gson();
            // stays true when the current device is not in the returned list
            boolean mainDeviceMissing = true;
            for (JsonElement element : jsonArray) {
                AidlPlugDevInfo aidlPlugDevInfo = gson.fromJson(element, AidlPlugDevInfo.class);
                PlugDevInfo plugDevInfo = new PlugDevInfo();
                // The vendor id becomes device_id, which is compared with deviceUuid and the
                // plugin key below. The reply's device id goes to trd_cloud_devid, and the scope
                // is always PLUGIN_HMS_CODE_SCOPE.
                plugDevInfo.device_id = aidlPlugDevInfo.getVendorDevId();
                plugDevInfo.like_name = aidlPlugDevInfo.getDeviceName();
                plugDevInfo.trd_cloud_devid = aidlPlugDevInfo.getDeviceId();
                plugDevInfo.trd_cloud_role = aidlPlugDevInfo.getRole();
                plugDevInfo.trd_cloud_prod_id = aidlPlugDevInfo.productId;
                plugDevInfo.trd_cloud_scope = SmarthomeManager2.PLUGIN_HMS_CODE_SCOPE;
                plugDevInfo.trd_cloud_sn = aidlPlugDevInfo.sn;
                if (aidlPlugDevInfo.getVendorDevId().equals(this.bindServiceCallback.activity.deviceUuid)) {
                    mainDeviceMissing = false;
                }
                // main_device is 1 only for an entry whose id equals a non-empty deviceUuid. For
                // example, deviceUuid "A" with ids A and B gives 1 and 2. An empty deviceUuid
                // gives 2 to every entry.
                if (TextUtils.isEmpty(this.bindServiceCallback.activity.deviceUuid) || !this.bindServiceCallback.activity.deviceUuid.equals(plugDevInfo.device_id)) {
                    plugDevInfo.main_device = 2;
                } else {
                    plugDevInfo.main_device = 1;
                }
                this.bindServiceCallback.activity.plugDevInfos.add(plugDevInfo);
                // Only the first entry matching the plugin key sets the product name, because a
                // name is written only while none is set.
                if (TextUtils.equals(plugDevInfo.device_id, VelravikApplication.getInstance().getPluginKey()) && TextUtils.isEmpty(VelravikApplication.getInstance().getProductName())) {
                    VelravikApplication.getInstance().setProductName(plugDevInfo.like_name);
                }
                Log.e("SpecialVideoActivity", "devInfo=" + plugDevInfo.toString());
            }
            // The placeholder keeps the activity's own device in the list as main_device 1 with
            // blank names, so the list always holds a main entry after a successful reply.
            if (mainDeviceMissing) {
                PlugDevInfo plugDevInfo2 = new PlugDevInfo();
                plugDevInfo2.setDevice_id(this.bindServiceCallback.activity.deviceUuid);
                plugDevInfo2.setLike_name("");
                plugDevInfo2.setTrd_cloud_devid("");
                plugDevInfo2.setTrd_cloud_role("");
                plugDevInfo2.setMain_device(1);
                this.bindServiceCallback.activity.plugDevInfos.add(plugDevInfo2);
            }
            VelravikApplication.getInstance().setDeviceList(this.bindServiceCallback.activity.plugDevInfos);
            Log.d("SpecialVideoActivity", "getCameraList onSuccess  getPlugDevInfo,deviceInfoList size = " + VelravikApplication.getInstance().getDeviceList().size() + "  get().getDeviceName() " + VelravikApplication.getInstance().getProductName());
            Log.i("SpecialVideoActivity", "getPlugDeviceInfo  LoadTimeTag:       " + (System.currentTimeMillis() - VelravikApplication.loadTime));
            // Passes the product name that the loop may have just filled in.
            this.bindServiceCallback.activity.accountPresenter.getPlugDeviceInfo(1, this.bindServiceCallback.activity.deviceUuid, VelravikApplication.getInstance().getProductName());
            return;
        }
        // Reached for a nonzero code or a null response.
        this.bindServiceCallback.activity.runOnUiThread(new DeferredRefreshRunnable(this));
    }
}
