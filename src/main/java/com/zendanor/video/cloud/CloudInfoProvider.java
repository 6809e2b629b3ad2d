/*
 * Fetches cloud service info for one device or a device list, and builds the banner shown when
 * that service is near expiry, expired or not opened. Each fetch picks its sources from a
 * DataSourcePolicy: a CloudInfoCache read, a cloud-service request built from DeviceChannel lists,
 * or both joined with concat, where takeFirst keeps the first acceptable result. Single-device
 * server results pass through a doOnNext step that writes them to CloudInfoCache. getCloudStatus
 * turns the server's cloud state plus user cloud info into the CloudDetailState that
 * buildCloudView then dispatches on to pick a banner layout.
 */
package com.zendanor.video.cloud;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import de.keyboardsurfer.android.widget.crouton.Configuration;
import de.keyboardsurfer.android.widget.crouton.Crouton;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.platform.cache.DeviceCache;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.CloudState;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.constant.cloud.UseType;
import com.velravik.sdk.platform.constant.device.ProductType;
import com.velravik.sdk.platform.entity.cloud.DeviceChannel;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;
import com.velravik.sdk.platform.entity.device.Device;
import com.velravik.sdk.platform.result.cloud.GetCloudStateResult;
import com.zendanor.video.cloud.model.CloudDetailState;
import com.zendanor.video.cloud.model.CloudInfo;
import com.zendanor.video.device.cache.CloudInfoCache;
import com.zendanor.video.device.params.DataSourcePolicy;
import com.zendanor.video.device.util.ViewIdGenerator;
import com.fenravio.libijkplayer.R;

import rx.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloudInfoProvider {
    /**
     * Log tag also used by CloudInfoZipper and the cache-update actions in this package.
     */
    static final String TAG = "w";

    /**
     * Under CACHE_FIRST and SERVER_FIRST, the second source is subscribed only if the first
     * completes without a match; takeFirst emits the first list whose size equals the device
     * count, then completes, and completes empty if neither source matches. Example: three devices
     * and a cached list of two skip the cache result and wait for the server list. DEFAULT emits
     * the cache list and then the server list, unfiltered.
     */
    public static Observable<List<CloudInfo>> getCloudInfoList(List<Device> devices, DataSourcePolicy achievetype) {
        if (achievetype == DataSourcePolicy.CACHE_ONLY) {
            return fetchListFromCache(devices);
        }
        if (achievetype == DataSourcePolicy.SERVER_ONLY) {
            return fetchListFromServer(devices);
        }
        if (achievetype == DataSourcePolicy.CACHE_FIRST) {
            return Observable.concat(fetchListFromCache(devices), fetchListFromServer(devices)).takeFirst(new CacheFirstListSizeFilter(devices));
        }
        if (achievetype == DataSourcePolicy.SERVER_FIRST) {
            return Observable.concat(fetchListFromServer(devices), fetchListFromCache(devices)).takeFirst(new ServerFirstListSizeFilter(devices));
        }
        if (achievetype == DataSourcePolicy.DEFAULT) {
            return Observable.concat(fetchListFromCache(devices), fetchListFromServer(devices));
        }
        // A null policy or any value not handled above yields an error Observable instead of
        // throwing.
        return Observable.error(new Exception("Not support achievetype"));
    }

    /**
     * Requests the state of this one device's channel and subscribes on the io scheduler, so the
     * request work runs off the caller's thread. A null device leaves the channel list empty
     * because toChannels skips nulls.
     */
    public static Observable<GetCloudStateResult> getCloudState(Device device) {
        return Velravik.get().getCloudService().getCloudState(1, toChannels(Arrays.asList(new Device[]{device}))).subscribeOn(rx.schedulers.Schedulers.io());
    }

    /**
     * Sorts in place with CloudInfoComparator, so the passed list must be mutable.
     */
    public static void sortCloudInfos(List<CloudInfo> cloudInfos) {
        Collections.sort(cloudInfos, new CloudInfoComparator());
    }

    /**
     * Builds one DeviceChannel per device in input order, each with the fixed second argument 1; a
     * null list gives an empty list rather than null.
     */
    private static List<DeviceChannel> toChannels(List<Device> devices) {
        List<DeviceChannel> deviceChannels = new ArrayList();
        if (devices != null) {
            for (Device device : devices) {
                // Null entries are skipped, so the channel list can be shorter than the device
                // list.
                if (device != null) {
                    deviceChannels.add(new DeviceChannel(device.getDeviceId(), 1));
                }
            }
        }
        return deviceChannels;
    }

    /**
     * The whole device list is emitted once and converted by DeviceIdExtractor and then
     * CloudInfoLoader into a single list; no scheduler is applied, so this runs on the subscribing
     * thread.
     */
    private static Observable<List<CloudInfo>> fetchListFromCache(List<Device> devices) {
        return Observable.just(devices).map(new DeviceIdExtractor()).map(new CloudInfoLoader());
    }

    /**
     * Zips the per-group requests with CloudInfoListFlattener, so one combined list is emitted
     * only after every group has answered, and an error in any group fails the whole result.
     */
    private static Observable<List<CloudInfo>> fetchListFromServer(List<Device> devices) {
        return Observable.zip(fetchGroupedCloudInfo(devices), new CloudInfoListFlattener());
    }

    /**
     * NOT_SUPPERT gives NOT_SUPPORT; NOT_OPEN gives HAS_EXPIRED when the use type is USED, else
     * NOT_OPEN. For other states the expiry, compared in milliseconds against the clock, decides:
     * past gives HAS_EXPIRED, inside the window gives NEAR_EXPIRE, later gives OPENED_NORMAL.
     * Example: expiry three days from now is not below now but is below now plus 604800000, so
     * NEAR_EXPIRE.
     */
    static CloudDetailState getCloudStatus(CloudState cloudState, UserCloudInfo cloudInfo) {
        if (cloudState == CloudState.NOT_SUPPERT) {
            Log.e(TAG, "state" + CloudState.NOT_SUPPERT);
            return CloudDetailState.NOT_SUPPORT;
        } else if (cloudState == CloudState.NOT_OPEN) {
            if (cloudInfo.getUseType() == UseType.USED) {
                Log.e(TAG, "state" + CloudState.NOT_OPEN);
                return CloudDetailState.HAS_EXPIRED;
            }
            return CloudDetailState.NOT_OPEN;
        } else if (cloudInfo == null) {
            Log.e(TAG, "state" + CloudDetailState.OPENED_NORMAL);
            return CloudDetailState.OPENED_NORMAL;
        } else {
            Log.e(TAG, cloudInfo.getExpireTime() + ",now:" + System.currentTimeMillis());
            // Each test reads the clock again; an expiry exactly equal to now is not below it and
            // falls through to NEAR_EXPIRE.
            if (cloudInfo.getExpireTime() < System.currentTimeMillis()) {
                Log.e(TAG, "state" + CloudDetailState.HAS_EXPIRED);
                return CloudDetailState.HAS_EXPIRED;
            } else if (cloudInfo.getExpireTime() < System.currentTimeMillis() + 604800000) {
                // expires within the next seven days
                Log.e(TAG, "state" + CloudDetailState.NEAR_EXPIRE);
                return CloudDetailState.NEAR_EXPIRE;
            } else {
                Log.e(TAG, "state" + CloudDetailState.OPENED_NORMAL);
                return CloudDetailState.OPENED_NORMAL;
            }
        }
    }

    /**
     * Just evaluates its argument immediately, so the cache lookup happens when this Observable is
     * built, not at subscription. A null device gives an error Observable instead, which under
     * concat ends the sequence before any server source is tried.
     */
    private static Observable<CloudInfo> fetchCloudInfoFromCache(Device device) {
        if (device != null) {
            return Observable.just(CloudInfoCache.getInstance().getCloudInfo(device.getDeviceId()));
        }
        return Observable.error(new NullPointerException("call getCloudInfoFromCache with null param"));
    }

    /**
     * Zip waits for the device, the user-cloud-info response and the cloud-state response, and
     * CloudInfoZipper combines them into one CloudInfo; the service type comes from the device's
     * product types. Both service calls are invoked when this method runs, even if concat never
     * subscribes to the result. doOnNext saves each result to the cache before subscribers receive
     * it.
     */
    private static Observable<CloudInfo> fetchCloudInfoFromServer(Device device) {
        return Observable.zip(Observable.just(device), Velravik.get().getCloudService().getUserCloudInfo(1, serviceTypeOf(device), toChannels(Arrays.asList(new Device[]{device})), true), Velravik.get().getCloudService().getCloudState(1, toChannels(Arrays.asList(new Device[]{device}))), new CloudInfoZipper()).doOnNext(new UpdateCacheAction());
    }

    /**
     * CACHE_FIRST and SERVER_FIRST emit the first non-null CloudInfo from the two sources in the
     * given order, then complete; DEFAULT emits the cache value and then the server value,
     * unfiltered.
     */
    public static Observable<CloudInfo> getCloudInfo(Device device, DataSourcePolicy achievetype) {
        if (achievetype == DataSourcePolicy.CACHE_ONLY) {
            return fetchCloudInfoFromCache(device);
        }
        if (achievetype == DataSourcePolicy.SERVER_ONLY) {
            return fetchCloudInfoFromServer(device);
        }
        if (achievetype == DataSourcePolicy.CACHE_FIRST) {
            return Observable.concat(fetchCloudInfoFromCache(device), fetchCloudInfoFromServer(device)).takeFirst(new CacheFirstFilter());
        }
        if (achievetype == DataSourcePolicy.SERVER_FIRST) {
            // A null server result falls back to the cached entry, but a server error ends the
            // sequence without trying the cache.
            return Observable.concat(fetchCloudInfoFromServer(device), fetchCloudInfoFromCache(device)).takeFirst(new ServerFirstFilter());
        }
        if (achievetype == DataSourcePolicy.DEFAULT) {
            // Subscribers may get two items here, the cache value first, so they should handle a
            // second update.
            return Observable.concat(fetchCloudInfoFromCache(device), fetchCloudInfoFromServer(device));
        }
        return Observable.error(new Exception("Not support achievetype"));
    }

    /**
     * Same policy dispatch, except that SERVER_ONLY looks the device up by deviceId through
     * fetchCloudInfoFromServerById, while every other policy uses the passed Device for both cache
     * and server.
     */
    public static Observable<CloudInfo> getCloudInfo(Device device, String deviceId, DataSourcePolicy achievetype) {
        if (achievetype == DataSourcePolicy.CACHE_ONLY) {
            return fetchCloudInfoFromCache(device);
        }
        if (achievetype == DataSourcePolicy.SERVER_ONLY) {
            return fetchCloudInfoFromServerById(deviceId);
        }
        if (achievetype == DataSourcePolicy.CACHE_FIRST) {
            return Observable.concat(fetchCloudInfoFromCache(device), fetchCloudInfoFromServer(device)).takeFirst(new CacheFirstIdFilter());
        }
        if (achievetype == DataSourcePolicy.SERVER_FIRST) {
            return Observable.concat(fetchCloudInfoFromServer(device), fetchCloudInfoFromCache(device)).takeFirst(new ServerFirstIdFilter());
        }
        if (achievetype == DataSourcePolicy.DEFAULT) {
            return Observable.concat(fetchCloudInfoFromCache(device), fetchCloudInfoFromServer(device));
        }
        return Observable.error(new Exception("Not support achievetype"));
    }

    /**
     * The device comes from DeviceCache, looked up when this method runs; the service type is
     * always IPCAM, CloudInfoCombiner builds the result with the id, and UpdateCacheByIdAction
     * then writes it to CloudInfoCache.
     */
    private static Observable<CloudInfo> fetchCloudInfoFromServerById(String deviceId) {
        return Observable.zip(Observable.just(DeviceCache.getInstance().getDevice(deviceId)), Velravik.get().getCloudService().getUserCloudInfo(1, ServiceType.IPCAM, toChannelList(deviceId), true), Velravik.get().getCloudService().getCloudState(1, toChannelList(deviceId)), new CloudInfoCombiner(deviceId)).doOnNext(new UpdateCacheByIdAction());
    }

    /**
     * Single-entry channel list for an id, using the same second argument 1 as toChannels.
     */
    private static List<DeviceChannel> toChannelList(String deviceId) {
        List<DeviceChannel> deviceChannels = new ArrayList();
        deviceChannels.add(new DeviceChannel(deviceId, 1));
        return deviceChannels;
    }

    /**
     * Zips the group's device list with that group's user cloud info and cloud states, merges them
     * with CloudInfoMerger, and runs CloudInfoSaver as a side effect before each emission.
     */
    private static Observable<List<CloudInfo>> fetchListFromServerByType(List<Device> devices, ServiceType serviceType) {
        return Observable.zip(Observable.just(devices), Velravik.get().getCloudService().getUserCloudInfo(1, serviceType, toChannels(devices), true), Velravik.get().getCloudService().getCloudState(1, toChannels(devices)), new CloudInfoMerger()).doOnNext(new CloudInfoSaver());
    }

    /**
     * Fixed priority: IPC, then DVR or NVR, then DOORBELL, then VISUAL_GARAGE_DOOR, so a device
     * with both IPC and NVR gets IPCAM. A null device, null product types or no match give ALL.
     */
    private static ServiceType serviceTypeOf(Device device) {
        if (device == null || device.getProductTypes() == null) {
            return ServiceType.ALL;
        }
        if (device.getProductTypes().contains(ProductType.IPC)) {
            return ServiceType.IPCAM;
        }
        if (device.getProductTypes().contains(ProductType.DVR) || device.getProductTypes().contains(ProductType.NVR)) {
            return ServiceType.DVR_NVR;
        }
        if (device.getProductTypes().contains(ProductType.DOORBELL)) {
            return ServiceType.DOORBELL;
        }
        if (device.getProductTypes().contains(ProductType.VISUAL_GARAGE_DOOR)) {
            return ServiceType.GARAGE_DOOR;
        }
        return ServiceType.ALL;
    }

    // one server request per service type
    private static List<Observable<List<CloudInfo>>> fetchGroupedCloudInfo(List<Device> devices) {
        // Groups devices by serviceTypeOf; a null device still enters the ALL group, though
        // toChannels later leaves it out of that group's channels.
        Map<ServiceType, List<Device>> groupedDevices = new HashMap();
        List<Observable<List<CloudInfo>>> defaultList = new ArrayList();
        if (devices != null) {
            for (Device device : devices) {
                // Lookup and insert use the same key, so devices of one type share one list.
                List<Device> deviceList = (List) groupedDevices.get(serviceTypeOf(device));
                if (deviceList == null) {
                    deviceList = new ArrayList();
                    groupedDevices.put(serviceTypeOf(device), deviceList);
                }
                deviceList.add(device);
            }
        }
        // HashMap key order is unspecified, so the zipped group results do not follow the input
        // device order; with no devices the returned list is empty.
        for (ServiceType serviceType : groupedDevices.keySet()) {
            defaultList.add(fetchListFromServerByType((List) groupedDevices.get(serviceType), serviceType));
        }
        return defaultList;
    }

    /**
     * Any other state, such as OPENED_NORMAL or NOT_SUPPORT, returns null, so callers must check
     * before showing. num goes to Crouton as the id of the view group that hosts the banner.
     */
    public static Crouton buildCloudView(Activity activity, CloudInfo cloudInfo, Device device, int num, boolean freeTrial) {
        if (cloudInfo.getDetailState() == CloudDetailState.NEAR_EXPIRE) {
            return buildNearExpireView(activity, cloudInfo, device, num);
        }
        if (cloudInfo.getDetailState() == CloudDetailState.HAS_EXPIRED) {
            return buildExpiredView(activity, cloudInfo, device, num);
        }
        if (cloudInfo.getDetailState() == CloudDetailState.NOT_OPEN) {
            return buildNotOpenView(activity, cloudInfo, device, num, freeTrial);
        }
        return null;
    }

    /**
     * Layout: message at the left, a rotated arrow pinned to the right edge, and the renew label
     * just left of the arrow; the whole layout is the click target.
     */
    private static Crouton buildExpiredView(final Activity activity, final CloudInfo cloudInfo, final Device device, int num) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        relativeLayout.setBackgroundResource(R.color.light_orange);
        relativeLayout.setPadding(20, 20, 20, 20);
        TextView nearExpireTipsTv = new TextView(activity);
        nearExpireTipsTv.setText(com.garviza.video.plugin.R.string.dev_cloud_has_expired);
        nearExpireTipsTv.setTextColor(activity.getResources().getColor(com.garviza.veiws.R.color.white));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        nearExpireTipsTv.setLayoutParams(layoutParams);
        relativeLayout.addView(nearExpireTipsTv);
        ImageView img = new ImageView(activity);
        img.setImageResource(com.garviza.video.plugin.R.drawable.return_white);
        img.setRotation(180.0f);
        // The renew label's LEFT_OF rule below refers to this id, so it must be set before that
        // rule is built.
        img.setId(ViewIdGenerator.generateViewId());
        // The 36 x 36 size is in pixels.
        LayoutParams layoutParams1 = new LayoutParams(36, 36);
        layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        img.setLayoutParams(layoutParams1);
        relativeLayout.addView(img);
        TextView renewTv = new TextView(activity);
        renewTv.setText(activity.getString(com.garviza.video.plugin.R.string.renew));
        renewTv.setTextColor(activity.getResources().getColor(com.garviza.veiws.R.color.white));
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams2.addRule(RelativeLayout.LEFT_OF, img.getId());
        renewTv.setLayoutParams(layoutParams2);
        relativeLayout.addView(renewTv);
        // The Crouton has to exist before the listener is attached, because the listener hides it
        // after opening the order page.
        final Crouton bubbleTip = Crouton.make(activity, relativeLayout, num);
        // The banner stays up for 8000 ms unless the click hides it first.
        bubbleTip.setConfiguration(new Configuration.Builder().setDuration(8000).build());
        relativeLayout.setOnClickListener(new HasExpiredClickListener(activity, cloudInfo, device, bubbleTip));
        return bubbleTip;
    }

    /**
     * Same layout as the expired banner, but the message shows the days left, read from the user
     * cloud info's expiry time.
     */
    private static Crouton buildNearExpireView(final Activity activity, final CloudInfo cloudInfo, final Device device, int num) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        relativeLayout.setBackgroundResource(R.color.light_orange);
        relativeLayout.setPadding(20, 20, 20, 20);
        // Long division truncates: 60 hours left (216000000 ms) shows 2, and anything under a day
        // shows 0.
        TextView nearExpireTipsTv = new TextView(activity);
        // remaining whole days until expiry
        nearExpireTipsTv.setText(activity.getString(com.garviza.video.plugin.R.string.near_expire, new Object[]{Long.valueOf((cloudInfo.getUserCloudInfo().getExpireTime() - System.currentTimeMillis()) / 86400000)}));
        nearExpireTipsTv.setTextColor(activity.getResources().getColor(com.garviza.veiws.R.color.white));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        nearExpireTipsTv.setLayoutParams(layoutParams);
        relativeLayout.addView(nearExpireTipsTv);
        ImageView img = new ImageView(activity);
        img.setImageResource(com.garviza.video.plugin.R.drawable.return_white);
        img.setRotation(180.0f);
        img.setId(ViewIdGenerator.generateViewId());
        LayoutParams layoutParams1 = new LayoutParams(36, 36);
        layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        img.setLayoutParams(layoutParams1);
        relativeLayout.addView(img);
        TextView renewTv = new TextView(activity);
        renewTv.setText(activity.getString(com.garviza.video.plugin.R.string.renew));
        renewTv.setTextColor(activity.getResources().getColor(com.garviza.veiws.R.color.white));
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams2.addRule(RelativeLayout.LEFT_OF, img.getId());
        renewTv.setLayoutParams(layoutParams2);
        relativeLayout.addView(renewTv);
        // Same Crouton setup as the expired banner; only the listener type differs.
        final Crouton bubbleTip = Crouton.make(activity, relativeLayout, num);
        bubbleTip.setConfiguration(new Configuration.Builder().setDuration(8000).build());
        relativeLayout.setOnClickListener(new NearExpireClickListener(activity, cloudInfo, device, bubbleTip));
        return bubbleTip;
    }

    /**
     * The click opens ordering by device id rather than by user cloud info, and the action label
     * depends on auto-pay and the free-trial flag.
     */
    private static Crouton buildNotOpenView(final Activity activity, final CloudInfo cloudInfo, Device device, int num, boolean freeTrial) {
        RelativeLayout relativeLayout = new RelativeLayout(activity);
        relativeLayout.setBackgroundResource(R.color.light_orange);
        // Tight horizontal padding; the message's leftMargin and the arrow's rightMargin below set
        // the outer spacing instead.
        relativeLayout.setPadding(10, 30, 5, 30);
        TextView nearExpireTipsTv = new TextView(activity);
        nearExpireTipsTv.setText(com.garviza.video.plugin.R.string.dev_not_yet_open_cloud);
        nearExpireTipsTv.setTextColor(activity.getResources().getColor(com.garviza.veiws.R.color.white));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams.leftMargin = 20;
        nearExpireTipsTv.setLayoutParams(layoutParams);
        relativeLayout.addView(nearExpireTipsTv);
        ImageView img = new ImageView(activity);
        img.setImageResource(com.garviza.video.plugin.R.drawable.return_white);
        img.setRotation(180.0f);
        img.setId(ViewIdGenerator.generateViewId());
        LayoutParams layoutParams1 = new LayoutParams(36, 36);
        layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams1.rightMargin = 20;
        img.setLayoutParams(layoutParams1);
        relativeLayout.addView(img);
        TextView subBtn = new TextView(activity);
        // Auto-pay users see the free-trial text when freeTrial is set, otherwise subscribe;
        // without auto-pay the label is purchase and freeTrial is ignored.
        if (UserCache.getCache().isAutoPay()) {
            if (freeTrial) {
                subBtn.setText(activity.getString(com.garviza.video.plugin.R.string.free_trial_30_days));
            } else {
                subBtn.setText(activity.getString(com.garviza.video.plugin.R.string.subscribe));
            }
        } else {
            subBtn.setText(activity.getString(com.garviza.video.plugin.R.string.purchase));
        }
        subBtn.setTextColor(activity.getResources().getColor(com.garviza.veiws.R.color.white));
        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        layoutParams2.addRule(RelativeLayout.LEFT_OF, img.getId());
        subBtn.setLayoutParams(layoutParams2);
        relativeLayout.addView(subBtn);
        final Crouton bubbleTip = Crouton.make(activity, relativeLayout, num);
        bubbleTip.setConfiguration(new Configuration.Builder().setDuration(8000).build());
        relativeLayout.setOnClickListener(new NotOpenClickListener(activity, cloudInfo, bubbleTip));
        return bubbleTip;
    }
}
