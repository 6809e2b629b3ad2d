/*
 * Binds each device's name, stored preview image (or a default picture when it has no path) and
 * checked state, all read from the Device object itself. Tapping an item flips that device's
 * deviceCheck and redraws the list. The selection therefore lives in the Device objects of the
 * list that setDeviceList handed over. getDeviceList returns that same list, so the choice is read
 * back from it.
 */
package com.garviza.video.plugin.c314.multichannelsamescreen.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garviza.video.plugin.R;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceCheck;

import java.util.List;

/**
 * The devices offered for viewing together, each with its last preview picture. A tap checks or
 * unchecks a device; the list is the dialog's own, so the choice is read back from it.
 */
public class MCSSDeviceListAdapter extends RecyclerView.Adapter<MCSSDeviceListAdapter.ViewHolder> {

    private final Context context;
    private List<Device> deviceList;

    public MCSSDeviceListAdapter(Context context) {
        this.context = context;
    }

    public void setDeviceList(List<Device> deviceList) {
        // The list is kept by reference, not copied, and no redraw is requested here, so the
        // caller must notify after setting it.
        this.deviceList = deviceList;
    }

    public List<Device> getDeviceList() {
        return deviceList;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mcss_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final Device device = deviceList.get(position);
        holder.name.setText(device.getAlias());
        if (device.img_path != null) {
            // The file is decoded again on every bind. If decoding fails, the bitmap is null and
            // the preview is left empty.
            holder.preview.setImageBitmap(BitmapFactory.decodeFile(device.img_path));
        } else {
            holder.preview.setImageResource(R.drawable.default_video_preview);
        }
        holder.check.setSelected(device.deviceCheck == DeviceCheck.DEVICE_CHECKED);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle changes the shared Device object, and the redraw of the whole list
                // then shows the new check mark.
                device.deviceCheck = device.deviceCheck == DeviceCheck.DEVICE_CHECKED
                        ? DeviceCheck.DEVICE_UNCHECK : DeviceCheck.DEVICE_CHECKED;
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before any list is set, the adapter shows no items.
        return deviceList == null ? 0 : deviceList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView preview;
        final TextView name;
        final ImageView check;

        ViewHolder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.iv_mcss_device_preview);
            name = itemView.findViewById(R.id.tv_mcss_device_name);
            check = itemView.findViewById(R.id.iv_mcss_device_check);
        }
    }
}
