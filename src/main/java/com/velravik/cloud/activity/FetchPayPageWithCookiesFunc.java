/*
 * POSTs a JSON body to the pay page synchronously, copies the response's Set-Cookie header into
 * the WebView cookie store for that URL, and returns the body text for loading. The Referer
 * follows the activity's server version as in the GET variant. An IOException yields null instead
 * of propagating.
 */
package com.velravik.cloud.activity;

import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.velravik.sdk.http.okhttp.okhttpclient.HttpClientFactory;
import com.velravik.sdk.http.okhttp.okhttpclient.HttpClientType;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.functions.Func1;

import java.io.IOException;

class FetchPayPageWithCookiesFunc implements Func1<Object, String> {

    final OrderDetailWebViewActivity activity;

    final String jsonBody;

    final String url;

    FetchPayPageWithCookiesFunc(OrderDetailWebViewActivity activity, String jsonBody, String url) {
        this.activity = activity;
        this.jsonBody = jsonBody;
        this.url = url;
    }

    @Override
    public String call(Object o) {
        String baseURL;
        if (activity.serverVersion == 2) {
            baseURL = "https://cn-pay.payments.example";
        } else {
            baseURL = "payments.example";
        }

        OkHttpClient client = HttpClientFactory.getClient(HttpClientType.DEFAULT);
        // Content type declares UTF-8 JSON; jsonBody is sent as given.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonBody);
        Call call = client.newCall(new Request.Builder()
                .post(body)
                .url(url)
                .addHeader("Referer", baseURL)
                .build());
        try {
            Response response = call.execute();
            // CookieSyncManager must exist before getInstance() and sync() are called; it is
            // created from the activity on each call.
            CookieSyncManager.createInstance(activity);
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Clears existing session cookies first so stale session values are not sent alongside
            // the new one.
            cookieManager.removeSessionCookie();
            cookieManager.setCookie(url, response.header("Set-Cookie"));
            CookieSyncManager.getInstance().sync();
            return response.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
