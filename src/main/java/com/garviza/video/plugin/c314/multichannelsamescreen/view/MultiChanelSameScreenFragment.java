/*
 * Hosts a RecyclerView of chosen devices, shown as a vertical list or a two-column grid, and
 * forwards the fragment's pause and resume to the adapter. onCreateView binds the views, then
 * setupRecyclerView picks a layout manager for the current viewMode and gives the adapter the
 * stored devices and category. toggleViewMode switches the adapter's mode and the layout manager
 * together at runtime, so the two stay in step.
 */
package com.garviza.video.plugin.c314.multichannelsamescreen.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.multichannelsamescreen.adapter.ChooseMCSSDeviceListAdapter;
import com.velravik.player.window.WindowController;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.base.context.BaseFragment;
import com.zendanor.video.device.params.DeviceCategory;

import java.util.List;

/**
 * Shows the chosen devices either as a list or as a two-column grid. Devices and category
 * must be set (via newInstance) before onCreateView, because setupRecyclerView hands them to the
 * adapter.
 */
public class MultiChanelSameScreenFragment extends BaseFragment {
    private static final String TAG = "MultiChanelSameScreenFr";
    @BindView(R.id.recycle_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_hint)
    TextView mTvHint;

    private ChooseMCSSDeviceListAdapter adapter;
    private List<Device> devices;
    private DeviceCategory category;
    /**
     * Starts as List. setupRecyclerView reads it to choose the first layout manager, and
     * toggleViewMode flips it afterwards.
     */
    private WindowController.LayoutMode viewMode = WindowController.LayoutMode.List;

    public static final int MAX_DEVICE_COUNT = 10;
    public static final String FAKE_ADD_DEVICE_NAME = "FakeAddDeviceName";

    private void setupRecyclerView() {
        // Keeps the screen awake while this view is attached and visible.
        mRecyclerView.setKeepScreenOn(true);
        // Holds up to four off-screen item views before they go back to the shared pool, so
        // scrolling back a little reuses them without rebinding.
        mRecyclerView.setItemViewCacheSize(4);
        if (viewMode == WindowController.LayoutMode.List) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        } else {
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        }
        adapter = new ChooseMCSSDeviceListAdapter(getContext());
        adapter.setData(devices, category, true);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Devices and category are stored directly on the instance rather than in an arguments Bundle.
     */
    public static MultiChanelSameScreenFragment newInstance(List<Device> devices, DeviceCategory category) {
        MultiChanelSameScreenFragment fragment = new MultiChanelSameScreenFragment();
        fragment.setDevices(devices);
        fragment.setCategory(category);
        return fragment;
    }

    public WindowController.LayoutMode getViewMode() {
        return viewMode;
    }

    /**
     * Requires onCreateView to have run, since adapter and mRecyclerView are assigned there.
     * viewMode is updated last, so getViewMode reports the new mode once this method returns.
     */
    public void toggleViewMode() {
        if (viewMode == WindowController.LayoutMode.List) {
            adapter.setLayoutMode(WindowController.LayoutMode.GRID);
            mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
            viewMode = WindowController.LayoutMode.GRID;
        } else {
            adapter.setLayoutMode(WindowController.LayoutMode.List);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            viewMode = WindowController.LayoutMode.List;
        }
    }

    public void setCategory(DeviceCategory category) {
        this.category = category;
    }

    public void setDevices(List<Device> devices) {
        this.devices = devices;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the returned root is attached by the fragment framework.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_multi_chanel_same_screen, null);
        ButterKnife.bind(this, rootView);
        setupRecyclerView();
        if (!TextUtils.equals("gd01", "az05c")) {
            mTvHint.setVisibility(View.GONE);
        }
        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
        LogUtil.d(TAG, "onPause");
        // The adapter is paused and resumed with the fragment's lifecycle; both calls rely on
        // onCreateView having created the adapter.
        adapter.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.d(TAG, "onResume");
        adapter.resume();
    }
}
