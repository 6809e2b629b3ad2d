/*
 * Keeps its own copy of the device list and gives each item a player that is pointed at a device
 * when bound and stopped when recycled. boundHolders tracks the holders currently showing a
 * device, and pause and resume walk only over them. Both setData and setLayoutMode rebind every
 * item, and a rebind to the same device leaves its playback running.
 */
package com.garviza.video.plugin.c314.multichannelsamescreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garviza.video.plugin.R;
import com.velravik.player.SPlayer;
import com.velravik.player.controller.PlayTarget;
import com.velravik.player.window.WindowController;
import com.velravik.player.window.WindowMode;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.device.params.DeviceCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen devices seen together: each item is a one-window player showing one device's live
 * video, in a list or a two-column grid.
 */
public class ChooseMCSSDeviceListAdapter extends RecyclerView.Adapter<ChooseMCSSDeviceListAdapter.ViewHolder> {

    private final Context context;
    private final List<Device> devices = new ArrayList<>();
    private final List<ViewHolder> boundHolders = new ArrayList<>();
    private DeviceCategory category;
    private boolean autoPlay;
    private WindowController.LayoutMode layoutMode = WindowController.LayoutMode.List;

    public ChooseMCSSDeviceListAdapter(Context context) {
        this.context = context;
    }

    /**
     * With autoPlay each device's live video starts as soon as its item is shown.
     */
    public void setData(List<Device> devices, DeviceCategory category, boolean autoPlay) {
        // The caller's list is copied, so later changes to it show only after another setData; a
        // null list gives no items.
        this.devices.clear();
        if (devices != null) {
            this.devices.addAll(devices);
        }
        this.category = category;
        this.autoPlay = autoPlay;
        notifyDataSetChanged();
    }

    public void setLayoutMode(WindowController.LayoutMode layoutMode) {
        this.layoutMode = layoutMode;
        notifyDataSetChanged();
    }

    public void pause() {
        for (ViewHolder holder : boundHolders) {
            holder.player.pauseChannel(holder.target);
        }
    }

    public void resume() {
        for (ViewHolder holder : boundHolders) {
            holder.player.resumeChannel(holder.target);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mcss_channel, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Device device = devices.get(position);
        holder.name.setText(device.getAlias());
        // Heights are in dp and scaled by density: at density 3.0 a grid item is 330 px high and a
        // list item 630 px.
        ViewGroup.LayoutParams params = holder.player.getLayoutParams();
        // The grid shows two smaller windows a row.
        params.height = (int) (context.getResources().getDisplayMetrics().density
                * (layoutMode == WindowController.LayoutMode.GRID ? 110 : 210));
        holder.player.setLayoutParams(params);
        PlayTarget target = new PlayTarget.DeviceTarget(device.getDeviceId());
        // PlayTarget equality decides whether the holder already shows this device. If it does,
        // binding only updates the name and height and leaves the channel as it is, even when
        // autoPlay has changed.
        if (!target.equals(holder.target)) {
            if (holder.target != null) {
                // The previous device's channel is stopped before the player is given the new
                // source.
                holder.player.stopChannelFlags(holder.target, false, true);
            }
            holder.target = target;
            holder.player.setSource(device);
            holder.player.setPlayDevice(device);
            // Without autoPlay the player gets its source and device, but no channel is started
            // here.
            if (autoPlay) {
                holder.player.startChannel(target, true);
            }
        }
        // A holder bound again at a new position would otherwise be listed twice and then paused
        // or resumed twice.
        if (!boundHolders.contains(holder)) {
            boundHolders.add(holder);
        }
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        super.onViewRecycled(holder);
        // Stopping here and clearing target sends the next bind of this holder down the new-device
        // path, even for the same device.
        if (holder.target != null) {
            holder.player.stopChannelFlags(holder.target, false, true);
            holder.target = null;
        }
        boundHolders.remove(holder);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final SPlayer player;
        final TextView name;
        PlayTarget target;

        ViewHolder(View itemView) {
            super(itemView);
            player = itemView.findViewById(R.id.splayer);
            name = itemView.findViewById(R.id.tv_mcss_device_name);
            // Each holder's player is set to one window once, at creation; later binds reuse that
            // window.
            player.initWindow(WindowMode.One, false);
        }
    }
}
