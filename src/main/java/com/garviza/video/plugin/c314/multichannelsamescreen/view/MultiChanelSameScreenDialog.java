/*
 * Bottom-anchored dialog that lets the user pick devices for a multi-channel same-screen view and
 * remembers the picks in preferences between showings. The constructor inflates and binds the
 * layout and wires a two-column grid whose adapter is given the dialog's devices list. show()
 * reads the saved ids, sorts the cached devices, rebuilds that list through loadDevices and
 * prepareDevice, and refreshes the adapter before the window appears. OK writes the checked ids
 * back under SELECTED_IDS_KEY, dismisses the dialog and starts the multi-channel playback
 * activity; Cancel only dismisses.
 */
package com.garviza.video.plugin.c314.multichannelsamescreen.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.foundation.file.FilePathUtil;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.control.view.ViewUtils;
import com.garviza.video.plugin.c314.multichannelsamescreen.adapter.MCSSDeviceListAdapter;
import com.garviza.video.plugin.playback.test.IJKMutichanelActivity;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceCheck;
import com.velravik.sdk.utils.LogUtil;
import com.velravik.sdk.utils.device.DeviceHelper;
import com.zendanor.video.storage.PreferenceStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiChanelSameScreenDialog extends Dialog {

    /**
     * Preference key for the chosen device ids, stored as one string with each id followed by ";"
     * (e.g. "a;b;"); onClickOk writes it and show reads it.
     */
    public static final String SELECTED_IDS_KEY = "multi_channel_same_screen_select_device_ids";
    private static final String TAG = "MultiChanelSameScreenDialog";

    public enum ButtonAction {
        OK, CANCEL
    }

    /**
     * The adapter receives this list in setupRecyclerView. loadDevices clears and refills this
     * same instance instead of replacing it, and show then calls notifyDataSetChanged.
     */
    private List<Device> devices = new ArrayList<>();


    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.velravik_info_dialog_cancel_btn)
    TextView mCancel;
    @BindView(R.id.velravik_info_dialog_ok_btn)
    TextView mOk;

    private MCSSDeviceListAdapter adapter;
    private DeviceSelectListener listener;

    public MultiChanelSameScreenDialog(Context context) {
        super(context, R.style.common_dialog_style);
        View contentView = getLayoutInflater().inflate(R.layout.multi_channel_same_screen_dialog_layout, null);
        // The content is MATCH_PARENT wide and WRAP_CONTENT tall, so its height comes from the
        // layout. The window params below stretch it to full width and pin it to the bottom.
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binding has to happen before setupRecyclerView, because that method dereferences
        // mRecyclerView.
        ButterKnife.bind(this, contentView);
        setupRecyclerView();
        // A transparent background and zero decor padding remove the default dialog frame, so the
        // content reaches the screen edges.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }

    public static MultiChanelSameScreenDialog create(Context context) {
        return new MultiChanelSameScreenDialog(context);
    }

    @OnClick(R.id.velravik_info_dialog_cancel_btn)
    public void onClickCancel(View view) {
        dismiss();
    }

    @OnClick(R.id.velravik_info_dialog_ok_btn)
    public void onClickOk(View view) {
        // Builds the id string with a trailing separator. With A checked, B unchecked and C
        // checked, the result is "A;C;". If nothing is checked, an empty string is saved, and the
        // next show falls back to the plugin key.
        StringBuilder builder = new StringBuilder();
        List<Device> deviceList = adapter.getDeviceList();
        for (int i = 0; i < deviceList.size(); i++) {
            if (deviceList.get(i).deviceCheck == DeviceCheck.DEVICE_CHECKED) {
                builder.append(deviceList.get(i).getDeviceId()).append(";");
            }
        }
        String selectedDeviceIds = builder.toString();
        LogUtil.d(TAG, "onClickOk, local selected ids : " + selectedDeviceIds);
        PreferenceStore.getInstance(getContext()).putString2(SELECTED_IDS_KEY, selectedDeviceIds);

        dismiss();
        Intent mIntent = new Intent(getContext(), IJKMutichanelActivity.class);
        getContext().startActivity(mIntent);

    }

    @Override
    public void show() {
        // The empty default means a dialog that has never been confirmed takes the plugin-key
        // branch below.
        String selectedIds = PreferenceStore.getInstance(getContext()).getString3(SELECTED_IDS_KEY, "");
        LogUtil.d(TAG, "show, local selected ids : " + selectedIds);
        List<Device> allDevices = DeviceCache.getInstance().getAllDevices();
        // Sorting happens before loadDevices, so grid order follows the comparator, except for the
        // plugin-key device, which loadDevices moves to the front.
        DeviceHelper.sortVideoDevice(allDevices, new DeviceHelper.DeviceComparator());
        // With no saved ids, only the plugin key is preselected. Otherwise "A;C;" splits to
        // ["A","C"], because String.split drops trailing empty strings.
        if (TextUtils.isEmpty(selectedIds)) {
            loadDevices(allDevices, Arrays.asList(VelravikApplication.getInstance().getPluginKey()));
        } else {
            loadDevices(allDevices, Arrays.asList(selectedIds.split(";")));
        }
        // Mode 1 gives the grid a fixed 360dp height instead of a weighted share of the parent.
        setLayoutMode(1);
        // This refresh is needed because loadDevices changed the adapter's list without notifying
        // it.
        adapter.notifyDataSetChanged();
        super.show();
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new MCSSDeviceListAdapter(getContext());
        adapter.setDeviceList(devices);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Each device is marked by prepareDevice. The device whose id equals the plugin key is
     * inserted at index 0, and the others are appended in incoming order. If several devices had
     * that id, the last one processed would end up first.
     */
    public void loadDevices(List<Device> deviceList, List<String> selectedDeviceIds) {
        devices.clear();
        for (Device d : deviceList) {
            if(d.getDeviceId().equals(VelravikApplication.getInstance().getPluginKey())){
                devices.add(0, prepareDevice(d, selectedDeviceIds));
            }else {
                devices.add(prepareDevice(d, selectedDeviceIds));
            }
        }
    }

    /**
     * Mutates and returns the same Device object. It is marked checked when its id is in
     * selectedDeviceIds or equals the plugin key, so the plugin-key device is checked even if the
     * saved string omits it; otherwise it is unchecked. img_path is set only when a preview file
     * exists, and otherwise keeps its previous value.
     */
    private Device prepareDevice(Device d, List<String> selectedDeviceIds) {
        if ((selectedDeviceIds != null && selectedDeviceIds.contains(d.getDeviceId())) || (TextUtils.equals(d.getDeviceId(), VelravikApplication.getInstance().getPluginKey()))) {
            d.deviceCheck = DeviceCheck.DEVICE_CHECKED;
        } else {
            d.deviceCheck = DeviceCheck.DEVICE_UNCHECK;
        }
        File infoFile = FilePathUtil.getDevicePreviewFile(VelravikApplication.getInstance().getApplicationContext(), d.getDeviceId());
        if (infoFile != null && infoFile.exists()) {
            d.img_path = infoFile.getAbsolutePath();
        }
        return d;
    }

    public void setListener(DeviceSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Mode 1 uses a fixed 360dp height with weight 0. Any other value uses zero height with weight
     * 1, so the grid fills the remaining space. The cast requires the RecyclerView's parent to be
     * a LinearLayout.
     */
    public void setLayoutMode(int layoutMode) {
        if (layoutMode == 1) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
            layoutParams.height = ViewUtils.dpToPx(360);
            layoutParams.weight = 0;
            mRecyclerView.setLayoutParams(layoutParams);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mRecyclerView.getLayoutParams();
            layoutParams.height = 0;
            layoutParams.weight = 1;
            mRecyclerView.setLayoutParams(layoutParams);

        }
    }

    public interface DeviceSelectListener {
        void onSelected(List<Device> deviceList);
    }
}
