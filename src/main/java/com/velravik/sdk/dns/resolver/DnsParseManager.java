/*
 * Resolves the SDK's service hosts through an HTTP DNS service, trying a primary URL and then
 * three backup URLs, and keeps the resulting host map for the rest of the SDK. parseDns rebuilds
 * the URLs and the OkHttp client, then startParse runs an RxJava chain on the io scheduler
 * assembled from the resolver mapper classes. That chain reports both outcomes as errors, and
 * ParseErrorHandler routes them to onParseSuccess or onParseFailed. The first successful map is
 * kept, extended with fixed alias keys, and passed to registered listeners. A parseDns call made
 * while a run is in progress is ignored.
 */
package com.velravik.sdk.dns.resolver;

import android.content.Context;

import androidx.annotation.NonNull;

import com.garviza.foundation.event.PeckerReporter;
import com.garviza.foundation.logger.Log;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.config.ConfigException;
import com.velravik.sdk.config.ConfigParseHelper;
import com.velravik.sdk.http.okhttp.okhttpclient.HttpClientFactory;
import com.velravik.sdk.http.okhttp.okhttpclient.HttpClientType;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import rx.Observable;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;

public class DnsParseManager {

    /**
     * onResult runs on the thread that finishes the parse, which is the io scheduler thread
     * started by startParse.
     */
    public interface ResultListener {

        void onResult(Map<String, String> resultList);
    }

    private static final String TAG = "NewDnsManager";
    private static volatile DnsParseManager instance;

    private DnsParseManager() {

    }

    public static DnsParseManager getInstance() {
        if (instance == null) {
            synchronized (DnsParseManager.class) {
                if (instance == null) {
                    instance = new DnsParseManager();
                }
            }
        }
        return instance;
    }

    private final static String HTTPS_PREFIX = "https://";
    private final static String HTTP_PREFIX = "http://";
    private final static String HTTPS_PORT_SUFFIX = ":443";
    private final static String HTTP_PORT_SUFFIX = ":80";
    private final static String ALT_PORT_SUFFIX = ":8080";
    private final static String QUERY_PATH = "/query";

    public static final int STATE_IDLE = 0;
    public static final int STATE_PARSING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAILED = 3;

    /**
     * Changed only inside synchronized methods: startParse through parseDns, plus onParseSuccess
     * and onParseFailed.
     */
    private int state = STATE_IDLE;
    private List<String> hostList;
    /**
     * Package-private so the mapper classes can read it; initClient rebuilds it before each run.
     */
    OkHttpClient httpClient;
    private ExecutorService executor;
    private String primaryUrl;
    private String primaryDomain;
    private String backupDomain;
    /**
     * Tried in list order, and only after the primary lookup returns null.
     */
    List<String> backupUrls;

    /**
     * Null until the first success after initClient; while it is non-null, later successes are
     * ignored.
     */
    private Map<String, String> resultMap;
    /**
     * Counts the requests the mappers make in the current run; reset when the chain ends.
     */
    int attemptCount = 0;
    public Context context;
    private CopyOnWriteArrayList<ResultListener> listeners;

    /**
     * enterTime is passed to ParseErrorHandler so it can report the run's elapsed time.
     */
    private void startParse() {
        if (state == STATE_PARSING) {
            return;
        }
        long enterTime = System.currentTimeMillis();
        PeckerReporter.reportFormatted("%s_execute", new Object[]{TAG});
        state = STATE_PARSING;
        // The primary lookup runs first; on null, the backups run one by one until firstOrDefault
        // takes the first non-null result, after which later backups are not requested. subscribe
        // returns at once and the work runs on Schedulers.io.
        Observable.just(primaryUrl)
                .map(new PrimaryHostParseMapper(this))
                .flatMap(new MainResultMapper(this))
                .map(new FallbackHostParseMapper(this))
                .firstOrDefault(null, new ResultPresenceFilter(this))
                .flatMap(new FallbackResultMapper(this))
                .subscribeOn(Schedulers.io())
                .subscribe(new ParseSuccessLogger(this), new ParseErrorHandler(this, enterTime), new ParseCompleteAction(this));
    }

    /**
     * 初始化，准备 http client
     */
    private void initClient() {
        Log.w(TAG, "init dns");
        // Clearing the map lets onParseSuccess accept the result of this new run.
        resultMap = null;
        initHosts();
        httpClient = HttpClientFactory.createClient(HttpClientType.UNSAFE_HTTPS);
        // newBuilder keeps the factory client's settings; the added interceptor's logger discards
        // every line.
        httpClient = httpClient.newBuilder().addInterceptor(new HttpLoggingInterceptor(new EmptyLogListener(this))).build();
    }

    private void initHosts() {
        Log.w(TAG, "initHost dns");
        try {
            // If a config lookup throws ConfigException, fields assigned before it keep their new
            // values and the rest keep their old values or stay null.
            primaryUrl = HTTPS_PREFIX + withPort(ConfigParseHelper.getInstance().getAppHttpDns(Velravik.get().getBuilder().getContext()), HTTPS_PORT_SUFFIX) + QUERY_PATH;
            primaryDomain = ConfigParseHelper.getInstance().getAppHttpDns(Velravik.get().getBuilder().getContext());
            backupUrls = new ArrayList<>();
            // All three backups use the "en" DNS IP setting: HTTPS on 443, then HTTP on 80, then
            // HTTP on 8080.
            backupUrls.add(HTTPS_PREFIX + withPort(ConfigParseHelper.getInstance().getAppHttpDnsIpForLanguage(Velravik.get().getBuilder().getContext(), "en"), HTTPS_PORT_SUFFIX) + QUERY_PATH);
            backupUrls.add(HTTP_PREFIX + withPort(ConfigParseHelper.getInstance().getAppHttpDnsIpForLanguage(Velravik.get().getBuilder().getContext(), "en"), HTTP_PORT_SUFFIX) + QUERY_PATH);
            backupUrls.add(HTTP_PREFIX + withPort(ConfigParseHelper.getInstance().getAppHttpDnsIpForLanguage(Velravik.get().getBuilder().getContext(), "en"), ALT_PORT_SUFFIX) + QUERY_PATH);
            backupDomain = ConfigParseHelper.getInstance().getAppHttpDnsIpForLanguage(Velravik.get().getBuilder().getContext(), "en");

        } catch (ConfigException danaConfigVerifyError) {
            Log.e(TAG, "initHost dns danaConfigVerifyError=", danaConfigVerifyError);
            danaConfigVerifyError.printStackTrace();
        }
    }

    /** The DNS host with the given port, unless the setting names its own port. */
    private static String withPort(String host, String portSuffix) {
        // Any colon counts as a port: "h" with ":443" gives "h:443", while "h:9000" is returned
        // unchanged.
        return host.contains(":") ? host : host + portSuffix;
    }

    /** The host name of a configured address, which may be a whole URL. */
    private static String hostOf(String address) {
        return address.contains("://") ? android.net.Uri.parse(address).getHost() : address;
    }

    public int getState() {
        return state;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 解析
     */
    public synchronized void parseDns() {
        Log.w(TAG, "parse dns");
        if (state == STATE_PARSING) {
            return;
        }
        initClient();
        //开始解析
        startParse();
    }

    /**
     * Called on the chain's thread through ParseErrorHandler. The given map itself becomes
     * resultMap and receives the alias entries, so listeners get it with those entries.
     */
    public synchronized void onParseSuccess(@NonNull Map<String, String> dnsResult) {
        if (this.resultMap != null) {
            Log.d(TAG, " DnsParse Successed and give up results ");
            return;
        }
        Log.d(TAG, " DnsParse success, result :" + dnsResult);
        this.resultMap = dnsResult;

        try{
            // Each alias key maps to the address resolved for the host of a configured endpoint,
            // or to null if the map lacks that host; two aliases share the policy endpoint.
            this.resultMap.put("video-cms.ictun.com", dnsResult.get(hostOf(ConfigParseHelper.getInstance().getAppApi(Velravik.get().getBuilder().getContext()))));
            this.resultMap.put("video-policy.ictun.com", dnsResult.get(hostOf(ConfigParseHelper.getInstance().getAppPolicy(Velravik.get().getBuilder().getContext()))));
            this.resultMap.put("app-conn-policy.ictun.com", dnsResult.get(hostOf(ConfigParseHelper.getInstance().getAppPolicy(Velravik.get().getBuilder().getContext()))));
            this.resultMap.put("app-blob.ictun.com", dnsResult.get(hostOf(ConfigParseHelper.getInstance().getAppBlob(Velravik.get().getBuilder().getContext()))));

        } catch (ConfigException e) {
            e.printStackTrace();
        } catch (Exception exception) {
            Log.e(TAG, " DnsParse Exception exception=", exception);
            exception.printStackTrace();
            onParseFailed("parse failed");
            return;
        }
        Log.e("RemoteControlService", "loading-dingwei DnsParse success ");
        state = STATE_SUCCESS;
        // Listeners are called while this method still holds the instance lock.
        notifyListeners(dnsResult);
    }

    /**
     * 获取 dns 解析结果
     *
     * @return dns 解析结果
     */
    public Map<String, String> getResults() {
        return resultMap;
    }

    /**
     * 设置 context
     *
     * @param context 上下文
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public synchronized void onParseFailed(String reason) {
        Log.e(TAG, " loading-dingwei DnsParse failed :" + reason);
        // resultMap is left as it was.
        state = STATE_FAILED;
    }

    public synchronized void addListener(ResultListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }
        listeners.add(listener);
    }

    public void notifyListeners(Map<String, String> results) {
        if (listeners != null) {
            // Iteration over a CopyOnWriteArrayList uses a snapshot, so a listener may remove
            // itself inside onResult.
            for (ResultListener listener : listeners) {
                listener.onResult(results);
            }
        }
    }


    public synchronized void removeListener(ResultListener listener) {
        if (listener == null) {
            return;
        }
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    public String getCmsHost() {
        // Empty string before any success; null when the alias has no value.
        if (resultMap != null) {
            return resultMap.get("video-cms.ictun.com");
        }
        return "";
    }

    public String getAppBlobHost() {
        if (resultMap != null) {
            return resultMap.get("app-blob.ictun.com");
        }
        return "";
    }
}
