// Stand-in for the smart-home host's remote-control service (the host app is not rebuilt): the
// Binder that the plug-in binds with the action com.huawei.smarthome.external.control. It answers
// the plug-in's JSON calls from its own state: the HMS codes it hands out, the names and rooms of
// the host's devices and the host's rooms, the newer firmware it offers per device, its survey
// (NPS) and the answers sent to it (it offers no questionnaire that a camera's user has answered).
// A function that it does not keep is refused.
package com.huawei.smarthome.plugin.communicate;

import android.os.RemoteException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class HostControlStandIn extends PluginRemoteControlBinder {

    /** The host's cameras by host device id: deviceId, deviceName, vendorDevId, role, productId, sn; and each one's room. */
    private final Map<String, JSONObject> cameras = new LinkedHashMap<>();
    private final Map<String, String> deviceRooms = new LinkedHashMap<>();
    private final List<String> rooms = new ArrayList<>();
    /** The newer firmware that the host offers per host device id: {"version", "updateIntroduction"}. */
    private final Map<String, JSONObject> firmwareUpdates = new LinkedHashMap<>();
    /** Every HMS code handed out, the last one last. */
    private final List<String> hmsCodes = new ArrayList<>();
    /**
     * The host's NPS survey: its schedule (npsId, batch: days after binding at which each round
     * opens), the questionnaire of each round (by the round number, "times"), and the answers sent.
     */
    private JSONObject npsInterval = new JSONObject();
    private final Map<String, JSONObject> npsQuestionnaires = new LinkedHashMap<>();
    private final List<JSONObject> npsAnswers = new ArrayList<>();

    {
        // The host's survey of camera plug-ins: its first round opens at binding and asks one question.
        try {
            setNps(new JSONObject("{\"npsId\":\"33\",\"batch\":[0]}"), "1", new JSONObject("{\"id\":\"survey-1\",\"npsContent\":"
                    + "{\"id\":\"survey-1\",\"title\":\"Camera survey\",\"questions\":[{\"id\":\"q1\",\"type\":\"essay\","
                    + "\"question\":\"What should the camera do better?\",\"required\":true,\"qNextId\":\"-1\"}]}}"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized void addCamera(String deviceId, String vendorDevId, String name, String room, String role, String productId) {
        JSONObject camera = new JSONObject();
        try {
            camera.put("deviceId", deviceId).put("deviceName", name).put("vendorDevId", vendorDevId)
                    .put("role", role).put("productId", productId).put("sn", vendorDevId);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        cameras.put(deviceId, camera);
        deviceRooms.put(deviceId, room);
        if (room != null && !rooms.contains(room)) {
            rooms.add(room);
        }
    }

    public synchronized void addRoom(String room) {
        if (!rooms.contains(room)) {
            rooms.add(room);
        }
    }

    /** The host has found a newer firmware for the device. */
    public synchronized void setFirmwareUpdate(String deviceId, String version, String introduction) {
        try {
            firmwareUpdates.put(deviceId, new JSONObject().put("version", version).put("updateIntroduction", introduction));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public synchronized String[] getRooms() {
        return rooms.toArray(new String[0]);
    }

    public synchronized String getDeviceName(String deviceId) {
        return cameras.containsKey(deviceId) ? cameras.get(deviceId).optString("deviceName") : null;
    }

    public synchronized String getDeviceRoom(String deviceId) {
        return deviceRooms.get(deviceId);
    }

    private synchronized void setNps(JSONObject interval, String times, JSONObject questionnaire) {
        npsInterval = interval;
        npsQuestionnaires.put(times, questionnaire);
    }

    public synchronized List<JSONObject> getNpsAnswers() {
        return new ArrayList<>(npsAnswers);
    }

    public synchronized List<String> getHmsCodes() {
        return new ArrayList<>(hmsCodes);
    }

    @Override
    public void call(String json, IRemoteControlCallback callback) throws RemoteException {
        String function;
        JSONObject request;
        try {
            request = new JSONObject(json);
            function = request.getString("functionName");
        } catch (JSONException e) {
            callback.onFailure(-1, "bad request", "");
            return;
        }
        try {
            answer(function, request, callback);
        } catch (JSONException e) {
            callback.onFailure(-1, "bad request", "");
        }
    }

    private void answer(String function, JSONObject request, IRemoteControlCallback callback) throws RemoteException, JSONException {
        String deviceId = request.optString("deviceId");
        synchronized (this) {
            switch (function) {
                case "getHmsCode": {
                    String code = UUID.randomUUID().toString();
                    hmsCodes.add(code);
                    callback.onSuccess(0, code, "");
                    return;
                }
                case "getCameraList": {
                    JSONArray list = new JSONArray();
                    for (JSONObject camera : cameras.values()) {
                        list.put(camera);
                    }
                    callback.onSuccess(0, "", list.toString());
                    return;
                }
                case "getDeviceName":
                    answer(callback, getDeviceName(deviceId), deviceId);
                    return;
                case "getDeviceRoomName":
                    answer(callback, deviceRooms.get(deviceId), deviceId);
                    return;
                case "setDeviceName":
                    if (!cameras.containsKey(deviceId)) {
                        callback.onFailure(-1, "no device " + deviceId, "");
                    } else {
                        cameras.get(deviceId).put("deviceName", request.optString("deviceName"));
                        callback.onSuccess(0, "", "");
                    }
                    return;
                case "setDeviceRoomName": {
                    String room = request.optString("roomName");
                    if (!cameras.containsKey(deviceId) || !rooms.contains(room)) {
                        callback.onFailure(-1, "no device " + deviceId + " or room " + room, "");
                    } else {
                        deviceRooms.put(deviceId, room);
                        callback.onSuccess(0, "", "");
                    }
                    return;
                }
                case "setNotification":
                    // Whether the host shows the device's notifications: "1" or "0".
                    if (!cameras.containsKey(deviceId)) {
                        callback.onFailure(-1, "no device " + deviceId, "");
                    } else {
                        cameras.get(deviceId).put("notification", request.optString("enable"));
                        callback.onSuccess(0, "", "");
                    }
                    return;
                case "changeAutoUpdateStatus":
                    // Whether the host updates the device's firmware by itself: 1 or 0.
                    if (!cameras.containsKey(deviceId)) {
                        callback.onFailure(-1, "no device " + deviceId, "");
                    } else {
                        cameras.get(deviceId).put("autoUpdateStatus", request.optInt("autoUpdateStatus"));
                        callback.onSuccess(0, "", "");
                    }
                    return;
                case "deleteDevice":
                    // The host forgets the device, its name and its room.
                    if (cameras.remove(deviceId) == null) {
                        callback.onFailure(-1, "no device " + deviceId, "");
                    } else {
                        deviceRooms.remove(deviceId);
                        callback.onSuccess(0, "", "");
                    }
                    return;
                case "getDeviceFirmwareUpdateInfo":
                    // Empty data: the host knows of no newer firmware for the device.
                    if (!cameras.containsKey(deviceId)) {
                        callback.onFailure(-1, "no device " + deviceId, "");
                    } else {
                        JSONObject update = firmwareUpdates.get(deviceId);
                        callback.onSuccess(0, "", update == null ? "" : update.toString());
                    }
                    return;
                case "getNpsIntervalQuestions":
                    answerNps(callback, npsInterval.has("npsId") ? npsInterval : null);
                    return;
                case "getNpsQuestionnaireQuestions": {
                    // A questionnaire that the camera's user has answered is not offered again.
                    JSONObject questionnaire = npsQuestionnaires.get(request.optString("times"));
                    for (JSONObject answer : npsAnswers) {
                        if (questionnaire != null && answer.optString("sn").equals(request.optString("sn"))
                                && answer.optString("id").equals(questionnaire.optString("id"))) {
                            questionnaire = null;
                        }
                    }
                    answerNps(callback, questionnaire);
                    return;
                }
                case "submitNpsQuestionnaireQuestions":
                    npsAnswers.add(request);
                    callback.onSuccess(0, "", "");
                    return;
                default:
                    callback.onFailure(-1, "function not supported by this host: " + function, "");
            }
        }
    }

    /** The host's survey replies: {"responseCode", "responseData"}, 404 when it holds nothing. */
    private static void answerNps(IRemoteControlCallback callback, JSONObject data) throws RemoteException {
        JSONObject reply = new JSONObject();
        try {
            reply.put("responseCode", data == null ? "404" : "200");
            reply.put("responseData", data);
        } catch (JSONException e) {
            throw new RemoteException(e.getMessage());
        }
        callback.onSuccess(0, "", reply.toString());
    }

    private static void answer(IRemoteControlCallback callback, String value, String deviceId) throws RemoteException {
        if (value == null) {
            callback.onFailure(-1, "no device " + deviceId, "");
        } else {
            callback.onSuccess(0, "", value);
        }
    }
}
