/*
 * Shows each FourDeviceInfo as a card with its alias, a preview picture and a look that follows
 * its deviceCheck. setData copies the given list, so later changes to the caller's list only show
 * after the next setData. A tap on the card goes to the OnDeviceClickListener with the whole item,
 * and a tap on the close mark goes to the OnItemClickListener with only the device id. Either
 * listener may be unset, and that tap then does nothing.
 */
package com.garviza.video.plugin.c314.four.adapter;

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
import com.garviza.video.plugin.c314.four.model.FourDeviceInfo;
import com.velravik.sdk.platform.entity.device.DeviceCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * The device list of the four-screen view. Tapping a device asks to put it on screen; the close
 * mark of a device on screen (CHECKED) takes it off. A device that can't be put on screen
 * (NOT_CHECK) is dimmed.
 */
public class DevceListAdapter extends RecyclerView.Adapter<DevceListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        /**
         * Gets the id of the device whose close mark was tapped, with the holder's adapter
         * position at the time of the tap.
         */
        void onItemClick(View view, int pos, String deviceId);
    }

    public interface OnDeviceClickListener {
        void onDeviceClick(View view, int position, FourDeviceInfo item);
    }

    private final Context context;
    private final List<FourDeviceInfo> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private OnDeviceClickListener onDeviceClickListener;

    public DevceListAdapter(Context context) {
        this.context = context;
    }

    /**
     * infos must not be null, since addAll would throw. The old items are cleared first so nothing
     * is listed twice, and then every row is redrawn.
     */
    public void setData(List<FourDeviceInfo> infos) {
        data.clear();
        data.addAll(infos);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnDeviceClickListener(OnDeviceClickListener listener) {
        this.onDeviceClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_four_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final FourDeviceInfo info = data.get(position);
        holder.name.setText(info.device.getAlias());
        if (info.img_path != null) {
            // The file is decoded on the main thread at each bind. A path that can't be decoded
            // gives a null bitmap, which leaves the preview empty.
            holder.preview.setImageBitmap(BitmapFactory.decodeFile(info.img_path));
        } else {
            holder.preview.setImageResource(R.drawable.default_video_preview);
        }
        // Only NOT_CHECK dims the card, to 40% opacity. Alpha and close visibility are set on
        // every bind because holders are reused and would otherwise keep the look of the last item
        // they showed.
        holder.itemView.setAlpha(info.deviceCheck == DeviceCheck.DEVICE_NOT_CHECK ? 0.4f : 1f);
        holder.close.setVisibility(info.deviceCheck == DeviceCheck.DEVICE_CHECKED ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeviceClickListener != null) {
                    // The position is read when the tap happens, so it follows moves, and it is -1
                    // (NO_POSITION) if the row was removed in the meantime. info is the item
                    // captured at bind time.
                    onDeviceClickListener.onDeviceClick(v, holder.getAdapterPosition(), info);
                }
            }
        });
        holder.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition(), info.device.getDeviceId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView preview;
        final TextView name;
        final TextView close;

        ViewHolder(View itemView) {
            super(itemView);
            preview = itemView.findViewById(R.id.iv_four_device_preview);
            name = itemView.findViewById(R.id.tv_four_device_name);
            close = itemView.findViewById(R.id.tv_four_device_close);
        }
    }
}
