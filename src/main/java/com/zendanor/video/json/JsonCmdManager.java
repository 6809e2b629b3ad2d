/*
 * Sends JSON commands to a device as framed byte packets and routes each reply back to the caller
 * that sent it. A static map keeps one manager per device id, and the constructor registers a
 * listener with the SDK so incoming packets reach parseResponse. sendRequest stores the callback
 * under the request's transaction id, then frames and sends the packet; a successful send starts a
 * 15-second timeout. A reply, the timeout, a send error or unregister2 then takes the callback out
 * of pendingRequests. requestAsObservable wraps the same flow as an RxJava Single.
 */
package com.zendanor.video.json;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.garviza.foundation.mask.LogRedactor;
import com.garviza.foundation.logger.Log;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.CmdDeviceInfo;
import com.velravik.sdk.device.callback.data.OnExtendDataCallback;
import com.velravik.sdk.device.constant.ConnectWay;
import com.velravik.sdk.device.constant.DeviceType;
import com.velravik.sdk.device.constant.LiveType;
import com.velravik.sdk.device.service.request.SendDanaDataRequest;
import com.velravik.sdk.device.util.HexUtil;
import com.google.gson.Gson;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.Timer;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送json命令工具
 */

public class JsonCmdManager {

    /**
     * Gets the outcome of one request, keyed by its transaction id; reply and timeout both go
     * through removeCallback, so only the first of them reaches the callback.
     */
    public interface JsonCallback {

        /**
         * json数据返回
         *
         * @param transactionId
         * @param result
         */
        void onResponse(int transactionId, String result);

        /**
         * 返回失败
         *
         * @param transactionId
         * @param failure
         */
        void onFailure(int transactionId, Throwable failure);

    }

    private static final String TAG = "JsonCmdManager";
    /**
     * Fixed header length before the JSON body: 4 length bytes, a zero byte, a flag byte, 4 mode
     * bytes, a zero byte and 4 zero bytes.
     */
    private static final int HEADER_SIZE = 15;
    private static final int TIMEOUT_MS = 15000;
    /**
     * Expected value at byte 5 of an incoming packet; any other value makes isValidResponse reject
     * it.
     */
    private static final byte SUCCESS_FLAG = (byte) 1;

    /**
     * Holds one manager per device id; getInstance adds entries and unregister2 removes them, both
     * while holding the lock on TAG.
     */
    private static Map<String, JsonCmdManager> INSTANCES = new ConcurrentHashMap<>();

    public String deviceId;
    private OnExtendDataCallback extendCallback;

    /**
     * Callbacks waiting for a reply, keyed by transaction id; the map is concurrent because the
     * caller's thread, the timer thread and the main thread all touch it.
     */
    Map<Integer, JsonCallback> pendingRequests = new ConcurrentHashMap<>();
    /**
     * One timer thread serves every timeout this manager schedules; after unregister2 cancels it,
     * Timer.schedule on it throws IllegalStateException, so a fresh manager must come from
     * getInstance.
     */
    Timer timer;

    private JsonCmdManager(String deviceId) {
        this.deviceId = deviceId;
        timer = new Timer();
        // Registering here puts the listener in place before any request from this manager can be
        // sent.
        registerExtendCallback();
    }

    private void registerExtendCallback() {
        extendCallback = new ExtendDataListener(this);
        Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().register(deviceId, extendCallback);
    }

    @Override
    protected void finalize() {
        // Runs only once the manager is unreachable, so never while INSTANCES still holds it; it
        // then detaches the listener and fails pending requests through unregister2.
        try {
            super.finalize();
        } catch (Throwable e) {
            e.printStackTrace();
            Log.e(TAG, "getRecordList" + " throwable =" + e.getLocalizedMessage());
        }
        unregister2();
    }

    /**
     * Fails every waiting callback with a CancellationException, then empties the map; a callback
     * that a reply or timeout removed in the meantime comes back null from get and is skipped.
     */
    private void failPendingRequests() {
        for (int transactionId : pendingRequests.keySet()) {
            JsonCallback callback = pendingRequests.get(transactionId);
            if (callback != null) {
                callback.onFailure(transactionId, new CancellationException("JsonCmdManager been unregistered, all requested been dropped"));
            }
        }
        pendingRequests.clear();
    }

    public static JsonCmdManager getInstance(@NonNull String deviceId) {
        Log.w(TAG, "getRecordList" + " getInstance =" + deviceId);

        // Locking on the shared TAG string makes look-up and insert one step, so two threads
        // asking for the same device get one manager and only one listener is registered.
        synchronized (TAG) {
            JsonCmdManager m = INSTANCES.get(deviceId);
            if (m == null) {
                Log.w(TAG, "getRecordList" + " m == null =" + deviceId);
                m = new JsonCmdManager(deviceId);
                INSTANCES.put(deviceId, m);
            }
            return m;
        }
    }

    /**
     * Writes the int in big-endian order; for example 36 becomes {0x00, 0x00, 0x00, 0x24} and
     * 0x01020304 becomes {1, 2, 3, 4}.
     */
    private static byte[] intToBytes(int value) {
        //由高位到低位
        byte[] src = new byte[4];
        src[3] = (byte) (value & 0xFF);           //直接截取
        src[2] = (byte) ((value >> 8) & 0xFF);      //右移8位
        src[1] = (byte) ((value >> 16) & 0xFF);     //右移16位
        src[0] = (byte) ((value >> 24) & 0xFF);     //右移24位
        return src;
    }

    private static Gson gson = new Gson();

    /**
     * 创建CmdDeviceInfo
     *
     * @param deviceId
     * @return
     */
    public static CmdDeviceInfo createDeviceInfo(String deviceId) {
        // Builds a new descriptor on every call, with a fixed NVR multi-channel type, normal live
        // type, empty name and password, and the CMD connect way.
        CmdDeviceInfo deviceInfo = new CmdDeviceInfo();
        deviceInfo.setDevice_id(deviceId);
        deviceInfo.setDevice_type(DeviceType.NVR_NO_MIX_MULTI_CHANNEL);
        deviceInfo.setLive_type(LiveType.NORMAL);
        deviceInfo.setDevice_name("");
        deviceInfo.setDevice_pass("");
        deviceInfo.setConnectWay(ConnectWay.CMD);
        return deviceInfo;
    }

    /**
     * 取消
     *
     * @param seq
     * @param deviceId
     */
    public static void removeCallbackForDevice(int seq, String deviceId) {
        // Goes through getInstance, so for a device with no manager it first creates one and
        // registers its listener, then finds nothing to remove.
        JsonCmdManager manager = getInstance(deviceId);
        manager.removeCallback(seq);
    }

    /**
     * 取消
     *
     * @param seq
     */
    public JsonCallback removeCallback(int seq) {
        // Returns the removed callback, or null if something already took it; parseResponse and
        // TimeoutTask rely on that null to avoid delivering twice.
        return pendingRequests.remove(Integer.valueOf(seq));
    }

    /**
     * 执行请求
     *
     * @param deviceId
     * @param request
     */
    public static void executeRequest(@NonNull String deviceId, @NonNull JsonRequest request, @NonNull JsonCallback callback) {
        Log.w(TAG, "getRecordList" + " executeRequest deviceId=" + deviceId);
        getInstance(deviceId).sendRequest(request, callback);
    }

    public void sendRequest(@NonNull JsonRequest req, @NonNull JsonCallback callback) {
        Log.w(TAG, "getRecordList" + " sendRequest deviceId=" + deviceId);
        SendDanaDataRequest danaRequest = new SendDanaDataRequest();
        byte[] data = null;
        try {
            // If the JSON cannot be built, the callback fails at once and nothing is stored or
            // sent.
            data = formatRequestBytes(req);
        } catch (JSONException e) {
            callback.onFailure(req.transactionId, new IllegalArgumentException("sendRequest failed building byte array data: " + e.getMessage(), e));
            return;
        }
        danaRequest.setData(data);
        // Stored before sending so a fast reply still finds its callback; a later request with the
        // same transaction id replaces this entry.
        pendingRequests.put(req.transactionId, callback);
        Log.w(TAG, "getRecordList" + " sendRequest, added callback=" + callback.hashCode() + ", current size=" + pendingRequests.size() + ",req.transactionId=" + req.transactionId);

        // The SDK result is observed on the main thread: on success SendRequestAction starts the
        // timeout, and on error SendErrorAction fails and drops the callback.
        Velravik.get().getDeviceSdk().command().sendDanaData(createDeviceInfo(deviceId), danaRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SendRequestAction(this, req), new SendErrorAction(this, callback, req));
    }

    /**
     * unregister callback
     */
    public void unregister2() {
        Log.w("NullPointerException", "unregister" + " deviceId =" + deviceId);
        // A null or empty device id skips all cleanup.
        if (!TextUtils.isEmpty(deviceId)) {
            Velravik.get().getDeviceSdk().cbDispatcher().extendDispatcher().unregister(deviceId, extendCallback);
            // Timer.cancel discards any scheduled timeouts, so failing the pending callbacks here
            // is what tells waiting callers their requests are over.
            failPendingRequests();
            if (timer != null) {
                timer.cancel();
            }
            if (INSTANCES != null) {
                synchronized (TAG) {
                    // Removes the entry only if it still points at this manager, so a newer
                    // manager that getInstance created for the same device stays in place.
                    if (INSTANCES.get(deviceId) == this) {
                        INSTANCES.remove(deviceId);
                    }
                }
            }
        }
    }

    boolean isValidResponse(String deviceId, byte[] data) {
        // Accepts a packet only if it is for this device, has at least one byte after the 15-byte
        // header and has SUCCESS_FLAG at byte 5; a 16-byte packet passes but leaves an empty body
        // that parseResponse fails to parse.
        return deviceId != null && deviceId.equals(this.deviceId)
                && data != null && data.length > HEADER_SIZE && data[5] == SUCCESS_FLAG;
    }

    void parseResponse(byte[] data) {
        try {
            // Drops the 15-byte header and the one tail byte; for a 40-byte packet this keeps
            // indexes 15 to 38, which is 24 bytes of JSON.
            byte[] temp = Arrays.copyOfRange(data, HEADER_SIZE, data.length - 1);
            Log.d(JsonCmdManager.TAG, "parseResponse" + " byteArray length = " + data.length);
            String result = new String(temp, StandardCharsets.US_ASCII);
            // The reply is matched to its request only through the trans_id field of its JSON
            // body.
            int trans_id = new JSONObject(result).getInt("trans_id");
            Log.d(JsonCmdManager.TAG, "parseResponse" + ", trans_id=" + trans_id + ",executingRequests size=" + pendingRequests.size());
            // The callback is removed rather than just read, so a timeout that fires later for
            // this id finds nothing and stays silent.
            JsonCallback callback = removeCallback(trans_id);
            if (callback != null) {
                callback.onResponse(trans_id, result);
            } else {
                Log.e(JsonCmdManager.TAG, "parseResponse" + ", data received with no callback");
                Log.e(JsonCmdManager.TAG, "parseResponse" + ", null on data hex=" + HexUtil.toHex(data));
            }
        } catch (Exception e) {
            Log.e(JsonCmdManager.TAG, "parseResponse" + ", error on data hex=" + HexUtil.toHex(data));
            Log.e(JsonCmdManager.TAG, "parseResponse" + ", dev=" + LogRedactor.mask(deviceId), e);
        }
    }

    private byte[] formatRequestBytes(JsonRequest request) throws JSONException {
        // Gson writes command as cmd and transactionId as trans_id, as their @SerializedName
        // annotations say.
        String jsonString = gson.toJson(request);
        Log.d(JsonCmdManager.TAG, "formatByteArrayData" + " jsonString = " + jsonString);
        byte[] data = jsonString.getBytes(StandardCharsets.US_ASCII);

        //final packet will be header(15 bytes) + data + tail(1 byte)
        int lendata = data.length + HEADER_SIZE + 1;
        byte[] dataTemp = new byte[lendata];

        System.arraycopy(intToBytes(lendata), 0, dataTemp, 0, 4);
        dataTemp[4] = (byte) 0x00;
        // Byte 5 is set to 1, the same value isValidResponse expects at that position in replies.
        dataTemp[5] = (byte) 0x01;
        // Bytes 6 to 9 carry request.mode in big-endian order; bytes 10 to 14 stay zero.
        System.arraycopy(intToBytes(request.mode), 0, dataTemp, 6, 4);
        dataTemp[10] = 0x00;
        System.arraycopy(intToBytes(0), 0, dataTemp, 11, 4);
        System.arraycopy(data, 0, dataTemp, HEADER_SIZE, data.length);
        // The tail byte is zero; parseResponse likewise drops the last byte of incoming packets.
        dataTemp[lendata - 1] = (byte) 0x00;
        Log.d(JsonCmdManager.TAG, "formatByteArrayData data = " + HexUtil.toHex(dataTemp));
        return dataTemp;
    }

    /**
     * 请求json命令
     *
     * @param deviceId
     * @param req
     * @return
     */
    public static Single<String> requestAsObservable(@NonNull final String deviceId, @NonNull final JsonRequest req) {
        // Nothing is sent until the Single is subscribed; each new subscription sends the same
        // request again, with the same transaction id.
        return Single.create(new ResponseEmitter(deviceId, req));
    }

    /**
     * Connects JsonCallback to a SingleSubscriber: a reply becomes onSuccess with the raw JSON
     * string, and any failure becomes onError.
     */
    private static class ResponseEmitter implements Single.OnSubscribe<String>, JsonCallback {

        private SingleSubscriber<? super String> subscriber;
        private final String deviceId;
        private final JsonRequest request;

        public ResponseEmitter(@NonNull String deviceId, @NonNull JsonRequest request) {
            this.deviceId = deviceId;
            this.request = request;
        }

        @Override
        public void onResponse(int transId, String json) {
            if (subscriber != null)
                subscriber.onSuccess(json);
        }

        @Override
        public void onFailure(int transId, Throwable throwable) {
            if (subscriber != null) subscriber.onError(throwable);
        }

        @Override
        public void call(SingleSubscriber<? super String> subscriber) {
            // Stored before executeRequest so a result that arrives during the send already has a
            // subscriber; a second subscription replaces this one.
            this.subscriber = subscriber;
            executeRequest(deviceId, request, this);
        }

    }

}
