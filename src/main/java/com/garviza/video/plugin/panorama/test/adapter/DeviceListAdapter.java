/*
 * Feeds a RecyclerView with one row per MultiChannelBean: each row shows a thumbnail loaded with
 * Glide from the bean's tag or a default drawable, an offline badge, the device alias, and a
 * selection look driven by the bean's DeviceCheck state. Taps are not handled here; each bind
 * attaches two listener objects that hold this adapter, the row position and the bean, and they
 * call whichever device or close callback is set at tap time. The list is held by reference, and
 * updateDevices swaps it and rebinds every row.
 */
package com.garviza.video.plugin.panorama.test.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.panorama.test.cloud.MultiChannelBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.DeviceCheck;

import java.util.List;

/**
 * 设备列表的适配器
 */
public class DeviceListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    String tag = "DeviceListAdapter";
    /**
     * Held by reference; later edits the owner makes to the same list show only once the view is
     * told to rebind, for example through updateDevices.
     */
    private List<MultiChannelBean> devices ;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Package-visible so the listener classes can read it at tap time; while null, image taps do
     * nothing.
     */
    DeviceClickCallback deviceClickCallback;
    CloseClickCallback closeClickCallback ;

    public DeviceListAdapter(Context context, List<MultiChannelBean> devices) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

        this.devices = devices;
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemView, @SuppressLint("RecyclerView") final int position) {
        // The listeners created below capture this position, so they report the position the row
        // had when it was last bound.
        MultiChannelBean channelBean = devices.get(position);
        DevceListViewHolder multiVideoHolder = (DevceListViewHolder) itemView;
        int defaultImg = R.drawable.video_default_diagram;
        // A non-null tag is loaded as the image source with both memory and disk caching off, so
        // each bind loads it afresh; any load error falls back to the default diagram.
        if (channelBean.getTag() != null) {
            Glide.with(VelravikApplication.getInstance().getApplicationContext()).load(channelBean.getTag()).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).apply(new RequestOptions().error(defaultImg)).error(defaultImg).into(multiVideoHolder.deviceListImage);
        } else {
            Glide.with(VelravikApplication.getInstance().getApplicationContext()).load(defaultImg).apply(new RequestOptions().error(defaultImg)).error(defaultImg).into(multiVideoHolder.deviceListImage);
        }
        // Any online type other than ONLINE, null included, shows the offline badge.
        if (channelBean.getDevice().getOnlineType() == OnlineType.ONLINE) {
            multiVideoHolder.deviceListImageOffine.setVisibility(View.GONE);
        } else {
            multiVideoHolder.deviceListImageOffine.setVisibility(View.VISIBLE);
        }
        multiVideoHolder.deviceName.setText((channelBean.getDevice().getAlias()));
        // Three looks: checked shows the select mark and the close control at full opacity;
        // unchecked hides both at full opacity; any other state, null included, hides both and
        // dims the whole row to half opacity.
        if(channelBean.getDeviceCheck() == DeviceCheck.DEVICE_CHECKED){
            setItemState(multiVideoHolder,true,View.VISIBLE);
        }else if(channelBean.getDeviceCheck() == DeviceCheck.DEVICE_UNCHECK){
            setItemState(multiVideoHolder,false,View.GONE);
        }else {
            multiVideoHolder.deviceListImageSelect.setVisibility(View.INVISIBLE);
            multiVideoHolder.closeDeviceVideo.setVisibility(View.GONE);
            multiVideoHolder.deviceListLayout.setAlpha(0.5f);
        }
        // Fresh listeners are set on every bind because holders are reused for other positions,
        // and old listeners would still carry the previous bean and position.
        multiVideoHolder.closeDeviceVideo.setOnClickListener(new CloseDeviceClickListener(this,position,channelBean));
        multiVideoHolder.deviceListImage.setOnClickListener(new DeviceCheckClickListener(this,channelBean,position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = inflater.inflate(R.layout.item_device_recyclerview, parent, false);
        return new DevceListViewHolder(inflate);
    }

    /**
     * The passed list replaces the current one outright, and every row is rebound rather than only
     * the changed ones.
     */
    public synchronized void updateDevices(@NonNull List<MultiChannelBean> devices) {
        this.devices= devices;
        notifyDataSetChanged();
    }

    /**
     * Shared by the checked and unchecked branches; both restore full opacity, undoing the dimming
     * a recycled holder may still carry from a row in another state.
     */
    private void setItemState(DevceListViewHolder multiVideoHolder, boolean isSelect, int visibility) {
        multiVideoHolder.deviceListImageSelect.setVisibility(isSelect?View.VISIBLE:View.INVISIBLE);
        multiVideoHolder.closeDeviceVideo.setVisibility(visibility);
        multiVideoHolder.deviceListLayout.setAlpha(1f);
    }

    public static class DevceListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.device_list_layout)
        RelativeLayout deviceListLayout;
        @BindView(R.id.device_body)
        RelativeLayout deviceBody;
        @BindView(R.id.device_list_image)
        ImageView deviceListImage;
        @BindView(R.id.device_list_image_offine)
        ImageView deviceListImageOffine;
        @BindView(R.id.device_list_image_select)
        ImageView deviceListImageSelect;
        @BindView(R.id.close_device_video)
        TextView closeDeviceVideo;
        @BindView(R.id.device_name)
        TextView deviceName;
        public DevceListViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through the generated binding class; the returned
            // unbinder is not kept, so these views are never unbound here.
            ButterKnife.bind(this,itemView);
        }
    }



    public void setDeviceClickCallback(DeviceClickCallback deviceClickCallback) {
        this.deviceClickCallback = deviceClickCallback;
    }

    public void setCloseClickCallback(CloseClickCallback closeClickCallback) {
        this.closeClickCallback = closeClickCallback;
    }

    /**
     * The third argument is the whole bean despite its parameter name, unlike the close callback,
     * which gets only the id string.
     */
    public interface DeviceClickCallback{
         void onDeviceClick(View view, int position, MultiChannelBean deviceId);
    }

    public interface CloseClickCallback{
        void onCloseClick(View view, int position, String deviceId);
    }
}
