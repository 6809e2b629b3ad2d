/*
 * Resolves hostnames for the reporter's HTTP client and logs the host and first address through
 * LogRedactor. It falls back to OkHttp's system resolver only when the direct lookup yields no
 * addresses.
 */
package com.garviza.foundation.pecker.reporter;

import com.garviza.foundation.logger.Log;
import com.garviza.foundation.privacy.LogRedactor;

import okhttp3.Dns;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

class SystemFallbackDns implements Dns {
    final EventReporter reporter;

    SystemFallbackDns(EventReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // A failed resolution throws UnknownHostException, which propagates to OkHttp.
        InetAddress[] addresses = Inet4Address.getAllByName(hostname);
        if (addresses != null && addresses.length > 0) {
            Log.d("Pecker", "lookup:" + LogRedactor.redact(hostname) + ", address[0].ip=" + LogRedactor.redact(addresses[0].getHostAddress()));
            // Returns every resolved address in resolver order, for OkHttp to try in turn.
            return Arrays.asList(addresses);
        } else {
            Log.d("Pecker", "lookup:" + LogRedactor.redact(hostname) + ", fallback to system dns");
            return Dns.SYSTEM.lookup(hostname);
        }
    }
}
