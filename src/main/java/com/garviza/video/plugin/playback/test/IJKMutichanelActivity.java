/*
 * Shows up to four live camera feeds at once in a landscape 2×2 grid, with a side list of cached
 * devices for choosing what each grid cell plays. setupPlayers builds two parallel lists from the
 * device cache and a saved selection. channelBeans holds one bean per grid cell, padded with empty
 * placeholders to exactly four. listBeans holds the entries for the side list. Each cell's bean
 * owns its video presenter, which updatePlayerItem creates lazily once the device's terms of
 * service are agreed. Clicks move currentPosition and selectedDeviceId, which refreshDeviceList
 * mirrors into the list; onResume starts playback and registers listeners that onPause removes
 * after stopping every presenter.
 */
package com.garviza.video.plugin.playback.test;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.VelravikApplication;

import com.garviza.config.PluginConfig;
import com.garviza.foundation.device.DeviceIdUtil;
import com.garviza.foundation.file.FilePathUtil;
import com.garviza.foundation.logger.Log;
import com.garviza.foundation.privacy.LogRedactor;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.control.view.ViewUtils;
import com.garviza.video.plugin.panorama.test.adapter.DeviceListAdapter;
import com.garviza.video.plugin.panorama.test.cloud.MultiChannelBean;
import com.garviza.video.plugin.databinding.ActivityIjkmutichanelBinding;
import com.garviza.video.plugin.databinding.ItemIjkMutiBinding;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceCheck;
import com.velravik.sdk.utils.LanguageUtil;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.base.context.BaseApplication;
import com.zendanor.video.tos.DeviceTermsRecord;
import com.zendanor.video.tos.TermsCallback;
import com.zendanor.video.agreement.terms.TermsDialog;
import com.zendanor.video.tos.TermsPresenter;
import com.zendanor.video.tos.TosPresenterImpl;
import com.zendanor.video.tos.TosStatusHelper;
import com.zendanor.video.storage.PreferenceStore;
import com.zendanor.video.util.LocalFileUtil;
import com.fenravio.libijkplayer.network.NetworkLiveData;
import com.fenravio.libijkplayer.network.NetType2;
import com.fenravio.libijkplayer.network.NetTypeUtil;
import com.fenravio.libijkplayer.presenter.IjkVideoPresenter;
import com.fenravio.libijkplayer.report.status.PlaybackStatus;
import com.fenravio.libijkplayer.report.status.PlaybackStatusRegistry;
import com.huawei.smarthome.external.devicecontrol.SmarthomeManager2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The terms presenter created in onCreate receives this activity as its TermsCallback, and the
 * many small listener and task classes are handed this activity so they can call back into its
 * package-visible methods.
 */
public class IJKMutichanelActivity extends BaseActivity implements TermsCallback {

    ActivityIjkmutichanelBinding binding;
    String TAG = "IJKMutichanelActivity";

    /**
     * One bean per grid cell, indexed like playerItems; setupPlayers rebuilds it, and it is
     * exactly four long afterwards, with placeholder beans standing in for empty cells.
     */
    ArrayList<MultiChannelBean> channelBeans;
    /**
     * Side-list beans, one per cached device, built by cloning the cell beans and the devices left
     * unplaced; alternate is true for entries placed in a cell and false for the rest.
     */
    ArrayList<MultiChannelBean> listBeans = new ArrayList<>();
    // Set once live was started on mobile data; the disconnect check then restarts it.
    boolean started;
    DeviceListAdapter deviceListAdapter;


    long[] clickTimes = new long[2];
    /**
     * Device ID of the cell last chosen by single click or list pick; refreshDeviceList compares
     * every list entry against it, and bindSmarthomeService checks its online state.
     */
    String selectedDeviceId;
    /**
     * Bindings of the four grid cells in fixed order; index i here always pairs with
     * channelBeans.get(i).
     */
    ArrayList<ItemIjkMutiBinding> playerItems = new ArrayList<>();
    /**
     * Index of the selected cell, 0 to 3; click handlers clear the select flag at this index
     * before moving it to the new one.
     */
    int currentPosition = 0;

    TermsPresenter helper;

    /**
     * Used only to post the delayed DeviceConnectTask from updatePlayerItem.
     */
    private WeakHandler weakHandler = new WeakHandler(IJKMutichanelActivity.this);

    public boolean isDoubleClicked = false;


    /**
     * Sets the content view, keeps the screen on, forces landscape and full-screen, then fills the
     * grid and side list and wires the top-level buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        Log.w(TAG, "onCreate");

        binding = DataBindingUtil.setContentView(this, R.layout.activity_ijkmutichanel);
        binding.getRoot().setKeepScreenOn(true);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        hideSystemUi();

        // The translucent status flag is applied only from KitKat on, where the flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // setupPlayers must run here: onResume and onPause both iterate channelBeans, which stays
        // null until it runs, and onCreate always precedes them.
        setupPlayers();
        binding.closeButton.setOnClickListener(new CloseClickListener(IJKMutichanelActivity.this));
        helper = new TosPresenterImpl(this);
        binding.multiChannelButton.setOnClickListener(new MutichanelClickListener(IJKMutichanelActivity.this));

        binding.singleChannelButton.setOnClickListener(new MutichanelClickListener2(IJKMutichanelActivity.this));

        // The terms layout's play button gets the auto-play listener, while its checkbox stays
        // hidden.
        binding.termsLayout.playButton.setOnClickListener(new AutoPlayClickListener(IJKMutichanelActivity.this));//自动播放

        binding.termsLayout.autoCheck.setVisibility(View.GONE);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.w(TAG, "onDestroy");

    }

    /**
     * Marks each running presenter's shared playback status as Pause before stopping it; because
     * updatePlayerItem calls playLive only when that status is not Playing, this is what lets
     * onResume restart the stream.
     */
    @Override
    protected void onPause() {
        super.onPause();

        for (MultiChannelBean multiChannelBean : channelBeans) {
            IjkVideoPresenter Presenter = multiChannelBean.getChannelConfig();
            if (Presenter != null) {
                PlaybackStatusRegistry.getInstance().getStatus(Presenter.getDeviceId()).setPlayState(PlaybackStatus.PlayState.Pause);//单独修改页面播放状态
                Presenter.stopPlayback();
            }
        }
        // Second pass stops each presenter again and calls bindDeviceId with the bean's current
        // device ID; cell i pairs with player item i, so a device swapped in by onDeviceSelected
        // is the one bound.
        for (int i = 0; i < channelBeans.size(); i++) {
            IjkVideoPresenter Presenter = channelBeans.get(i).getChannelConfig();
            if (Presenter != null) {
                Presenter.stopPlayback();
                playerItems.get(i).playerView.bindDeviceId(channelBeans.get(i).getDevice().getDeviceId());
            }
        }
        // Undoes the registrations made in onResume, so the disconnect receiver and network
        // observer are active only while the activity is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(deviceReceiver);
        NetworkLiveData.getInstance(this).removeObservers(this);

    }

    /**
     * Playback starts right away unless the network is 4G and the autoplay flag is false. For
     * example, on Wi-Fi the flag is ignored, and on 4G with the flag false nothing starts here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Log.w(TAG, "onResume");

        NetworkLiveData.getInstance(this).observe(this, new NetworkStateObserver(this));
        // The autoplay flag is read from a local file keyed by the plugin device's key, defaulting
        // to false when absent.
        boolean isAutoPlay = LocalFileUtil.readBoolean("autoplay", DeviceIdUtil.toKey(VelravikApplication.getInstance().getPluginKey()), false);
        if (NetTypeUtil.getNetType(this) != NetType2.NET_4G || isAutoPlay) {
            startAllPlayers();
        }
        // The action name joins a fixed prefix with the product series, so only disconnect
        // broadcasts for this series reach deviceReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("PlayDisConnect_Mutichanel" + PluginConfig.productSeries);
        LocalBroadcastManager.getInstance(this).registerReceiver(deviceReceiver, intentFilter);

    }

    /**
     * 隐藏状态栏
     */
    protected void hideSystemUi() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Immersive sticky keeps the navigation and status bars hidden, letting them reappear
            // only briefly after a swipe from the edge.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

        }
    }


    /**
     * Builds channelBeans and listBeans from the device cache, then wires click and retry
     * listeners for the four cells and the side-list adapter.
     */
    public void setupPlayers() {

        ViewUtils.initScreenMetrics(this);
        playerItems.add(binding.playerItem1);
        playerItems.add(binding.playerItem2);
        playerItems.add(binding.playerItem3);
        playerItems.add(binding.playerItem4);

        List<Device> allDevices = DeviceCache.getInstance().getAllDevices();// 获取全部设备
        // The fill loops below take devices in the order OnlineDeviceComparator leaves them, so
        // that order decides which devices get cells.
        Collections.sort(allDevices, new OnlineDeviceComparator(IJKMutichanelActivity.this));
        if (channelBeans!=null){
            channelBeans.clear();
        }

        if (listBeans!=null){
            listBeans.clear();
        }


        channelBeans = new ArrayList<>();

        // The saved value is one string holding the chosen device IDs; the empty default means no
        // layout has been saved.
        String localSelectedIds = PreferenceStore.getInstance(BaseApplication.context).getString3("multi_channel_same_screen_select_device_ids", "");
        Log.w(TAG, "localSelectedIds =" + localSelectedIds);


        // An empty preference means no saved layout: the current plugin device takes slot 0 when
        // the cache holds it, and online devices fill the remaining slots.
        if (TextUtils.isEmpty(localSelectedIds)) {// 第一次进入操作

            // Cell 0 goes to a clone of the plugin's own device, marked selected and checked; if
            // the cache lacks it, cell 0 falls to the first device the loop below places.
            Device cachedDevice = DeviceCache.getInstance().getDevice(VelravikApplication.getInstance().getPluginKey());
            if (cachedDevice != null) {
                Device currentDevice = (Device) cachedDevice.clone();//获取当前设备
                MultiChannelBean currentBean = createChannelBean(currentDevice);//创建bean
                currentBean.setDeviceCheck(DeviceCheck.DEVICE_CHECKED);
                currentBean.setSelect(true);
                currentBean.setAlternate(true);
                channelBeans.add(currentBean);

                MultiChannelBean currentListBean = (MultiChannelBean) currentBean.clone(); // 设备列表，用clone
                currentListBean.setAlternate(true);
                listBeans.add(currentListBean);
            }


            // Every other device lands in the list, but only online ones fill cells while fewer
            // than four are taken. For example, the plugin device plus devices A (online), B
            // (offline), and C, D, E (online) give cells plugin, A, C, D, while B and E appear in
            // the list with alternate false.
            for (int i = 0; i < allDevices.size(); i++) {

                Device device = allDevices.get(i);
                Device clone = (Device) device.clone();
                // Skips the plugin's own device, already placed in cell 0 above.
                if (device != null && !device.getDeviceId().equals(VelravikApplication.getInstance().getPluginKey())) {// 屏幕中显示的设备列表
                    MultiChannelBean multiChannelBean1 = createChannelBean(clone);
                    if (channelBeans.size() < 4 && device.getOnlineType() == OnlineType.ONLINE) {
                        channelBeans.add(multiChannelBean1);
                        multiChannelBean1.setAlternate(true);
                        MultiChannelBean multiChannelBean1Clone = (MultiChannelBean) multiChannelBean1.clone();
                        listBeans.add(multiChannelBean1Clone);
                    } else {
                        multiChannelBean1.setAlternate(false);
                        MultiChannelBean multiChannelBean1Clone = (MultiChannelBean) multiChannelBean1.clone();
                        listBeans.add(multiChannelBean1Clone);
                    }


                }


            }

            // Pads to four with placeholder beans whose device ID is the literal string "null",
            // the same marker createChannelBean checks, so every player cell has a bean.
            while (channelBeans.size() < 4) {
                Log.w(TAG, "localSelectedIds 如果设备小于四个 补虚拟的设备 ");
                MultiChannelBean multiChannelBean = new MultiChannelBean();
                multiChannelBean.setNoDevice(true);
                multiChannelBean.setSelect(false);
                multiChannelBean.setAggressTos(false);
                multiChannelBean.setBigScreen(false);
                Device device = new Device();
                device.setDeviceId("null");
                multiChannelBean.setDevice(device);
                channelBeans.add(multiChannelBean);
            }


        } else {// 用户不是第一次进入页面

            // Saved layout: the plugin device again takes cell 0, then devices whose ID appears in
            // the saved string fill the rest in sorted order.
            Device currentDevice = DeviceCache.getInstance().getDevice(VelravikApplication.getInstance().getPluginKey());
            if (currentDevice != null) {
                Device clone = (Device) currentDevice.clone();
                MultiChannelBean currentBean = createChannelBean(clone);
                currentBean.setDeviceCheck(DeviceCheck.DEVICE_CHECKED);
                currentBean.setSelect(true);
                currentBean.setAlternate(true);
                channelBeans.add(currentBean);

                MultiChannelBean currentListBean = (MultiChannelBean) currentBean.clone();
                currentListBean.setAlternate(true);
                listBeans.add(currentListBean);

            }

            for (int i = 0; i < allDevices.size(); i++) {// 普通的设备



                Device device = allDevices.get(i);
                Device clone = (Device) device.clone();//克隆设备

                // Matching uses String.contains on the saved string, so an ID counts as saved when
                // it occurs anywhere inside it. Unlike the first-visit branch, online state is not
                // checked, so a saved offline device still takes a cell.
                if (device != null && !device.getDeviceId().equals(VelravikApplication.getInstance().getPluginKey()) && localSelectedIds.contains(device.getDeviceId()) && channelBeans.size() < 4) {
                    MultiChannelBean multiChannelBean = createChannelBean(clone);
                    channelBeans.add(multiChannelBean);
                    multiChannelBean.setAlternate(true);
                    MultiChannelBean multiChannelBeanClone = (MultiChannelBean) multiChannelBean.clone();
                    listBeans.add(multiChannelBeanClone);
                    Log.w(TAG, "localSelectedIds 1111 =" + multiChannelBean.getDevice().getDeviceId());
                } else if (device != null && !device.getDeviceId().equals(VelravikApplication.getInstance().getPluginKey()) && (!localSelectedIds.contains(device.getDeviceId()) || channelBeans.size() >= 4)) {
                    MultiChannelBean multiChannelBean = createChannelBean(clone);
                    multiChannelBean.setAlternate(false);
                    MultiChannelBean multiChannelBeanClone = (MultiChannelBean) multiChannelBean.clone();
                    listBeans.add(multiChannelBeanClone);
                    Log.w(TAG, "localSelectedIds 2222 =" + multiChannelBean.getDevice().getDeviceId());
                }

            }

            Log.w(TAG, "localSelectedIds mutiChanelBeanArrayList.size = " + channelBeans.size());
            while (channelBeans.size() < 4) {
                Log.w(TAG, "localSelectedIds 如果设备小于四个 补虚拟的设备 ");
                MultiChannelBean channelBean = new MultiChannelBean();
                channelBean.setNoDevice(true);
                channelBean.setSelect(false);
                channelBean.setAggressTos(false);
                channelBean.setBigScreen(false);
                Device device = new Device();
                device.setDeviceId("null");
                channelBean.setDevice(device);
                channelBeans.add(channelBean);

            }


        }

        // Four beans always exist here, so i runs 0 to 3 and indexes playerItems directly;
        // DoubleClickListener and PlayerRetryListener receive the cell index.
        for (int i = 0; i < channelBeans.size(); i++) {
            Log.w(TAG, "localSelectedIds i= " + i);

            playerItems.get(i).rootLayout.setOnClickListener(new DoubleClickListener(IJKMutichanelActivity.this, i));
            playerItems.get(i).playerView.setInMuti(true);
            playerItems.get(i).playerView.setPlayerViewListener(new PlayerRetryListener(IJKMutichanelActivity.this,i));

        }

        // The title starts with cell 0's alias, matching the initial currentPosition of 0.
        binding.titleText.setText(channelBeans.get(0).getDevice().getAlias());//设置标题
        binding.deviceRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets listBeans itself, so refreshDeviceList can change the beans in place
        // and then call notifyDataSetChanged.
        deviceListAdapter = new DeviceListAdapter(this, listBeans);
        binding.deviceRecyclerView.setAdapter(deviceListAdapter);
        deviceListAdapter.setCloseClickCallback(new DeviceUncheckListener(IJKMutichanelActivity.this));
        deviceListAdapter.setDeviceClickCallback(new ItemClickListener(IJKMutichanelActivity.this));
    }

    /**
     * Binds the external device-control service, passing the app secret and this package name,
     * only when the selected device is in the cache and offline; OfflineHelpCallback3 handles the
     * result. Online or uncached selections do nothing.
     */
    void bindSmarthomeService() {
        if (DeviceCache.getInstance().getDevice(selectedDeviceId) != null && DeviceCache.getInstance().getDevice(selectedDeviceId).getOnlineType() == OnlineType.OFFLINE) {
            SmarthomeManager2.getInstance(VelravikApplication.getInstance().getAppSecret())
                    .bindService(BaseApplication.context, "com.garviza.video.plugin", new OfflineHelpCallback3(IJKMutichanelActivity.this));
        }

    }


    /**
     * Runs updatePlayerItem on each cell, which sizes the cell and starts or resumes playback
     * where terms are agreed; placeholder cells and cells without agreement only get their
     * placeholder view.
     */
    public void startAllPlayers() {
        for (int i = 0; i < channelBeans.size(); i++) {
            updatePlayerItem(i);
        }
    }

    /**
     * Player双击
     */
    public void onPlayerDoubleClick(int postion) {


        // Toggles one cell between grid size and enlarged; cells 0 and 1 share leftLayout, and
        // cells 2 and 3 share rightLayout. Enlarging cell 2, for example, hides leftLayout and
        // cell 3, and shrinking it shows cell 3 and both layouts again. The bigScreen flag records
        // the state that updatePlayerItem turns into a cell size.
        Log.w(TAG, "onDoubleClickPlayerItemView postion=" + postion);
        Log.w(TAG, "双击 postion=" + postion);

        if (!channelBeans.get(postion).isBigScreen()) {
            if (postion == 0) {

                binding.rightLayout.setVisibility(View.GONE);
                binding.leftLayout.setVisibility(View.VISIBLE);
                playerItems.get(postion + 1).rootLayout.setVisibility(View.GONE);
            } else if (postion == 1) {

                binding.rightLayout.setVisibility(View.GONE);
                binding.leftLayout.setVisibility(View.VISIBLE);
                playerItems.get(postion - 1).rootLayout.setVisibility(View.GONE);

            } else if (postion == 2) {
                binding.leftLayout.setVisibility(View.GONE);
                binding.rightLayout.setVisibility(View.VISIBLE);
                playerItems.get(postion + 1).rootLayout.setVisibility(View.GONE);
            } else if (postion == 3) {
                binding.leftLayout.setVisibility(View.GONE);
                binding.rightLayout.setVisibility(View.VISIBLE);
                playerItems.get(postion - 1).rootLayout.setVisibility(View.GONE);

            }
            channelBeans.get(postion).setBigScreen(true);


        } else {

            if (postion == 0) {

                playerItems.get(postion + 1).rootLayout.setVisibility(View.VISIBLE);
            } else if (postion == 1) {
                playerItems.get(postion - 1).rootLayout.setVisibility(View.VISIBLE);

            } else if (postion == 2) {
                playerItems.get(postion + 1).rootLayout.setVisibility(View.VISIBLE);
            } else if (postion == 3) {
                playerItems.get(postion - 1).rootLayout.setVisibility(View.VISIBLE);

            }

            binding.leftLayout.setVisibility(View.VISIBLE);
            binding.rightLayout.setVisibility(View.VISIBLE);
            channelBeans.get(postion).setBigScreen(false);

        }

        // Selection moves to the clicked cell, and both the old and new cells are redrawn, so the
        // old one loses its highlight and the new one gets its size.
        channelBeans.get(currentPosition).setSelect(false);
        channelBeans.get(postion).setSelect(true);
        updatePlayerItem(currentPosition);
        updatePlayerItem(postion);
        currentPosition = postion;
    }

    /**
     * Player单击
     */
    public void onPlayerSingleClick(int postion) {

        // Clicking the already selected cell does nothing. Otherwise selection, check state and
        // selectedDeviceId move to the new cell, the title changes unless the cell is a
        // placeholder, and the side list is refreshed to match.
        Log.w(TAG, "onSingleClickPlayerItemView postion=" + postion);

        if (currentPosition == postion) {
            return;
        }
        channelBeans.get(currentPosition).setSelect(false);
        channelBeans.get(currentPosition).setDeviceCheck(DeviceCheck.DEVICE_UNCHECK);
        channelBeans.get(postion).setSelect(true);
        channelBeans.get(postion).setDeviceCheck(DeviceCheck.DEVICE_CHECKED);
        selectedDeviceId = channelBeans.get(postion).getDevice().getDeviceId();

        if (!channelBeans.get(postion).isNoDevice()) {

            binding.titleText.setText(channelBeans.get(postion).getDevice().getAlias());
        }

        updatePlayerItem(currentPosition);
        updatePlayerItem(postion);
        currentPosition = postion;
        refreshDeviceList();


    }


    /**
     * Recomputes each list entry's check state from selectedDeviceId. The selected online device
     * is checked and scrolled to the top. Other online devices already placed in a cell
     * (alternate) become DEVICE_NOT_CHECK like offline ones, while the unplaced rest become
     * DEVICE_UNCHECK. Offline entries keep their select flag unchanged.
     */
    public void refreshDeviceList() {// 设备列表更新操作
        for (int i = 0; i < listBeans.size(); i++) {
            MultiChannelBean multiChannelBean = listBeans.get(i);
            if (multiChannelBean.getDevice().getOnlineType() == OnlineType.ONLINE) {
                if (multiChannelBean.isAlternate()) {
                    if (selectedDeviceId.equals(multiChannelBean.getDevice().getDeviceId())) {
                        multiChannelBean.setSelect(true);
                        multiChannelBean.setDeviceCheck(DeviceCheck.DEVICE_CHECKED);
                        // An offset of 0 puts the selected entry at the top of the visible list.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.deviceRecyclerView.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(i, 0);
                    } else {
                        multiChannelBean.setDeviceCheck(DeviceCheck.DEVICE_NOT_CHECK); // 设备置灰
                        multiChannelBean.setSelect(false);
                    }

                } else {

                    if (selectedDeviceId.equals(multiChannelBean.getDevice().getDeviceId())) {
                        multiChannelBean.setSelect(true);
                        multiChannelBean.setDeviceCheck(DeviceCheck.DEVICE_CHECKED);
                        LinearLayoutManager layoutManager = (LinearLayoutManager) binding.deviceRecyclerView.getLayoutManager();
                        layoutManager.scrollToPositionWithOffset(i, 0);
                    } else {
                        listBeans.get(i).setDeviceCheck(DeviceCheck.DEVICE_UNCHECK);
                        listBeans.get(i).setSelect(false);

                    }

                }


            } else {//设备离线
                Log.w(TAG, "44444 i= " + i);
                listBeans.get(i).setDeviceCheck(DeviceCheck.DEVICE_NOT_CHECK);
            }
        }

        deviceListAdapter.notifyDataSetChanged();
    }


    /**
     * Resizes one cell to 16:9 from the screen's shorter side, then chooses its content:
     * empty-cell placeholder, terms prompt, or live video. For example, on a 2340 × 1080 screen
     * maxHeight is 1080, so an enlarged cell is 1920 × 1080 and a grid cell is 960 × 540.
     */
    public void updatePlayerItem(int position) {


        IjkVideoPresenter Presenter;
        MultiChannelBean multiChannelBean = channelBeans.get(position);

        Log.d(TAG, "updatePlayerItem postion=" + position + ",getScreenHeightPixels=" + ViewUtils.getScreenHeight(this));
        int maxHeight;
        // Taking the shorter side keeps the size the same whichever orientation the stored screen
        // metrics describe.
        if (ViewUtils.getScreenHeight(this) > ViewUtils.getScreenWidth(this)) {
            maxHeight = ViewUtils.getScreenWidth(this);
        } else {
            maxHeight = ViewUtils.getScreenHeight(this);
        }
        if (multiChannelBean.isBigScreen()) {
            ViewGroup.LayoutParams layoutParams = playerItems.get(position).rootLayout.getLayoutParams();
            layoutParams.height = maxHeight;
            layoutParams.width = maxHeight * 16 / 9;
            playerItems.get(position).rootLayout.setLayoutParams(layoutParams);
            channelBeans.get(position).setBigScreen(true);

        } else {
            ViewGroup.LayoutParams layoutParams = playerItems.get(position).rootLayout.getLayoutParams();
            layoutParams.height = maxHeight / 2;
            layoutParams.width = layoutParams.height * 16 / 9;
            playerItems.get(position).rootLayout.setLayoutParams(layoutParams);
        }


        if (multiChannelBean != null) {
            boolean isNodevice = multiChannelBean.isNoDevice();
            // The highlight frame shows only on the selected cell in grid mode; an enlarged cell
            // never gets it.
            if (multiChannelBean.isSelect() && !multiChannelBean.isBigScreen()) {
                playerItems.get(position).rootLayout.setBackgroundResource(R.drawable.bg_ijk_muti_item);
            } else {
                playerItems.get(position).rootLayout.setBackground(null);
            }

            Log.d(TAG, "updatePlayerItem isNodevice=" + isNodevice);
            if (isNodevice) {
                playerItems.get(position).tvDeviceId.setVisibility(View.GONE);
                playerItems.get(position).playerView.setVisibility(View.GONE);
                playerItems.get(position).tvNoDevice.setVisibility(View.VISIBLE);
                playerItems.get(position).tvNoDevice.setText(R.string.wait_add_video);
                setPlaceholder(playerItems.get(position).tvNoDevice, R.drawable.ic_wushebei);
            } else {

                playerItems.get(position).tvDeviceId.setVisibility(View.GONE);
                playerItems.get(position).tvDeviceId.setText(multiChannelBean.getDevice().getDeviceId());
                playerItems.get(position).tvNoDevice.setVisibility(View.GONE);
                boolean agressTos = multiChannelBean.isAggressTos();
                Log.d(TAG, "updatePlayerItem agressTos=" + agressTos);
                if (agressTos) {
                    playerItems.get(position).tvTosPrivate.setVisibility(View.GONE);
                    playerItems.get(position).playerView.setVisibility(View.VISIBLE);
                    Presenter= multiChannelBean.getChannelConfig();
                    Log.d(TAG, "updatePlayerItem getDeviceId=" + multiChannelBean.getDevice().getDeviceId());
                    // A presenter is created once per bean and kept on it. This first start also
                    // replaces the retry listener set in setupPlayers with one bound to the
                    // presenter, and schedules DeviceConnectTask 5000 ms later.
                    if (Presenter == null) {

                        Presenter = new IjkVideoPresenter(VelravikApplication.getInstance().getApplicationContext(), multiChannelBean.getDevice().getDeviceId(), playerItems.get(position).playerView.getScale_texture_view(), playerItems.get(position).playerView.getmSurface(), true);
                        playerItems.get(position).playerView.setDeviceId(multiChannelBean.getDevice().getDeviceId());
                        multiChannelBean.setChannelConfig(Presenter);
                        playerItems.get(position).playerView.setPlayerViewListener(new RetryListener(IJKMutichanelActivity.this, Presenter));
                        Presenter.startLiveAuto();

                        if (weakHandler != null) {
                            weakHandler.postDelayed(new DeviceConnectTask(IJKMutichanelActivity.this, multiChannelBean, Presenter), 5000);
                        }

                    }else {
                        // An existing presenter is restarted only if the shared registry does not
                        // report Playing, so redraws from clicks leave a running stream alone.
                        PlaybackStatus.PlayState videoStatus = PlaybackStatusRegistry.getInstance().getStatus(multiChannelBean.getDevice().getDeviceId()).getPlayState();
                        Log.d(TAG, "updatePlayerItem videoStatus=" + videoStatus);
                        if (videoStatus != PlaybackStatus.PlayState.Playing) {
                            Log.d(TAG, "updatePlayerItem startLive=" + videoStatus);
                            Presenter.playLive(multiChannelBean.getDevice().getDeviceId());
                        }
                    }

                } else {
                    // Without agreement no presenter is created; the cell shows the privacy
                    // prompt, and clicking it passes the bean and cell index to
                    // DeviceItemClickListener.
                    playerItems.get(position).tvTosPrivate.setVisibility(View.VISIBLE);
                    playerItems.get(position).playerView.setVisibility(View.GONE);
                    setPlaceholder(playerItems.get(position).tvTosPrivate, R.drawable.icon_yinsi);
                    setPrivacyText(playerItems.get(position).tvTosPrivate);
                    playerItems.get(position).tvTosPrivate.setOnClickListener(new DeviceItemClickListener(IJKMutichanelActivity.this, multiChannelBean, position));
                }

            }


        }


    }

    /**
     * The body is empty, so terms text delivered through this callback is ignored.
     */
    @Override
    public void onTermsReady(String terms, String tag, String deviceID) {

    }


    /**
     * Holds the activity only through a WeakReference, so a pending delayed runnable does not by
     * itself keep a finished activity reachable. handleMessage ignores every message.
     */
    public static class WeakHandler extends Handler {
        WeakReference<IJKMutichanelActivity> activityRef;

        WeakHandler(IJKMutichanelActivity surfaceActivity) {
            this.activityRef = new WeakReference<>(surfaceActivity);
        }

        @Override
        public void handleMessage(Message msg) {

        }

    }

    /**
     * Builds a cell bean for a device. The ID string "null" yields a placeholder holding a fresh
     * device. Any other device gets its stored terms agreement (false when no record exists), its
     * preview image path as the tag when that file exists, and DEVICE_UNCHECK if online or
     * DEVICE_NOT_CHECK otherwise.
     */
    public MultiChannelBean createChannelBean(Device device) {
        MultiChannelBean multiChannelBean = new MultiChannelBean();
        if (device.getDeviceId().equals("null")) {
            Log.w(TAG, "device1 111111=" + device.getDeviceId());
            multiChannelBean.setNoDevice(true);
            multiChannelBean.setSelect(false);
            multiChannelBean.setAggressTos(false);
            multiChannelBean.setBigScreen(false);
            Device device2 = new Device();
            device2.setDeviceId("null");
            multiChannelBean.setDevice(device2);
            return multiChannelBean;

        } else {
            Log.w(TAG, "device1 222222=" + device.getDeviceId());
            multiChannelBean.setDevice(device);
            multiChannelBean.setBigScreen(false);
            DeviceTermsRecord deviceTermsObj = TosStatusHelper.getDeviceTermsObj(device.getDeviceId());
            if (deviceTermsObj != null) {
                multiChannelBean.setAggressTos(deviceTermsObj.isAgree());
            } else {
                multiChannelBean.setAggressTos(false);
            }
            multiChannelBean.setNoDevice(false);
            File devicePreviewFile = FilePathUtil.getDevicePreviewFile(VelravikApplication.getInstance().getApplicationContext(), device.getDeviceId());
            if (devicePreviewFile != null && devicePreviewFile.exists()) {
                multiChannelBean.setTag(devicePreviewFile.getAbsolutePath());
            }

            if (device.getOnlineType() == OnlineType.ONLINE) {
                multiChannelBean.setDeviceCheck(DeviceCheck.DEVICE_UNCHECK);
            } else {
                multiChannelBean.setDeviceCheck(DeviceCheck.DEVICE_NOT_CHECK);//离线的设备不能设置
            }

            return multiChannelBean;
        }
    }

    /**
     * Receives the multi-channel disconnect broadcast registered in onResume and schedules
     * PlayDisconnectCheckTask 5000 ms later on a Handler bound to the receiving thread's looper.
     */
    class PlayDisconnectReceiver extends BroadcastReceiver {
        final IJKMutichanelActivity activity = IJKMutichanelActivity.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            new Handler().postDelayed(new PlayDisconnectCheckTask(PlayDisconnectReceiver.this), 5000);
        }
    }

    /**
     * Created with the activity; this same instance is registered in onResume and unregistered in
     * onPause, and unregisterReceiver needs that match.
     */
    PlayDisconnectReceiver deviceReceiver = new PlayDisconnectReceiver();




    /**
     * Puts the device picked from the side list into the selected cell. An existing presenter is
     * switched to the new ID rather than recreated. The bean's device, flags and terms agreement
     * are replaced and the cell is redrawn, which resumes playback when the new device's terms are
     * agreed and its status is not Playing.
     */
    public void onDeviceSelected(MultiChannelBean multiChannelBean, int position) {
        if (channelBeans.get(currentPosition).getChannelConfig() != null) {
            channelBeans.get(currentPosition).getChannelConfig().switchDevice(multiChannelBean.getDevice().getDeviceId());
        }
        channelBeans.get(currentPosition).setDevice(multiChannelBean.getDevice());
        channelBeans.get(currentPosition).setAlternate(true);
        channelBeans.get(currentPosition).setSelect(true);
        channelBeans.get(currentPosition).setNoDevice(false);

        DeviceTermsRecord deviceTermsObj = TosStatusHelper.getDeviceTermsObj(multiChannelBean.getDevice().getDeviceId());
        if (deviceTermsObj != null) {
            channelBeans.get(currentPosition).setAggressTos(deviceTermsObj.isAgree());
        } else {
            channelBeans.get(currentPosition).setAggressTos(false);
        }
        selectedDeviceId = channelBeans.get(currentPosition).getDevice().getDeviceId();

        if (!channelBeans.get(currentPosition).isNoDevice()) {
            binding.titleText.setText(channelBeans.get(currentPosition).getDevice().getAlias());
        }
        playerItems.get(currentPosition).playerView.setDeviceId(multiChannelBean.getDevice().getDeviceId());
        updatePlayerItem(currentPosition);
        // The picked list entry is marked as placed before refreshDeviceList runs, so that pass
        // treats it as placed.
        listBeans.get(position).setAlternate(true);
        refreshDeviceList();
    }

    /**
     * Replaces a device's preview image. Any old file at the preview path is deleted first, and
     * the frame is grabbed from the presenter on the calling thread. CaptureThumbTask is then
     * handed the path and bitmap on an RxJava io worker; createChannelBean later reads that same
     * path as the bean tag.
     */
    void captureLocalThumb(String device_id, IjkVideoPresenter Presenter) {
        final File capture_path = FilePathUtil.getDevicePreviewFile(IJKMutichanelActivity.this, device_id);//获取设备缩略图存放路径
        Log.d(TAG, "captureLocalThumb, device_id =" + device_id);
        if (capture_path == null) { //如果返回null,不执行截屏操作
            Log.w(TAG, "captureLocalThumb, returned null");
            return;
        }
        if (capture_path.exists()) { //如果之前截屏存在
            boolean deleted = capture_path.delete();//删除
            Log.d(TAG, "captureLocalThumb, delete capture flag  " + deleted);
        }

        Log.d(TAG, "captureLocalThumb, capture path:" + capture_path.getPath());

        if (Presenter != null && !TextUtils.isEmpty(capture_path.getPath())) {
            Bitmap bitmap = Presenter.takePhoto();//执行截屏操作
            rx.schedulers.Schedulers.io().createWorker().schedule(new CaptureThumbTask(IJKMutichanelActivity.this, capture_path, bitmap));

        }
    }

    /**
     * Makes part of the privacy string bold and clickable. The character range is fixed per system
     * language, so it depends on the wording of the pri_tos resource. LinkMovementMethod is needed
     * for the ClickableSpan to receive taps.
     */
    private void setPrivacyText(TextView view) {

        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        ClickableLinkSpan link = new ClickableLinkSpan(IJKMutichanelActivity.this);
        SpannableStringBuilder pri = new SpannableStringBuilder(getString(R.string.pri_tos));
        if (LanguageUtil.isChineseSystem(IJKMutichanelActivity.this)) {
            pri.setSpan(boldSpan, 3, 7, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            pri.setSpan(link, 3, 7, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            pri.setSpan(boldSpan, 9, 23, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
            pri.setSpan(link, 9, 23, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        view.setText(pri);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Styles a placeholder text view with a black background, centred text, and the icon drawn
     * above the text at twice its minimum size. setCompoundDrawables uses the bounds set here, so
     * they must be set before the call. The resource text colour overrides the white set just
     * before it.
     */
    public void setPlaceholder(TextView view, int drawableResId) {
        Drawable startDrawable = VelravikApplication.getInstance().getContext().getResources().getDrawable(drawableResId);
        startDrawable.setBounds(0, 0, startDrawable.getMinimumWidth() * 2, startDrawable.getMinimumHeight() * 2);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.BLACK);
        view.setTextColor(Color.WHITE);
        view.setTextSize(14);
        view.setTextColor(VelravikApplication.getInstance().getContext().getResources().getColor(R.color.textcolor_no_device));
        view.setCompoundDrawables(null, startDrawable, null, null);
    }
    /**
     * Opens the terms dialog for one device. Outside taps do not dismiss it, a cancel goes to
     * DialogDismissListener3, and TermsDialogCallback receives the cell index, device and tag. The
     * device ID is redacted before logging.
     */
    void showTermsDialog(final Device d, final String tag, final int position) {
        Log.d(TAG, "onTermOfServiceResult d=" + LogRedactor.redact(d.getDeviceId()));
        final TermsDialog dialog = TermsDialog.create(IJKMutichanelActivity.this);


        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(new DialogDismissListener3(IJKMutichanelActivity.this, dialog));
        dialog.setListener(new TermsDialogCallback(IJKMutichanelActivity.this, position, d, tag)).show();
        dialog.setOnDismissListener(new EmptyDismissListener(IJKMutichanelActivity.this));
    }




}
