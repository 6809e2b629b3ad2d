/*
 * Observes network type changes and keeps the playback UI in line with them. A null value is
 * ignored. NOME closes the floating player and hides an open download container. A switch between
 * WIFI and NET_4G also closes the floating player. Every non-null type is then stored as the
 * previous type in helper.playerListener and in DownloadIconStatus, and the download button is
 * refreshed.
 */
package com.garviza.video.plugin.playback.test;

import android.view.View;

import androidx.lifecycle.Observer;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.download.status.DownloadIconStatus;
import com.fenravio.libijkplayer.network.NetType2;

class NetTypeObserver implements Observer {
    final DownViewHelper helper;

    NetTypeObserver(DownViewHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onChanged(Object t) {
        NetType2 netType = (NetType2) t;
        if (netType == null) {
            return;
        }
        Log.d(helper.logTag, "netType =" + netType);
        // Set when the NOME branch has already closed the floating player, so the switch check
        // below does not act on it again.
        boolean openPip = false;
        if (netType == NetType2.NOME) {
            if (FloatIJKView.getInstance() != null) {
                openPip = true;
                FloatIJKView.getInstance().close();
            }
            if (helper.fragment.binding.downloadView.getVisibility() == View.VISIBLE) {
                helper.fragment.binding.downloadView.hideContainer();
                // Setting autoPlay here makes ScrollChangeListener skip timeline selection after
                // the container is closed.
                helper.autoPlay = true;
                helper.fragment.binding.functionControllerView.setDownSelected(false);
                helper.fragment.binding.functionControllerView.showDownloadIcon();
            }
        }
        // network switched between Wi-Fi and 4G
        if (helper.playerListener != null && !openPip && (((helper.playerListener == NetType2.WIFI && netType == NetType2.NET_4G) || (helper.playerListener == NetType2.NET_4G && netType == NetType2.WIFI)) && FloatIJKView.getInstance() != null)) {
            FloatIJKView.getInstance().close();
        }
        // Stored after the comparison so that the next call compares against this type; on the
        // first call the stored value is null, so no switch is detected.
        helper.playerListener = netType;
        DownloadIconStatus.getInstance().setNetworkType(netType);
        helper.fragment.binding.functionControllerView.refreshDownloadEnabled();
    }
}
