/*
 * Butter Knife style binding for the device list row holder: the constructor looks up each of the
 * seven row views by id in the inflated layout and stores it in the holder, and unbind drops those
 * references again. The holder's fields are usable only after this constructor has run, and unbind
 * may succeed only once per binding.
 */
package com.garviza.video.plugin.panorama.test.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garviza.video.plugin.R;

public class DeviceListAdapter$DevceListViewHolder_ViewBinding implements Unbinder {
    private DeviceListAdapter.DevceListViewHolder holder;

    @UiThread
    public DeviceListAdapter$DevceListViewHolder_ViewBinding(DeviceListAdapter.DevceListViewHolder viewHolder, View view) {
        this.holder = viewHolder;
        // Each lookup throws if the layout lacks the id or the view there has a different type;
        // the quoted field name is used in that error message.
        viewHolder.deviceListLayout = Utils.findRequiredViewAsType(view, R.id.device_list_layout, "field 'deviceListLayout'", RelativeLayout.class);
        viewHolder.deviceBody = Utils.findRequiredViewAsType(view, R.id.device_body, "field 'deviceBody'", RelativeLayout.class);
        viewHolder.deviceListImage = Utils.findRequiredViewAsType(view, R.id.device_list_image, "field 'deviceListImage'", ImageView.class);
        viewHolder.deviceListImageOffine = Utils.findRequiredViewAsType(view, R.id.device_list_image_offine, "field 'deviceListImageOffine'", ImageView.class);
        viewHolder.deviceListImageSelect = Utils.findRequiredViewAsType(view, R.id.device_list_image_select, "field 'deviceListImageSelect'", ImageView.class);
        viewHolder.closeDeviceVideo = Utils.findRequiredViewAsType(view, R.id.close_device_video, "field 'closeDeviceVideo'", TextView.class);
        viewHolder.deviceName = Utils.findRequiredViewAsType(view, R.id.device_name, "field 'deviceName'", TextView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        DeviceListAdapter.DevceListViewHolder viewHolder = this.holder;
        // The holder reference is cleared along with the view fields, so a second unbind call
        // finds null and falls through to the exception below.
        if (viewHolder != null) {
            this.holder = null;
            viewHolder.deviceListLayout = null;
            viewHolder.deviceBody = null;
            viewHolder.deviceListImage = null;
            viewHolder.deviceListImageOffine = null;
            viewHolder.deviceListImageSelect = null;
            viewHolder.closeDeviceVideo = null;
            viewHolder.deviceName = null;
            return;
        }
        // Reached only when this binding was already unbound, or was created with a null holder.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
