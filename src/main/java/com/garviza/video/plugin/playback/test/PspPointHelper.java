/*
 * Manages preset points, held as VisitPoint entries, for the video fragment: it builds their grid,
 * adds a point from a 640x480 snapshot, pushes the list to the server and downloads point images
 * into local files. initPsp must run before the other UI calls, since it creates the adapter that
 * addLocalPsp notifies, binds the click handlers and sets isOwner, which gates addPspPoint. The
 * shared visitPoints list backs the adapter and is filtered into serverPoints on each push,
 * dropping entries whose point id is "0". Server and smart-home results return through helper
 * callback classes, and the RxJava ones are observed on the Android main thread.
 */
package com.garviza.video.plugin.playback.test;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.GestureDetector;
import android.view.View;

import app.VelravikApplication;

import com.garviza.foundation.file.FilePathUtil;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.specialvideo.IpcVideoFragment2;
import com.garviza.video.plugin.psp.PspAdapter2;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.velravik.sdk.utils.device.ProductFeature;
import com.zendanor.video.localfile.DeviceStorageInfo;
import com.fenravio.libijkplayer.DeviceCommands;
import com.fenravio.libijkplayer.listener.PlayerStateListener;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;
import rx.android.schedulers.AndroidSchedulers;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PspPointHelper {
    private final String TAG = "PspViewHelper";
    private final GestureDetector.OnGestureListener gestureListener;
    /**
     * Runs the per-point download tasks queued by downloadAllImages.
     */
    private final ThreadPoolExecutor downloadExecutor;
    IpcVideoFragment2 fragment;
    /**
     * Set by initPsp from ProductFeature; it is false until then, so addPspPoint returns early if
     * called first.
     */
    boolean isOwner;
    public GestureDetector gestureDetector;
    List<Psp_PspInfo> pspInfos;
    PspAdapter2 adapter;
    /**
     * The same list object is handed to PspAdapter2 in initPsp, so edits here appear in the grid
     * after notifyDataSetChanged; volatile covers only the reference, not the list's contents.
     */
    volatile List<VisitPoint> visitPoints = new ArrayList<>();
    /**
     * Index removed by refreshPsp when editType is Delete_Psp; it must be below visitPoints.size()
     * at that moment.
     */
    int selectedIndex;
    int pageIndex = 0;
    PspEditType editType = PspEditType.None;
    /**
     * This field, snapshotBitmap and imagePath describe the point being added and are filled by
     * addPspPoint.
     */
    Psp_PspInfo currentPsp;
    Bitmap snapshotBitmap;
    String imagePath;
    /**
     * Set only at the end of initPsp, after the adapter and listeners exist.
     */
    boolean initialized = false;
    boolean needRefresh = true;
    /**
     * Created on first use by getCallback and reused afterwards.
     */
    private PlayerStateListener callback;
    /**
     * Reused buffer: cleared and refilled on each push, so it only holds the latest filtered list.
     */
    private ArrayList<VisitPoint> serverPoints;

    public PspPointHelper(IpcVideoFragment2 fragment) {
        imagePath = null;
        serverPoints = new ArrayList<>();
        // The fling listener gets this helper; gestureDetector itself stays null in the
        // constructor.
        gestureListener = new PspFlingListener(this);
        this.fragment = fragment;
        // Three core threads, growing to ten, with any idle thread, core ones included, ended after
        // 60 seconds. Up to 100 tasks wait in the queue; past that, execute() throws
        // RejectedExecutionException under the default policy.
        downloadExecutor = new ThreadPoolExecutor(3, 10, 60, TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(100));
        downloadExecutor.allowCoreThreadTimeOut(true);
    }

    /**
     * The new id is the current Unix time in seconds cast to int, e.g. 12345678 ms gives 12345, so
     * two adds within the same second get the same id.
     */
    final void addPspPoint() {
        Log.w(TAG, "addPspPoint isMine=" + isOwner);
        if (!isOwner) {
            return;
        }
        int psp_id = (int) (System.currentTimeMillis() / 1000);
        Context context = VelravikApplication.getInstance().getApplicationContext();
        DeviceStorageInfo dataStorage = VelravikApplication.getInstance().getLocalFileManager();
        // Without a local file manager, imagePath keeps its old value: null unless an earlier call
        // set it.
        if (dataStorage != null) {
            imagePath = FilePathUtil.getPspImagePath(context, dataStorage.getDeviceId(), String.valueOf(psp_id));
        }
        if (TextUtils.isEmpty(imagePath)) {
            Log.w(TAG, "no storage path for the preset image");
        } else {
            // Captured now, before the dialog step is posted, so the stored bitmap is the frame at
            // the moment of the add.
            snapshotBitmap = fragment.playerFragment.player.takePhotoSized(640, 480);
            currentPsp = new Psp_PspInfo();
            currentPsp.setPsp_id(psp_id);
            currentPsp.setIs_set(true);
            // View.post runs PspDialogRunnable on the main thread after the current work finishes.
            fragment.binding.pspControlLayout.getRoot().post(new PspDialogRunnable(this));
        }
    }


    /**
     * Applies a pending delete, then pushes the whole list with filterBeforeSave true, a flag
     * passed on to PspUploadErrorAction.
     */
    final void refreshPsp() {
        if (editType == PspEditType.Delete_Psp) {
            // remove(int) removes by position; an index outside the list throws
            // IndexOutOfBoundsException.
            visitPoints.remove(selectedIndex);
        }
        pushPointsToServer(this.fragment.deviceId, visitPoints, true);
    }

    final PlayerStateListener getCallback() {
        if (callback == null) {
            callback = new PspPlayerCallback(this);
        }
        return callback;
    }

    /**
     * Called from initPsp after the adapter is set; it wires the three tip texts and the panel to
     * their handlers.
     */
    private void bindClickListeners() {
        fragment.binding.pspControlLayout.noPspText.setOnClickListener(new PspGuideClickListener(this));
        fragment.binding.pspControlLayout.cruiseTipText.setOnClickListener(new CruiseGuideClickListener(this));
        fragment.binding.pspControlLayout.mostTipText.setOnClickListener(new PspGuideClickListener2(this));
        fragment.binding.pspControlLayout.panelView.setOnClickListener(new PanelClickListener(this));

    }

    /**
     * Sets up the grid and tip texts for the fragment's device; it must run before addLocalPsp,
     * which calls adapter.notifyDataSetChanged.
     */
    public void initPsp() {
        fragment.binding.pspControlLayout.addPspButton.setClickable(true);
        fragment.binding.pspControlLayout.addPspButton.setOnClickListener(new ControlClickListener(this));
        // Only logged: a device missing from the cache does not stop the setup.
        if (DeviceCache.getInstance().getDevice(fragment.deviceId) == null) {
            Log.d(TAG, "device == null ");
        }
        isOwner = ProductFeature.get().isOwnerDevice();
        Log.d(TAG, "initPsp isMine = " + isOwner);
        // Non-owners get the panel and cruise tip hidden and a plain, larger no-point message.
        if (!isOwner) {
            fragment.binding.pspControlLayout.panelView.setVisibility(View.GONE);
            fragment.binding.pspControlLayout.noPspText.setText(R.string.tv_no_psp);
            fragment.binding.pspControlLayout.noPspText.setTextSize(16);
            fragment.binding.pspControlLayout.cruiseTipText.setVisibility(View.GONE);
        } else {
            // Owner tips end in a highlighted word wrapped in a font tag, which Html.fromHtml
            // renders.
            String spec_color = "<font color=\"#0A59F7\">" + VelravikApplication.getInstance().getString(R.string.psp_point) + "</font>";
            String tip = VelravikApplication.getInstance().getString(R.string.special_add_psp_tip) + spec_color;
            // spec_color is reused for the second highlighted word.
            spec_color = "<font color=\"#0A59F7\">" + VelravikApplication.getInstance().getString(R.string.timing_cruise) + "</font>";
            String cruiseTip = VelravikApplication.getInstance().getString(R.string.special_add_psp_tip2) + spec_color;
            cruiseTip += VelravikApplication.getInstance().getString(R.string.special_add_psp_tip3);
            fragment.binding.pspControlLayout.noPspText.setText(Html.fromHtml(tip));
            fragment.binding.pspControlLayout.cruiseTipText.setText(Html.fromHtml(cruiseTip));
        }

        String tips1 = VelravikApplication.getInstance().getResources().getString(R.string.add_psp_most_tip1);
        String tips2 = VelravikApplication.getInstance().getResources().getString(R.string.add_psp_most_tip2);
        String mostText = VelravikApplication.getInstance().getResources().getString(R.string.psp_point);
        // getColor returns a packed ARGB int, so the color attribute here holds that decimal
        // number rather than a #RRGGBB string.
        String color = "<font color=\"" + VelravikApplication.getInstance().getResources().getColor(R.color.hm_primary_blue) + "\">" + mostText + "</font>";
        String mostTips = tips1 + color + tips2;
        fragment.binding.pspControlLayout.mostTipText.setText(Html.fromHtml(mostTips));

        // The owner flag is read again from ProductFeature here instead of from isOwner.
        adapter = new PspAdapter2(fragment.getActivity(), visitPoints, ProductFeature.get().isOwnerDevice());
        adapter.setItemListener(new PspListener(this));
        // Three columns; the layout manager also gets this helper.
        fragment.binding.pspControlLayout.pspRecyclerView.setLayoutManager(new NoScrollGridLayoutManager(this, fragment.getContext(), 3));
        fragment.binding.pspControlLayout.pspRecyclerView.setAdapter(adapter);
        bindClickListeners();
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /**
     * Asks the device for its preset points; the answer arrives in the shared PspPlayerCallback.
     */
    public void loadPspPoints() {
        Log.w(TAG, "getPspPoint");
        // The first call only ensures the callback exists; the next line passes that same
        // instance.
        getCallback();
        DeviceCommands.getPresetPoint(this.fragment.deviceId, getCallback());
    }

    /**
     * Pushes the given list with filterBeforeSave false, unlike refreshPsp.
     */
    final void savePoints(String deviceId, List<VisitPoint> visitPoints) {
        pushPointsToServer(deviceId, visitPoints, false);
    }

    /**
     * Reads the file into a buffer sized by available() and returns it as Base64 with
     * Base64.DEFAULT, which wraps lines; if opening or reading fails, the empty array is encoded
     * and an empty string comes back.
     */
    private static String encodeImageToBase64(String fileName) {
        String encodedString = "";
        byte[] data = {};
        Log.w("PspViewHelper", "encodeImage file begin");
        FileInputStream inputStream = null;
        try {
            try {
                inputStream = new FileInputStream(fileName);
                data = new byte[inputStream.available()];
                inputStream.read(data);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Log.w("PspViewHelper", "encodeImage file end");
            encodedString = Base64.encodeToString(data, Base64.DEFAULT);
            return encodedString;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Skipped in the FenraVio flavor. Otherwise the rename goes through the smart-home service and
     * its result arrives in HuaweiPspNameCallback.
     */
    void renameHuaweiPsp(final String pointId, String editableString) {
        if (VelravikApplication.isFenraVioFlavor()) {
            return;
        }
        Log.save(TAG, "modifyHuaweiPspName, uuid=" + pointId);
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).modifyVisitPointName(VelravikApplication.getInstance().getUserId2(), pointId, editableString, new HuaweiPspNameCallback(this, pointId));
    }

    /**
     * Same flavor gate as the rename; the result goes to PspDeleteCallback together with the point
     * id.
     */
    void deleteHuaweiPsp(String pointId) {
        if (VelravikApplication.isFenraVioFlavor()) {
            return;
        }
        Log.save(TAG, "deleteHuaweiPsp, uuid=" + pointId);
        SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret()).delVisitPoint(VelravikApplication.getInstance().getUserId2(), pointId, new PspDeleteCallback(this, pointId));
    }

    /**
     * Sends the point id as text, the file's MD5 hex and the Base64 image; success and error are
     * handled on the main thread by PspUploadSuccessAction and PspUploadErrorAction2.
     */
    void uploadPspImage(final String deviceId, final Psp_PspInfo psp_pspInfo, final String imagePath) {
        Log.d(TAG, "uploadPapImage,psp_pspInfo=" + psp_pspInfo.getPsp_name() + ",psp_pspInfo.getPsp_id()=" + psp_pspInfo.getPsp_id());
        // The digest and the encoding are both computed on the calling thread before the request
        // is built.
        Velravik.get()
                .getIotDeviceService()
                .uploadDevicePositionSnap(deviceId, psp_pspInfo.getPsp_id() + "", computeFileMd5(new File(imagePath)), encodeImageToBase64(imagePath))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PspUploadSuccessAction(this, psp_pspInfo, deviceId), new PspUploadErrorAction2(this, psp_pspInfo));
    }

    /**
     * Turns the info into a VisitPoint whose image URL is the local path, then inserts it into the
     * shared list, capped at six entries.
     */
    void addLocalPsp(String imagePath, Psp_PspInfo psp_pspInfo) {
        VisitPoint visitPoint = new VisitPoint();
        visitPoint.setName(psp_pspInfo.getPsp_name());
        visitPoint.setPoint_int_id(psp_pspInfo.getPsp_id());
        visitPoint.setPoint_id(psp_pspInfo.getPsp_id() + "");
        visitPoint.setImage_url(imagePath);
        visitPoint.setPsp_pspInfo(psp_pspInfo);
        int localPspSize = visitPoints.size();
        // Inserts at 0 for an empty list, otherwise at size-1, so the existing last entry stays
        // last; e.g. with 3 entries the new one goes to index 2.
        visitPoints.add(localPspSize == 0 ? localPspSize : localPspSize - 1, visitPoint);
        // With 6 entries, inserting at 5 makes 7 and shifts the old last entry to index 6, which
        // is then dropped, not the new point.
        if (visitPoints.size() == 7) {
            visitPoints.remove(6);
        }
        Log.d(TAG, "uploadPapImage, success visitPoints=" + visitPoints.size());
        // Shows the grid and hides the empty view, because the list now has at least one entry.
        fragment.binding.pspControlLayout.pspRecyclerView.setVisibility(View.VISIBLE);
        fragment.binding.pspControlLayout.pspContainer.setVisibility(View.VISIBLE);
        fragment.binding.pspControlLayout.emptyView.setVisibility(View.GONE);
        adapter.notifyDataSetChanged();
        needRefresh = true;
    }

    /**
     * Local image path for a point id under the device's storage, or null when there is no local
     * file manager.
     */
    final String getPointImagePath(String pointId) {
        Context context = VelravikApplication.getInstance().getApplicationContext();
        DeviceStorageInfo dataStorage = VelravikApplication.getInstance().getLocalFileManager();
        if (dataStorage != null) {
            return FilePathUtil.getPspImagePath(context, dataStorage.getDeviceId(), pointId);
        }
        return null;
    }

    /**
     * Copies every point except id "0" into serverPoints and sends that copy; retry(2)
     * resubscribes up to two more times on error before the error action runs.
     */
    private void pushPointsToServer(String deviceId, List<VisitPoint> visitPoints, boolean filterBeforeSave) {
        Log.w(TAG, "setPsptoServer visitPoints=" + visitPoints.size());
        Log.e(TAG, "setPsptoServer, mEditeType= " + editType);
        serverPoints.clear();
        for (VisitPoint point : visitPoints) {
            Log.w(TAG, "setPsptoServer visitPoint=" + point.getPoint_id());
            // getPoint_id() must not be null here, or equals throws NullPointerException.
            if (!point.getPoint_id().equals("0")) {
                serverPoints.add(point);
            }
        }
        Log.w(TAG, "setPsptoServer visitPoints after =" + visitPoints.size() + ",toServerList size =" + serverPoints.size());
        // The success callback receives the full list, including id "0" entries, not the filtered
        // copy.
        Velravik.get().getIotDeviceService().setDeviceVisitPoint(deviceId, serverPoints).retry(2).observeOn(AndroidSchedulers.mainThread()).subscribe(new VisitPointCallback(this, visitPoints, deviceId), new PspUploadErrorAction(this, filterBeforeSave, visitPoints));
    }

    /**
     * Linear search on string ids that returns the first match or null; id 5 matches "5" but not
     * "05".
     */
    public VisitPoint findPointById(int pointId, List<VisitPoint> visitPoints) {
        for (VisitPoint point : visitPoints) {
            if (point.getPoint_id().equals(String.valueOf(pointId))) {
                return point;
            }
        }
        return null;
    }

    /**
     * Fetches the device's visit points; PspVisitPointAction receives the given preset info list
     * along with the result.
     */
    public void loadPspFromServer(String _deviceId, List<Psp_PspInfo> _pspInfos) {
        Log.w("PspViewHelper", "getPspFormServer");
        Velravik.get().getIotDeviceService().getDeviceVisitPoint(_deviceId).observeOn(AndroidSchedulers.mainThread()).subscribe(new PspVisitPointAction(this, _pspInfos), new PspErrorAction(this));

    }

    /**
     * Queues one task per point with a non-zero id.
     */
    public void downloadAllImages() {
        for (VisitPoint visitPoint : visitPoints) {
            // Compares the numeric value, unlike the string "0" check in pushPointsToServer, so
            // "00" is skipped here but pushed there; a non-numeric id throws
            // NumberFormatException.
            if (Integer.valueOf(visitPoint.getPoint_id()) != 0) {
                Runnable downpicTask = new PspPointRunnable(this, visitPoint);
                // Once 10 threads are busy and 100 tasks wait, execute throws
                // RejectedExecutionException.
                downloadExecutor.execute(downpicTask);
            }
        }
    }

    /**
     * 下载某张点图
     */
    void downloadPointImage(final VisitPoint visitPoint) {
        if (visitPoint == null) {
            return;
        }
        // Returns early when there is no storage path, the file already exists, or the point has
        // no URL.
        String path = getPointImagePath(visitPoint.getPoint_id());
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File snapfile = new File(path);
        if (snapfile.isFile() && snapfile.exists()) {
            Log.w(TAG, "预置点图片已经下载  =" + visitPoint.getPoint_id());
            return;
        }
        if (TextUtils.isEmpty(visitPoint.getImage_url())) {
            Log.w(TAG, "下载地址为空  =" + visitPoint.getPoint_id());
            return;
        }
        // A new client is built for each download; enqueue runs the call on OkHttp's own threads,
        // where SnapshotDownloadCallback gets the response.
        OkHttpClient client = new OkHttpClient.Builder().build();
        Request request = new Request.Builder().url(visitPoint.getImage_url()).build();
        Log.d(TAG, "start download =" + visitPoint.getImage_url());
        client.newCall(request).enqueue(new SnapshotDownloadCallback(this, visitPoint));
    }

    /**
     * Decodes the bytes as Base64 and writes them to path, replacing any content.
     */
    public static void saveImageFromBase64(String path, byte[] base64image) {
        File file = new File(path);
        if (!file.exists()) {
            try {
                // The file is created before decoding, so invalid Base64 leaves a new empty file
                // when none existed.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        byte[] bytes = null;
        try {
            // Android's Base64.decode throws IllegalArgumentException on bad input, which ends the
            // method without writing.
            bytes = Base64.decode(base64image, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return;
        }
        if (bytes == null) {
            return;
        }
        FileOutputStream outputStream = null;
        try {
            try {
                outputStream = new FileOutputStream(file);
                outputStream.write(bytes);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Streams the file through MD5 in 8192-byte chunks and returns 32 lowercase hex characters; a
     * missing or non-regular file, or any read error, gives an empty string.
     */
    private String computeFileMd5(File file) {
        String value = "";
        Log.w("PspViewHelper", "md5 file begin");
        if (file == null || !file.isFile() || !file.exists()) {
            return "";
        }
        FileInputStream in = null;
        try {
            StringBuilder sb = new StringBuilder();
            byte[] buffer = new byte[8192];
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while (true) {
                int len;
                if ((len = in.read(buffer)) == -1) {
                    break;
                }
                digest.update(buffer, 0, len);
            }
            byte[] result = digest.digest();
            for (byte b : result) {
                // Masks the signed byte to 0..255 and pads single digits, e.g. byte -1 gives "ff"
                // and byte 10 gives "0a".
                int temp = 255 & b;
                String hex = Integer.toHexString(temp);
                if (hex.length() == 1) {
                    sb.append("0").append(hex);
                } else {
                    sb.append(hex);
                }
            }
            value = sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        Log.w("PspViewHelper", "md5 file end");
        return value;
    }

    /**
     * Edit modes; of these, this class checks only Delete_Psp.
     */
    enum PspEditType {
        None, Delete_Psp, add_Psp, Edite_Psp;
    }
}
