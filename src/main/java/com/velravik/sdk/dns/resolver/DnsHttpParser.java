/*
 * Performs one blocking DNS lookup. It POSTs the JSON of DnsParseRequest(0) to the given URL
 * through the supplied OkHttp client and turns the JSON reply into a DnsParseResult. When built
 * with a context, each successful reply body is cached through FsJsonCacheManager. The cached JSON
 * is used instead when the server returns a non-success code or the call throws. Null is returned
 * when the client or URL is missing, or when the request fails and nothing is cached.
 */
package com.velravik.sdk.dns.resolver;

import android.content.Context;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.dns.DnsParseRequest;
import com.velravik.sdk.dns.DnsParseResponse;
import com.velravik.sdk.dns.DnsParseResult;
import com.velravik.sdk.utils.FsJsonCacheManager;
import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DnsHttpParser {

    private String host;
    private final OkHttpClient httpClient;
    /**
     * Created on each parseHost call, and only when a context was given; without one it stays
     * null, so no caching or cache fallback happens.
     */
    private FsJsonCacheManager cacheManager;
    private Context context;

    public DnsHttpParser(OkHttpClient httpClient, String host) {
        this.httpClient = httpClient;
        this.host = host;
    }

    public DnsHttpParser(OkHttpClient httpClient, String host, Context context) {
        this.httpClient = httpClient;
        this.host = host;
        this.context = context;
    }

    public DnsParseResult parseHost() {
        // Null is the no-result signal the manager's chain checks for; no request is sent.
        if (httpClient == null || host == null) {
            Log.d("NewDnsManager", "mOkHttpClient || host is null");
            return null;
        }

        if (null != context)  {
            cacheManager = new FsJsonCacheManager(context);
        }

        Log.d("NewDnsManager", "into parse， host = " + host );
        Gson gson = new Gson();
        DnsParseRequest request = new DnsParseRequest(0);
        // Fixed request body built from DnsParseRequest(0) and serialized by Gson.
        String parseJson = gson.toJson(request);
        Log.d("NewDnsManager", "parseJson = " + parseJson);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), parseJson);

        Request req = new Request.Builder()
            .url(host)
            .post(body)
            .build();
        Call call = httpClient.newCall(req);
        Response response = null;
        try {
            // Blocks until the response arrives; the manager calls this on the io scheduler.
            response = call.execute();
            Log.d("NewDnsManager", "res code  = " + response.code());
            if (!response.isSuccessful()) {
                String result = null;
                // The error body is read only so it can appear in the log line.
                if (response.body() != null) {
                    result = response.body().string();
                }
                Log.e("NewDnsManager", "dns parse failed, host=" + host + ", result=" + result);
                if (cacheManager != null) {
                    // Body of an earlier successful reply, parsed the same way as a fresh one.
                    String cachedDns = (String)cacheManager.getResult();
                    Log.w("NewDnsManager", "111 缓存的dns =" + cachedDns);
                    if(cachedDns == null){
                        return null;
                    }
                    DnsParseResponse dnsParseResponse = gson.fromJson( cachedDns , DnsParseResponse.class);
                    return new DnsParseResult(dnsParseResponse);
                }
                return null;
            }
            // string() consumes the body, so it is read once and the same text is used for caching
            // and parsing.
            String dnsResult = response.body().string();
            Log.e("NewDnsManager", "dns parse host = " + host + "; dns parse result = " + dnsResult);
            if(cacheManager != null){
                cacheManager.put(dnsResult);
            }
            DnsParseResponse dnsParseResponse = gson.fromJson(dnsResult, DnsParseResponse.class);
            return new DnsParseResult(dnsParseResponse);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("NewDnsManager", "dns parse failed IOException, host = " + host + "; e : " + e.getMessage());

            if(cacheManager != null){
                String cachedDns = (String) cacheManager.getResult();
                Log.w("NewDnsManager", "缓存的dns =" + cachedDns);
                if(cachedDns == null){
                    return null;
                }
                DnsParseResponse dnsParseResponse = gson.fromJson( cachedDns , DnsParseResponse.class);
                return new DnsParseResult(dnsParseResponse);
            }
            return null;
        }finally {
            if (response != null) {
                response.close();
            }
        }
    }
}
