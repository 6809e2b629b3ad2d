/*
 * Wires the SDK's shared OkHttp client, Gson and RxJava into Retrofit services for the platform.
 * create asks baseUrl for the host each time it runs and derives a client from the shared DEFAULT
 * one with a per-request token header. It registers CodeCheckAdapterFactory ahead of the RxJava
 * factory, and that factory wraps the RxJava adapter of each Observable method so every reply
 * passes through check and a refused session goes through reAuth. Methods with any other return
 * type skip the code check.
 */
package com.velravik.sdk.http.retrofit;

import android.text.TextUtils;

import com.velravik.sdk.Velravik;
import com.velravik.sdk.config.ConfigException;
import com.velravik.sdk.config.ConfigParseHelper;
import com.velravik.sdk.config.DanaConfigEntity;
import com.velravik.sdk.dns.resolver.DnsParseManager;
import com.velravik.sdk.http.okhttp.intercept.http.AuthFailureInterceptor;
import com.velravik.sdk.http.okhttp.okhttpclient.HttpClientFactory;
import com.velravik.sdk.http.okhttp.okhttpclient.HttpClientType;
import com.velravik.sdk.platform.base.BaseResponse;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.throwable.PlatformApiError;
import com.velravik.sdk.utils.ContextUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;

/**
 * Builds a Retrofit implementation of a platform API interface. Calls go to the platform host that
 * HTTP-DNS resolved, else to the host that the velravik.cloud.url property names, else to the
 * configured app_api; each request carries the user's token. A
 * reply whose code is not 0 ends the call with a PlatformApiError; a refused session is handed to
 * the AuthFailureInterceptor once, and the call is sent again when it renewed the session.
 */
public class ServiceFactory<T> {

    /**
     * The Retrofit interface to implement; each create call builds a new Retrofit and a new
     * implementation of it.
     */
    private final Class<T> service;

    public ServiceFactory(Class<T> service) {
        this.service = service;
    }

    public T create() {
        // CodeCheckAdapterFactory is added before the RxJava factory so Retrofit offers it each
        // method first; newBuilder gives a client that shares the cached client's pool and
        // timeouts while adding the token interceptor only to this one.
        return new Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(HttpClientFactory.getClient(HttpClientType.DEFAULT).newBuilder()
                        .addInterceptor(chain -> {
                            // The token is read per request, not when the service is built, so a
                            // request sent after the token changes carries the new one.
                            String token = UserCache.getCache().getUser().getToken();
                            // With no token the request goes out unchanged; header replaces any
                            // existing token header rather than adding a second one.
                            return chain.proceed(token == null ? chain.request()
                                    : chain.request().newBuilder().header("token", token).build());
                        }).build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new CodeCheckAdapterFactory())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(service);
    }

    /**
     * Each call looks the host up again, so services created after HTTP-DNS has resolved use the
     * resolved host.
     */
    static String baseUrl() {
        // TextUtils.isEmpty treats both null and an empty string as no answer, so either falls
        // through to the system property.
        String host = DnsParseManager.getInstance().getCmsHost();
        if (TextUtils.isEmpty(host)) {
            // The property is read at each call, so setting it at run time changes where services
            // created afterwards point.
            host = System.getProperty(DanaConfigEntity.CLOUD_URL_PROPERTY);
        }
        if (TextUtils.isEmpty(host)) {
            // Reached only when neither HTTP-DNS nor the property gave a host; a ConfigException
            // becomes an unchecked IllegalStateException, so create throws rather than building a
            // service with no base URL.
            try {
                host = ConfigParseHelper.getInstance().getAppApi(ContextUtil.get().getContext());
            } catch (ConfigException e) {
                throw new IllegalStateException("no platform host configured", e);
            }
        }
        String url = host.startsWith("http://") || host.startsWith("https://") ? host : "https://" + host;
        // Retrofit rejects a base URL that lacks a trailing slash, so one is added when missing.
        return url.endsWith("/") ? url : url + "/";
    }

    /** Turns a reply with a code other than 0 into a PlatformApiError. */
    private static class CodeCheckAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null for any type other than Observable makes Retrofit move on to the next
            // factory, the RxJava one, without this wrapper.
            if (getRawType(returnType) != Observable.class) {
                return null;
            }
            // nextCallAdapter skips this factory and returns the adapter that would have been
            // chosen without it, so the RxJava adapter still does the real work; the cast is
            // unchecked because Retrofit types it with wildcards.
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, Observable<?>> delegate =
                    (CallAdapter<Object, Observable<?>>) retrofit.nextCallAdapter(this, returnType, annotations);
            return new CallAdapter<Object, Observable<?>>() {
                @Override
                public Type responseType() {
                    // The body type stays the delegate's, so Gson parses replies exactly as it
                    // would without this wrapper.
                    return delegate.responseType();
                }

                @Override
                public Observable<?> adapt(Call<Object> call) {
                    // retry resubscribes, which sends the call again, only when the first attempt
                    // failed (count is 1) with the refused-session code and reAuth returned true;
                    // because the conditions short-circuit, reAuth runs only for that code.
                    // Example: a code of 100008 on the first try calls reAuth, and if it returns
                    // true the call goes out once more, while a second 100008 reaches the
                    // subscriber.
                    return delegate.adapt(call).flatMap(ServiceFactory::check)
                            .retry((count, error) -> count == 1 && error instanceof PlatformApiError
                                    && ((PlatformApiError) error).getPlatformErrorCode() == AuthFailureInterceptor.AUTH_FAILED_CODE
                                    && reAuth());
                }
            };
        }
    }

    private static Observable<Object> check(Object reply) {
        // Replies that are not a BaseResponse pass through unchanged, as does a BaseResponse whose
        // code is 0.
        if (reply instanceof BaseResponse && ((BaseResponse) reply).code != 0) {
            BaseResponse response = (BaseResponse) reply;
            // The error carries both the platform code and the message, so the retry predicate can
            // read the code back through getPlatformErrorCode.
            return Observable.error(new PlatformApiError(response.code, response.msg));
        }
        return Observable.just(reply);
    }

    private static boolean reAuth() {
        // With no interceptor registered, a refused session is not retried; the interceptor's
        // reAuth runs synchronously inside the retry predicate, so the chain waits until it
        // returns.
        AuthFailureInterceptor interceptor = Velravik.get().getAuthFailureInterceptor();
        return interceptor != null && interceptor.reAuth();
    }
}
