/*
 * Runs a four-screen video preview: it loads all cached devices, moves the plugin's current device
 * and up to four ids stored per session token to the front, and keeps the previewed ones in an
 * insertion-ordered map whose order is the screen order. onCreateView builds the list and adapter,
 * and onResume replays the previewed devices after a terms check for each one. Picking a device
 * from the list goes through showLoadingAndGetStatus, which puts it into slot replacedFourIndex
 * and then calls onResult. On a mobile network, playback waits for the play button or a switch to
 * wifi. newInstance writes the selected ids to the stored slots before the view exists, and
 * onDestroy writes the current map back to them.
 */
package com.garviza.video.plugin.four;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.file.FilePathUtil;
import com.garviza.foundation.logger.Log;
import com.garviza.foundation.privacy.LogRedactor;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.four.adapter.DevceListAdapter;
import com.garviza.video.plugin.c314.four.model.FourDeviceInfo;
import com.garviza.video.plugin.c314.player.mode.PlayerMode;
import com.velravik.player.listener.PlayState;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceCheck;
import com.velravik.sdk.utils.LanguageUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.zendanor.video.tos.TermsCallback;
import com.zendanor.video.tos.TermsPresenter;
import com.zendanor.video.agreement.tos.TosDialog;
import com.zendanor.video.tos.TosPresenterImpl;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.device.videotype.BaseVideoFragment;
import com.zendanor.video.device.params.DeviceCategory;
import com.zendanor.video.netstate.contract.NetSwitchListener;
import com.zendanor.video.netstate.mobile.MobilePlayPresenter;
import com.zendanor.video.storage.PreferenceStore;
import com.zendanor.video.util.FileUtils;
import com.zendanor.video.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class SpecialVideoFourGDFragment extends BaseVideoFragment implements TermsCallback, NetSwitchListener {
    @BindView(R.id.fragment_special_video_rl)
    RelativeLayout fragmentRl;
    @BindView(R.id.tv_land_title)
    TextView tvLandTitle;
    @BindView(R.id.traffic_tv_land)
    TextView LSTrafficTv;
    @BindView(R.id.btn_open_list)
    ImageView OpenDeviceList;
    @BindView(R.id.device_list_layout)
    RelativeLayout DeviceListLayout;
    @BindView(R.id.device_list)
    RecyclerView DeviceListRecyclerView;
    @BindView(R.id.btn_close_list)
    ImageView closeIv;
    @BindView(R.id.layout_mobile_play_control)
    LinearLayout layout_mobile_play_control;
    @BindView(R.id.mobile_play_rl)
    RelativeLayout mobile_play_rl;
    @BindView(R.id.iv_item_auto)
    ImageView iv_item_auto;
    @BindView(R.id.iv_item_auto_rl)
    RelativeLayout iv_item_auto_rl;

    private static final String TAG = "SpecialVideoFourGDFrag";
    /**
     * Toggled by the auto button; when true, the mobile play button persists the choice for this
     * device.
     */
    private boolean autoUseMobile = false;
    /**
     * Set true once applyDeviceList has run and false after stopAll. It stops the mobile play
     * button and the wifi switch from starting playback a second time.
     */
    private boolean mobilePlaying = false;
    private MobilePlayPresenter presenter;
    /**
     * Stays -1 until loadSelectedDevices finds a stored selection, and then holds the number of
     * ids in it.
     */
    private int selectedCount = -1;


    private LinearLayoutManager deviceListLayoutManager;
    DevceListAdapter deviceListAdapter;
    /**
     * Adapter data: every device in list order, with the current device and the stored slots
     * first. Its FourDeviceInfo objects are separate instances from the ones in
     * currentFourDeviceInfos.
     */
    List<FourDeviceInfo> fourDeviceInfos = new ArrayList<>();
    /**
     * Previewed devices keyed by device id. Insertion order is the screen order used by
     * playSelectedDevices, onResume and saveFourDeviceIds.
     */
    private LinkedHashMap<String, FourDeviceInfo> currentFourDeviceInfos = new LinkedHashMap<>();

    public boolean termOfServiceShowing = false;


    /**
     * Rebuilt from the map's values. closeDevice uses its index as the screen index passed to
     * releaseScreen.
     */
    List<Device> currentDevices = new ArrayList<>();


    HashMap<String, Boolean> checkedDevices = new HashMap<>();


    /**
     * Id whose slot a list pick should take over. When it is null or not a map key, the picked
     * device is added instead. onResult clears it when the cache has no such device.
     */
    String replacedDeviceId;
    /**
     * [0,3]，是要播放的是四个预览位之一，如果为-1表示不播放
     */
    int replacedFourIndex = 0;


    TermsPresenter playerPresenter;
    private boolean paused;
    private boolean destroyed;
    private long lastTimestamp = 0;


    //设备是否在当前四个预览位中
    final boolean containsDevice(String deviceId) {
        return currentFourDeviceInfos.containsKey(deviceId);
    }


    /**
     * 等初始化好播放器后再调用
     */
    private void initDeviceList() {
        // allDevices is the cache's list, sorted in place and then reordered in place by
        // arrangeDevices.
        allDevices = DeviceCache.getInstance().getAllDevices();

        DeviceHelper.sortVideoDevice(allDevices, new DeviceHelper.DeviceComparator());

        // This must run before the adapter is built because it fills fourDeviceInfos, which
        // setData receives.
        arrangeDevices(allDevices);
        deviceListLayoutManager = new LinearLayoutManager(getActivity());
        deviceListLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        DeviceListRecyclerView.setLayoutManager(deviceListLayoutManager);
        deviceListAdapter = new DevceListAdapter(getActivity());
        deviceListAdapter.setData(fourDeviceInfos);
        // Both listeners get this fragment so they can call back into its package-private methods.
        deviceListAdapter.setOnItemClickListener(new SpecialVideoFourGDItemClickListener(this));
        deviceListAdapter.setOnDeviceClickListener(new SpecialVideoFourGDDeviceClickListener(this));
        DeviceListRecyclerView.setAdapter(deviceListAdapter);
    }


    private void adjustLayoutForOrientation() {
        WindowManager wm = (WindowManager) BaseApplication.appContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getRealSize(size);
        int currentWidth = size.x;
        int currentHeight = size.y;

        // This runs on every configuration change and forces the black background and four-screen
        // player mode no matter which orientation is current.
        fragmentRl.setBackgroundColor(Color.BLACK);
        playPresenter.setPlayerMode(true, PlayerMode.FOUR_SCREEN);

    }


    private void playSelectedDevices() {
        currentDevices.clear();

        if (!currentFourDeviceInfos.isEmpty()) {
            // The keys are copied so the iteration follows the map's insertion order, which keeps
            // index i in currentDevices equal to screen i.
            List<String> ids = new ArrayList<>(currentFourDeviceInfos.keySet());
            for (String id : ids) {
                currentDevices.add(currentFourDeviceInfos.get(id).device);
            }
        }

        splayer.applyDeviceList(currentDevices);
        // This blocks onClickPlaybyMobile and onSwitchToWifi from calling applyDeviceList again
        // until a stop clears it.
        mobilePlaying = true;

    }


    private void saveFourDeviceIds() {
        //移除所有存储的deviceId
        for (int i = 1; i < 5; i++) {
            // Each of slots 1 to 4 is first overwritten with a fixed placeholder, so a shorter map
            // leaves no stale id behind. For example, with two previewed ids, slots 1 and 2 get
            // the ids and slots 3 and 4 keep the placeholder.
            PreferenceStore.getInstance(BaseApplication.appContext).putString2("Four_video_device_id_" + i + VelravikApplication.getInstance().getSessionToken(), "重置之前的存储");
        }

        if (!currentFourDeviceInfos.isEmpty()) {
            List<String> ids = new ArrayList<>(currentFourDeviceInfos.keySet());
            int j = 0;
            for (String id : ids) {
                // j starts at 1, matching the slot keys that arrangeDevices reads. Those are keys
                // 1 to 4 only.
                j++;
                PreferenceStore.getInstance(BaseApplication.appContext).putString2("Four_video_device_id_" + j + VelravikApplication.getInstance().getSessionToken(), id);
            }
        }

    }

    public void closeDevice(String deviceId) {
        Log.i(TAG, "onCloseClick : id :" + deviceId + ",list.size()=" + currentDevices.size());

        //找到了需要关闭的设备
        for (int i = 0; i < currentDevices.size(); i++) {
            if (deviceId != null && deviceId.equals(currentDevices.get(i).getDeviceId())) {
                splayer.releaseScreen(i);

            }
        }


        // An online device goes back to DEVICE_UNCHECK, and any other device goes back to
        // DEVICE_NOT_CHECK. With a null id nothing matches, and only the adapter refresh runs.
        for (int i = 0; i < fourDeviceInfos.size(); i++) {
            if (deviceId != null && deviceId.equals(fourDeviceInfos.get(i).device.getDeviceId())) {
                Log.e(TAG, "i=" + i + ",fourDeviceInfos size =" + fourDeviceInfos.size());
                if (fourDeviceInfos.get(i).device.getOnlineType() == OnlineType.ONLINE)
                    fourDeviceInfos.get(i).deviceCheck = DeviceCheck.DEVICE_UNCHECK;
                else
                    fourDeviceInfos.get(i).deviceCheck = DeviceCheck.DEVICE_NOT_CHECK;

                Log.i(TAG, " currentFourDeviceInfosHashMap.containsKey(deviceId) :" + (currentFourDeviceInfos.containsKey(deviceId)));


                // Once removed from the map, the device is left out of the next
                // playSelectedDevices, onResume rebuild and saveFourDeviceIds.
                currentFourDeviceInfos.remove(deviceId);

                Log.i(TAG, " currentFourDeviceInfosHashMap.containsKey(deviceId) :" + (currentFourDeviceInfos.containsKey(deviceId)));
            }
        }
        deviceListAdapter.setData(fourDeviceInfos);
    }


    @Override
    public void showMessage(String img_path) {
        // Each device whose id appears anywhere in the path string gets that path as its preview
        // image, and the list is then redrawn.
        for (int i = 0; i < fourDeviceInfos.size(); i++) {
            if (img_path.contains(fourDeviceInfos.get(i).device.getDeviceId()))
                fourDeviceInfos.get(i).img_path = img_path;
        }
        deviceListAdapter.setData(fourDeviceInfos);
    }


    @Override
    public void onSwitchToMobile() {
        // Playback stops, and clearing mobilePlaying lets the mobile play button or a return to
        // wifi start it again.
        splayer.stopAll();
        mobilePlaying = false;
        layout_mobile_play_control.setVisibility(View.VISIBLE);
    }


    //初始化四个预览位
    public void arrangeDevices(List<Device> devices) {
        // Only the adapter list is cleared. currentFourDeviceInfos keeps whatever was put into it
        // earlier.
        fourDeviceInfos.clear();

        //读取存储的四个deviceId
        Device device1 = null;
        Device device2 = null;
        Device device3 = null;
        Device device4 = null;
        Device currentDevice = null;
        // The current device is the one whose id equals the plugin key. If several match, the last
        // one wins.
        for (Device device : devices) {
            if (device.getDeviceId().equals(VelravikApplication.getInstance().getPluginKey())) {
                currentDevice = device;
            }
        }


        // Each device is compared with all four stored slot ids. The current device is never taken
        // for a slot, so it is not previewed twice. A slot whose stored value matches no device
        // stays null.
        for (Device device : devices) {
            if (PreferenceStore.getInstance(BaseApplication.appContext).getString3("Four_video_device_id_1" + VelravikApplication.getInstance().getSessionToken(), "").equals(device.getDeviceId())) {
                if (currentDevice == null || !device.getDeviceId().equals(currentDevice.getDeviceId()))
                    device1 = device;
            }
            if (PreferenceStore.getInstance(BaseApplication.appContext).getString3("Four_video_device_id_2" + VelravikApplication.getInstance().getSessionToken(), "").equals(device.getDeviceId())) {
                if (currentDevice == null || !device.getDeviceId().equals(currentDevice.getDeviceId()))
                    device2 = device;
            }
            if (PreferenceStore.getInstance(BaseApplication.appContext).getString3("Four_video_device_id_3" + VelravikApplication.getInstance().getSessionToken(), "").equals(device.getDeviceId())) {
                if (currentDevice == null || !device.getDeviceId().equals(currentDevice.getDeviceId()))
                    device3 = device;
            }
            if (PreferenceStore.getInstance(BaseApplication.appContext).getString3("Four_video_device_id_4" + VelravikApplication.getInstance().getSessionToken(), "").equals(device.getDeviceId())) {
                if (currentDevice == null || !device.getDeviceId().equals(currentDevice.getDeviceId()))
                    device4 = device;
            }

        }

        //按照初始化值进行顺序重排，并将当前的设备呈现在第一位
        int n = 0;

        if (currentDevice != null) {
            Log.i(TAG, "当前设备  " + currentDevice.getDeviceId());

            // Removing the device before re-adding it at the front keeps it in the list only once.
            devices.remove(currentDevice);
            devices.add(0, currentDevice);

            currentFourDeviceInfos.put(currentDevice.getDeviceId(), createFourDeviceInfo(currentDevice));

            n++;
        }
        if (device1 != null) {
            Log.i(TAG, "第二屏  " + device1.getDeviceId());

            devices.remove(device1);
            devices.add(n, device1);

            n++;
            currentFourDeviceInfos.put(device1.getDeviceId(), createFourDeviceInfo(device1));

        }
        if (device2 != null) {
            Log.i(TAG, "第三屏  " + device2.getDeviceId());

            devices.remove(device2);
            devices.add(n, device2);
            n++;
            currentFourDeviceInfos.put(device2.getDeviceId(), createFourDeviceInfo(device2));

        }
        if (device3 != null) {
            Log.i(TAG, "第四屏  " + device3.getDeviceId());

            devices.remove(device3);
            devices.add(n, device3);
            n++;

            currentFourDeviceInfos.put(device3.getDeviceId(), createFourDeviceInfo(device3));
        }

        if (device4 != null) {
            Log.i(TAG, "第四屏  " + device4.getDeviceId());

            devices.remove(device4);
            devices.add(n, device4);
            // The fourth slot is only previewed while fewer than four entries exist. Example: the
            // current device plus devices 1 to 3 already fill four entries, so device4 is moved in
            // the list but not put in the map.
            if (currentFourDeviceInfos.size() < 4)
                currentFourDeviceInfos.put(device4.getDeviceId(), createFourDeviceInfo(device4));

        }


        // New FourDeviceInfo objects are built from the reordered list, so check state set on
        // these does not reach the map's entries.
        for (Device d : devices) {
            fourDeviceInfos.add(createFourDeviceInfo(d));
        }

    }


    /**
     * 自动切换移动流量
     */
    @OnClick(R.id.iv_item_auto_rl)
    void onClickAotuUseMobile() {
        autoUseMobile = !autoUseMobile;
        // The selected state of the icon mirrors the flag.
        iv_item_auto.setSelected(autoUseMobile);

    }

    /**
     * 使用移动流量播放
     */
    @OnClick(R.id.mobile_play_rl)
    void onClickPlaybyMobile() {
        // If playback has already started, the click does nothing.
        if (mobilePlaying) return;
        if (autoUseMobile) {
            // The choice is saved only when it is on, so turning it off is never written here.
            FileUtils.saveAutoUseMobile(deviceId, autoUseMobile);
        }
        // The guest flag makes onResume skip the mobile prompt and play straight away.
        VelravikApplication.getInstance().setGuest(true);
        playSelectedDevices();
        layout_mobile_play_control.setVisibility(View.GONE);
        ToastUtil.show(BaseApplication.appContext, R.string.mobile_play_tip);

    }

    /**
     * 完全退出全屏模式
     */
    @OnClick(R.id.btn_land_back)
    void onClickBack() {
        // When one screen is enlarged, the first press goes back to the split view. Only a press
        // in split view finishes the activity.
        if (splayer.getIsLarger()) {
            splayer.splitScreen();
        } else {
            activity.finish();
        }
    }


    @OnClick(R.id.btn_open_list)
    void onClickOpenDeviceList() {
        OpenDeviceList.setVisibility(View.GONE);
        DeviceListLayout.setVisibility(View.VISIBLE);

    }

    @OnClick(R.id.btn_close_list)
    void onClickCloseDeviceList() {
        OpenDeviceList.setVisibility(View.VISIBLE);
        DeviceListLayout.setVisibility(View.GONE);

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The saved locale is applied again before super handles the change, so resources resolve
        // in that language.
        LanguageUtil.changeLanguage(BaseApplication.appContext, VelravikApplication.getInstance().getLocale());
        super.onConfigurationChanged(newConfig);
        Log.i(TAG, "onConfigurationChanged: " + newConfig.orientation);
        adjustLayoutForOrientation();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = LayoutInflater.from(activity).inflate(R.layout.fragment_special_video_four, null);
        // Views must be bound before the player, the presenters and initDeviceList touch them.
        ButterKnife.bind(this, rootView);
        splayer.setCanScale(false);
        initPresenter();

        playerPresenter = new TosPresenterImpl(this);


        // Default playback starts before initDeviceList, which expects the player to be
        // initialised.
        startDefaultPlay();
        initDeviceList();

        // The mobile presenter is created last. onResume calls isMobileNetwork on it, and onResume
        // runs after onCreateView.
        presenter = new MobilePlayPresenter(this);
        presenter.subscribe();

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        this.destroyed = true;
        // The current map is written back to the per-session slots so the next launch can restore
        // the same devices.
        saveFourDeviceIds();


        if (presenter != null) {
            presenter.stop();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        // Playback stops on pause, and mobilePlaying is cleared so a later play request is not
        // skipped.
        splayer.stopAll();
        mobilePlaying = false;
        unregisterScreenShotReceiver();
    }


    @Override
    public void onVideoStartFailed() {
    }

    @Override
    public void onVideoRunning() {
    }


    @Override
    public void onResume() {
        super.onResume();
        // On a mobile network without the guest flag, only the prompt is shown: nothing plays, the
        // screenshot receiver is not registered and paused stays true.
        if (presenter.isMobileNetwork() && !VelravikApplication.getInstance().getGuest()) {
            layout_mobile_play_control.setVisibility(View.VISIBLE);
        } else {
            checkedDevices.clear();

            tvLandTitle.setText(VelravikApplication.getInstance().getProductName());

            currentDevices.clear();

            // currentDevices is rebuilt in map order so that index i is the screen index given to
            // each terms callback.
            if (!currentFourDeviceInfos.isEmpty()) {
                List<String> ids = new ArrayList<>(currentFourDeviceInfos.keySet());
                for (String id : ids) {
                    currentDevices.add(currentFourDeviceInfos.get(id).device);
                }
            }
            Log.d(TAG, "onResume(),currentFourDeviceInfosHashMap:" + currentFourDeviceInfos.size());
            Log.d(TAG, "onResume(),list.size():" + currentDevices.size());

            for (int i = 0; i < currentDevices.size(); i++) {
                // Each previewed device gets its own terms check, and its callback carries the
                // device's screen index i.
                playerPresenter.checkTermsStatus(currentDevices.get(i).getDeviceId(), currentDevices.get(i).isMy(),
                        new SpecialVideoFourGDAgreementCallback(this, i));
            }
            registerScreenShotReceiver();
            // 播放选中设备
            onResult(replacedDeviceId, replacedFourIndex);
            paused = false;
        }


    }


    @Override
    public void onSwitchToWifi() {
        Log.w(TAG, "showNotifyView mobile  -->  wifi");
        // This does nothing if playback is already running.
        if (mobilePlaying) return;
        // 播放选中设备
        playSelectedDevices();
        layout_mobile_play_control.setVisibility(View.GONE);

    }


    public void loadSelectedDevices() {
        Log.i(TAG, "setChooseDevices()");
        List<String> localSelectedIdList = null;

        // The stored selection is one string of ids separated by semicolons.
        String selectedIds = PreferenceStore.getInstance(BaseApplication.appContext)
                .getString3("multi_channel_same_screen_select_device_ids", "");
        if (TextUtils.isEmpty(selectedIds)) {
            Log.e(TAG, "no devices selected!");
            localSelectedIdList = null;

        } else {
            // Example: "a;b;c" writes a, b and c to slots 1 to 3, leaves slot 4 as the placeholder
            // and sets selectedCount to 3.
            localSelectedIdList = Arrays.asList(selectedIds.split(";"));
        }

        // An empty selection writes nothing, so the slots keep what was stored before.
        if (localSelectedIdList != null) {
            selectedCount = localSelectedIdList.size();

            //移除所有存储的deviceId
            for (int i = 1; i < 5; i++) {
                PreferenceStore.getInstance(BaseApplication.appContext).putString2("Four_video_device_id_" + i + VelravikApplication.getInstance().getSessionToken(), "重置之前的存储");
            }

            if (localSelectedIdList != null && !localSelectedIdList.isEmpty()) {
                int j = 0;
                for (String id : localSelectedIdList) {
                    j++;
                    PreferenceStore.getInstance(BaseApplication.appContext).putString2("Four_video_device_id_" + j + VelravikApplication.getInstance().getSessionToken(), id);
                }
            }
        } else {
            Log.e(TAG, "localSelectedIdList is null！");
        }
    }


    private FourDeviceInfo createFourDeviceInfo(Device device) {
        FourDeviceInfo fourDeviceInfo = new FourDeviceInfo();
        fourDeviceInfo.device = device;
        // Every new entry starts as DEVICE_NOT_CHECK.
        fourDeviceInfo.deviceCheck = DeviceCheck.DEVICE_NOT_CHECK;

        File f = FilePathUtil.getDevicePreviewFile(VelravikApplication.getInstance().getApplicationContext(), device.getDeviceId());
        // A preview image path is set only when the device's preview file exists on disk.
        if (f != null && f.exists()) {
            fourDeviceInfo.img_path = f.getAbsolutePath();
        }
        return fourDeviceInfo;
    }


    @Override
    public void onClear() {

    }

    @Override
    public void showOptions(int option, String[] fileList) {

    }

    public static SpecialVideoFourGDFragment newInstance(String devId, DeviceCategory playMode) {
        SpecialVideoFourGDFragment fragment = new SpecialVideoFourGDFragment();
        fragment.setDeviceId(devId);

        fragment.setPlayMode(playMode);
        // The slots are written here, before the view is created, so the arrangeDevices call
        // inside onCreateView reads this selection.
        fragment.loadSelectedDevices();


        fragment.setUserVisible(true);
        return fragment;
    }


    @Override
    public void showFileWithPath(PlayState state, @Nullable String filePath) {
    }

    @Override
    public void onVideoEnded() {
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {
    }


    @Override
    public void showNoData() {

    }


    @Override
    public void showFileAt(String filename, PlayState state) {
        switch (state) {
            case RUNNING:
                // The screen is kept on once any file reports RUNNING. Nothing in this method
                // turns it off again.
                fragmentRl.setKeepScreenOn(true);
                break;
            default:
                break;
        }

    }


    @Override
    public void onTermsReady(String version, String defaultVersion, String bundle) {

    }


    /**
     * 直接从设备缓存获得全部设备，并排序得到所有设备
     */
    List<Device> allDevices;


    void showTermsOfServiceDialog(FourDeviceInfo fourDeviceInfo, String effectiveVersion, int position) {

        Log.d(TAG, "onTermOfServiceResult d=" + LogRedactor.mask(fourDeviceInfo.device.getDeviceId()));
        TosDialog termOfServiceDialog = TosDialog.create(getContext());
        // showLoadingAndGetStatus reads this flag. While it is true, the map swap is skipped.
        termOfServiceShowing = true;
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Touches outside the dialog do not dismiss it.
        termOfServiceDialog.setCanceledOnTouchOutside(false);

        termOfServiceDialog.setDevice(fourDeviceInfo.device);
        termOfServiceDialog.setOnCancelListener(new SpecialVideoFourGDCancelListener(this, termOfServiceDialog));
        // The terms listener receives the device, the effective version and the list position so
        // it can go on with the pick after acceptance.
        termOfServiceDialog.setTermsListener(new SpecialVideoFourGDTermsDialogListener(this, fourDeviceInfo, effectiveVersion, position)).show();

        // The dismiss listener is attached after show(). It still takes effect for the later
        // dismissal.
        termOfServiceDialog.setOnDismissListener(new SpecialVideoFourGDDismissListener(this));
    }


    void showLoadingAndGetStatus(int position, FourDeviceInfo fourDeviceInfo) {
        Log.w(TAG, "OnDeviceListLayoutItemClickListener + deviceId : " + fourDeviceInfo.device.getDeviceId() + " posintiin : " + position + ",replacedFourIndex=" + replacedFourIndex);

        // A slot of -1 leaves the player untouched, but the map is still updated below.
        if (replacedFourIndex != -1) {
            splayer.replaceDevice(fourDeviceInfo.device, replacedFourIndex);
        }


        // Replacement keeps the slot's position. For example, the map A, B, C with B replaced by D
        // becomes A, D, C.
        if (replacedDeviceId != null
                && !currentFourDeviceInfos.isEmpty()
                && currentFourDeviceInfos.containsKey(replacedDeviceId)) {

            Log.i(TAG, "currentFourDeviceInfos.indexOf(replacedFourDeviceInfo): " + replacedDeviceId);
            Log.i(TAG, "fourDeviceInfo.device.getDeviceId(): " + fourDeviceInfo.device.getDeviceId());


            if (!termOfServiceShowing) {
                // The map is rebuilt so the new id takes the replaced one's position in the order.
                LinkedHashMap<String, FourDeviceInfo> reordered = new LinkedHashMap<>();
                for (String key : currentFourDeviceInfos.keySet()) {
                    if (key.equals(replacedDeviceId)) {
                        reordered.put(fourDeviceInfo.device.getDeviceId(), fourDeviceInfo);
                    } else {
                        reordered.put(key, currentFourDeviceInfos.get(key));
                    }
                }
                currentFourDeviceInfos = reordered;
            }

        } else {
            // If the id is new, it is added at the end. If it is already a key, re-putting it
            // keeps its old position and only updates the value.
            currentFourDeviceInfos.put(fourDeviceInfo.device.getDeviceId(), fourDeviceInfo);
        }


        // onResult receives the picked device's id and the current slot, which starts the terms
        // check and playback.
        onResult(fourDeviceInfo.device.getDeviceId(), replacedFourIndex);
    }


    @Override
    public void onResult(String id, int index) {
        Device device = DeviceCache.getInstance().getDevice(id);
        Log.w(TAG, "id=" + id + ", new idx=" + index);

        // A -1 leaves the remembered slot unchanged, so a later onResume still targets the
        // previous slot.
        if (index != -1)
            replacedFourIndex = index;

        // An id missing from the cache stops the flow here: no terms check runs, and the pending
        // replacement is dropped.
        if (device == null) {
            Log.w(TAG, "device == null");
            replacedDeviceId = null;
            return;
        }

        // Playback continues in the retry task after terms are checked. That task gets the
        // original index, which may be -1.
        playerPresenter.checkTermsStatus(id, device != null ? device.isMy() : false,
                new TosStatusListener(this, id, index));
    }

}
