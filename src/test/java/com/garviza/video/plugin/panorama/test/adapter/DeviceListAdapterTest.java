/*
 * Builds DeviceListAdapter over three MultiChannelBean rows, one for each DeviceCheck state, shows
 * it in a RecyclerView sized by hand, and checks each row's views and which taps reach the two
 * callbacks. Rows are read by child index, which matches adapter position because the list is laid
 * out from the top and never scrolled.
 */
package com.garviza.video.plugin.panorama.test.adapter;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplicationTest;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.panorama.test.cloud.MultiChannelBean;
import com.velravik.sdk.platform.constant.device.OnlineType;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.entity.device.DeviceCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class DeviceListAdapterTest {

    /**
     * Wraps a device with the given online state in a bean whose check state is set after
     * construction; the alias comes from the id, so a gives Camera a.
     */
    private static MultiChannelBean bean(String id, OnlineType online, DeviceCheck check) {
        Device device = new Device();
        device.setDeviceId(id);
        device.setAlias("Camera " + id);
        device.setOnlineType(online);
        MultiChannelBean bean = new MultiChannelBean(device, false, true, false);
        bean.setDeviceCheck(check);
        return bean;
    }

    @Test
    public void multiChannelListShowsStatesAndReportsTaps() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<MultiChannelBean> beans = new ArrayList<>();
        beans.add(bean("a", OnlineType.ONLINE, DeviceCheck.DEVICE_CHECKED));
        beans.add(bean("b", OnlineType.ONLINE, DeviceCheck.DEVICE_UNCHECK));
        beans.add(bean("c", OnlineType.OFFLINE, DeviceCheck.DEVICE_NOT_CHECK));
        DeviceListAdapter adapter = new DeviceListAdapter(activity, beans);
        List<String> taps = new ArrayList<>();
        // Each callback appends a tagged id to taps, so the final list records both which
        // callbacks ran and in what order.
        adapter.setDeviceClickCallback((view, position, device) -> taps.add("play " + device.getDevice().getDeviceId()));
        adapter.setCloseClickCallback((view, position, deviceId) -> taps.add("close " + deviceId));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // Measuring and laying out the list directly at 600x1500 makes it create its row views
        // now, with room for all three rows.
        activity.setContentView(list, new FrameLayout.LayoutParams(600, 1500));
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 1500);

        View playing = list.getChildAt(0);
        View free = list.getChildAt(1);
        View offline = list.getChildAt(2);
        assertEquals("Camera a", ((TextView) playing.findViewById(R.id.device_name)).getText().toString());
        // A checked row shows both its close button and its selection mark, while an unchecked row
        // hides the close button.
        assertEquals(View.VISIBLE, playing.findViewById(R.id.close_device_video).getVisibility());
        assertEquals(View.VISIBLE, playing.findViewById(R.id.device_list_image_select).getVisibility());
        assertEquals(View.GONE, free.findViewById(R.id.close_device_video).getVisibility());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.device_list_image_offine).getVisibility());
        // An offline row is dimmed to exactly half opacity, and the delta of 0 demands an exact
        // match.
        assertEquals(0.5f, offline.findViewById(R.id.device_list_layout).getAlpha(), 0f);

        // Only a free device starts playing; a playing one can be closed.
        playing.findViewById(R.id.device_list_image).performClick();
        free.findViewById(R.id.device_list_image).performClick();
        offline.findViewById(R.id.device_list_image).performClick();
        playing.findViewById(R.id.close_device_video).performClick();
        assertEquals(List.of("play b", "close a"), taps);
    }
}
