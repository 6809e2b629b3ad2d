/*
 * Reacts to each connectivity broadcast by reading the network type and building the matching
 * info. It stores the previously current info as previous and the new one as current, then tells
 * NetChangeManager's observers the detailed type.
 */
package com.velravik.sdk.netstate.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velravik.sdk.netstate.constant.NetType;
import com.velravik.sdk.netstate.entity.BaseNetInfo;
import com.velravik.sdk.netstate.util.NetChangeManager;
import com.velravik.sdk.netstate.util.NetStateBaseUtil;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;

/**
 * On each connectivity broadcast keeps the network before and now, and tells the observers.
 */
public class NetCheckReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NetType type = NetStateBaseUtil.getNetType();
        // Any type other than WIFI or MOBILE gets an empty BaseNetInfo, whose type is NONE.
        BaseNetInfo current = type == NetType.WIFI ? NetStateDetailUtil.getCurrentWifiInfo()
                : type == NetType.MOBILE ? NetStateDetailUtil.getCurrentMobileInfo() : new BaseNetInfo();
        // A null from the detail reader is replaced, so saveCurrentNetInfo is never handed null.
        if (current == null) {
            current = new BaseNetInfo();
        }
        // The current info is read and passed to savePreNetInfo before saveCurrentNetInfo runs
        // with the new one.
        NetStateDetailUtil.savePreNetInfo(NetStateDetailUtil.getCurrentNetInfo());
        NetStateDetailUtil.saveCurrentNetInfo(current);
        // The detail type is asked of the system again here rather than derived from current.
        NetChangeManager.getSingleInstance().notifyNetChange(NetStateBaseUtil.getNetDetailType());
    }
}
