/*
 * Delivers one connectivity broadcast to NetCheckReceiver under Robolectric and records what a
 * subscribed NetChangeCallback receives. The observer returns false from isNoNetNotify, so the
 * NONE notification that follows must not reach it. That leaves exactly one recorded change, the
 * mobile one from the broadcast, which NetStateDetailUtil must also report as the current network.
 */
package com.velravik.sdk.netstate.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.velravik.sdk.netstate.callback.NetChangeCallback;
import com.velravik.sdk.netstate.constant.NetDetailType;
import com.velravik.sdk.netstate.constant.NetType;
import com.velravik.sdk.netstate.util.NetChangeManager;
import com.velravik.sdk.netstate.util.NetStateDetailUtil;
import com.velravik.sdk.utils.ContextUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A connectivity broadcast keeps the network in use and tells the observers; the loss of every
 * network only those that asked for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetCheckReceiverTest {

    @Test
    public void tellsObserversOfTheNetworkInUse() {
        Application app = RuntimeEnvironment.getApplication();
        // The context is set before the broadcast is delivered.
        ContextUtil.get().setContext(app);
        List<NetDetailType> told = new ArrayList<>();
        NetChangeCallback observer = new NetChangeCallback() {
            @Override
            public void netChangeCall(NetDetailType netDetailType) {
                told.add(netDetailType);
            }

            @Override
            public boolean isNoNetNotify() {
                return false;
            }
        };
        // NetChangeManager is a process-wide singleton, so the observer is cancelled again before
        // the assertions to keep it from hearing later tests.
        NetChangeManager.getSingleInstance().subscribeObserver(observer);

        // Robolectric's default active network is a connected mobile one, which is why a mobile
        // type is expected.
        new NetCheckReceiver().onReceive(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Sent while the observer is still subscribed, so the count of one proves it was filtered
        // out.
        NetChangeManager.getSingleInstance().notifyNetChange(NetDetailType.NONE);
        NetChangeManager.getSingleInstance().cancelObserver(observer);

        assertEquals(1, told.size());
        assertTrue(NetStateDetailUtil.isMobile(told.get(0)));
        assertEquals(NetType.MOBILE, NetStateDetailUtil.getCurrentNetInfo().getType());
    }
}
