/*
 * Records network conditions and round-trip-time samples and writes them onto events.
 * attachContext refreshes the link type and bandwidth from ConnectivityManager at most once every
 * 30 seconds. setRttUdh and setRttEuc each write into their own ten-slot ring of samples. decorate
 * copies the latest snapshot plus the average of each ring. Bandwidth stays at -1 and the type at
 * "unknown" until a refresh succeeds.
 */
package com.garviza.foundation.pecker.reporter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.annotation.NonNull;

import com.garviza.foundation.logger.Log;
import com.garviza.foundation.event.EventContract.NetworkEventInfo;
import com.garviza.foundation.pecker.event.PeckerEvent;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class NetworkStatCollector implements NetworkEventInfo {
    /**
     * Serves as the bandwidth sentinel and as the initial update time, so the first attachContext
     * call always refreshes.
     */
    private static final int UNKNOWN = -1;
    private static final long UPDATE_INTERVAL_MS = 30 * 1000;

    private final AtomicInteger rttUdhIndex = new AtomicInteger(0);
    /**
     * A ten-slot ring; slots still at zero count as empty and are skipped by averageRtt.
     */
    private final long[] rttUdhSamples = new long[10];
    private final AtomicInteger rttEucIndex = new AtomicInteger(0);
    private final long[] rttEucSamples = new long[10];

    private int downstreamKbps = UNKNOWN;
    private int upstreamKbps = UNKNOWN;
    private String networkType = "unknown";

    private long lastUpdateMillis = UNKNOWN;

    @Override
    public void attachContext(Context context) {
        if (context == null) {
            Log.e("Pecker", "updateNetworkStat, null context");
            return;
        }

        long nowMillis = System.currentTimeMillis();
        // A call within 30 seconds of the last refresh, for example 20 seconds later, returns
        // without touching the stats.
        if (nowMillis - lastUpdateMillis <= UPDATE_INTERVAL_MS) {
            return;
        }
        // The timestamp is set before querying, so a refresh that fails also blocks retries for
        // the next 30 seconds.
        lastUpdateMillis = nowMillis;

        try {
            // Resetting first means a failed lookup leaves the sentinels instead of stale values.
            upstreamKbps = UNKNOWN;
            downstreamKbps = UNKNOWN;
            networkType = "unknown";

            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Network active = manager.getActiveNetwork();
                NetworkCapabilities caps = manager.getNetworkCapabilities(active);
                if (caps != null) {
                    upstreamKbps = caps.getLinkUpstreamBandwidthKbps();
                    downstreamKbps = caps.getLinkDownstreamBandwidthKbps();
                }

                int transport = UNKNOWN;
                // Scans transport ids 0 through TRANSPORT_VPN and keeps the highest one present,
                // so VPN over Wi-Fi reports "vpn".
                for (int i = 0; i <= NetworkCapabilities.TRANSPORT_VPN; i++) {
                    if (caps.hasTransport(i)) {
                        transport = i;
                    }
                }
                // When no transport matches, the name becomes "ANCTransport_-1".
                networkType = transportName(transport);
            } else {
                NetworkInfo info = manager.getActiveNetworkInfo();
                // Devices below Android M use the older NetworkInfo type constants.
                networkType = legacyTypeName(info.getType());
            }
        } catch (Exception e) {
            Log.w("Pecker", "updateNetworkStat failed", e);
        }
    }

    private String legacyTypeName(int type) {
        switch (type) {
            case ConnectivityManager.TYPE_WIFI:
                return "wifi";
            case ConnectivityManager.TYPE_MOBILE:
                return "cellular";
            case ConnectivityManager.TYPE_BLUETOOTH:
                return "bluetooth";
            case ConnectivityManager.TYPE_ETHERNET:
                return "ethernet";
            case ConnectivityManager.TYPE_VPN:
                return "vpn";
            default:
                // Unlisted types keep their numeric id in the name.
                return "ANIType_" + type;
        }
    }

    private String transportName(int transport) {
        switch (transport) {
            case NetworkCapabilities.TRANSPORT_WIFI:
                return "wifi";
            case NetworkCapabilities.TRANSPORT_CELLULAR:
                return "cellular";
            case NetworkCapabilities.TRANSPORT_ETHERNET:
                return "ethernet";
            case NetworkCapabilities.TRANSPORT_BLUETOOTH:
                return "bluetooth";
            case NetworkCapabilities.TRANSPORT_VPN:
                return "vpn";
            default:
                return "ANCTransport_" + transport;
        }
    }

    @Override
    public void setRttUdh(long rtt) {
        // Increment, then wrap: starting from 0, writes go to slots 1 to 9, then the index resets
        // to 0 and the cycle repeats, so the ring holds the latest ten samples.
        int index = rttUdhIndex.incrementAndGet();
        if (index >= rttUdhSamples.length) {
            index = 0;
            rttUdhIndex.set(index);
        }
        rttUdhSamples[index] = rtt;
    }

    @Override
    public void setRttEuc(long rtt) {
        // Same ring logic as setRttUdh, over the second sample array.
        int index = rttEucIndex.incrementAndGet();
        if (index >= rttEucSamples.length) {
            index = 0;
            rttEucIndex.set(index);
        }
        rttEucSamples[index] = rtt;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void decorate(@NonNull PeckerEvent event) {
        Map<String, Object> map = event.toMap();
        map.put("net_type", networkType);
        // Bandwidth is stored as a string, "-1" when unknown.
        map.put("net_speed_upstream", String.valueOf(upstreamKbps));
        map.put("net_speed_downstream", String.valueOf(downstreamKbps));
        map.put("net_average_rtt_udh", averageRtt(rttUdhSamples));
        map.put("net_average_rtt_euc", averageRtt(rttEucSamples));
    }

    /**
     * Averages only the positive samples, using integer division; for example, samples 100 and 150
     * with eight zeros give 125, and all zeros give "unknown".
     */
    private String averageRtt(@NonNull long[] rtts) {
        long total = 0;
        int count = 0;
        for (long rtt : rtts) {
            if (rtt > 0) {
                count++;
                total += rtt;
            }
        }
        if (count > 0) {
            return String.valueOf(total / count);
        }
        return "unknown";
    }
}
