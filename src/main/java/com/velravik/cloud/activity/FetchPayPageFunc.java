/*
 * Blocking GET of the pay page, used as an Rx mapping step: the input is ignored, a Referer chosen
 * by the activity's server version is added, and the response body text is returned, or null when
 * the request throws IOException.
 */
package com.velravik.cloud.activity;

import com.velravik.sdk.http.okhttp.okhttpclient.HttpClientFactory;
import com.velravik.sdk.http.okhttp.okhttpclient.HttpClientType;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import rx.functions.Func1;

import java.io.IOException;

class FetchPayPageFunc implements Func1<Object, String> {

    final OrderDetailWebViewActivity activity;

    final String url;

    FetchPayPageFunc(OrderDetailWebViewActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public String call(Object o) {
        String baseURL;
        // Version 2 selects the first Referer value; every other version, including 0, uses the
        // second.
        if (activity.serverVersion == 2) {
            baseURL = "https://cn-pay.payments.example";
        } else {
            baseURL = "payments.example";
        }

        OkHttpClient client = HttpClientFactory.getClient(HttpClientType.DEFAULT);
        Call call = client.newCall(new Request.Builder()
                            .url(url)
                            .addHeader("Referer", baseURL)
                            .build());

        String result;
        try {
            // execute() blocks, so this must run off the main thread.
            Response response = call.execute();
            result = response.body().string();

        } catch (IOException e) {
            e.printStackTrace();
            result = null;
        }


        return result;
    }
}
