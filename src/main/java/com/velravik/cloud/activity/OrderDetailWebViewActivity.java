/*
 * Collects the order from the intent extras into requestParams and posts it as JSON to the pay
 * server, whose url comes from PayConfigCache or, when none is cached, from the cloud service. The
 * web view's client and chrome client both hold this activity. Payment handlers set pendingAction,
 * and onBackPressed reads it to choose between closing, posting the order again and going back in
 * history. After the first page loads, onAutoPaySet can add auto_pay and post the order again
 * through loadPayPage. That post is fetched on an io thread, and its HTML is shown with baseUrl as
 * the base.
 */
package com.velravik.cloud.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.velravik.cloud.R;
import com.velravik.cloud.activity.base.BaseActivity;
import com.velravik.cloud.ui.widget.ProgressBarDeterminate;
import com.velravik.cloud.ui.widget.VelravikCloudTitleBar;
import com.velravik.cloud.util.Logger;
import com.velravik.cloud.util.PayConfigCache;
import com.velravik.cloud.util.PayUrlAction;
import com.velravik.sdk.Velravik;
import com.velravik.sdk.cloud.v5.ClientTokenResponse;
import com.velravik.sdk.platform.cache.UserCache;
import com.velravik.sdk.platform.constant.cloud.ServiceType;
import com.velravik.sdk.platform.entity.cloud.UserCloudInfo;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The cloud-storage purchase page: asks the cloud for its pay server, posts the order (device,
 * service type, product types) to it and shows the page; hands payment links to the payment
 * apps and follows the actions the page's return urls ask for.
 */
public class OrderDetailWebViewActivity extends BaseActivity {

    public static final String TAG = "OrderDetailWebView";
    /**
     * Return urls of the pay page carry this path; their query tells the outcome.
     */
    public static final String RETURN_URL_MARKER = "/pay/return";

    /**
     * Intent extra keys: intent() and start() write them and onCreate reads them back, so both
     * sides depend on the same names.
     */
    private static final String EXTRA_DEVICE_ID = "device_id";
    private static final String EXTRA_SERVICE_TYPE = "service_type";
    private static final String EXTRA_DEVICE_NAME = "device_name";
    private static final String EXTRA_PRODUCT_TYPES = "product_types";
    private static final String EXTRA_BACK_TO_APP = "back_to_app";
    private static final String EXTRA_FLOW_TYPE = "flow_type";
    private static final String EXTRA_FORCE_WEB_LOAD = "force_web_load";
    private static final String EXTRA_CHAN_NO = "chan_no";

    WebView webView;
    ProgressBarDeterminate progressBar;
    /**
     * baseUrl and path together form the pay page url; they stay null until assigned, and onCreate
     * assigns them only when the cache holds a pay server.
     */
    String baseUrl;
    String path;
    int serverVersion;
    /**
     * A LinkedHashMap keeps insertion order, so the JSON body lists fields in the order onCreate
     * puts them, with auto_pay and client_token appended later.
     */
    Map<String, Object> requestParams = new LinkedHashMap<>();
    /**
     * Set by the payment handlers and read by onBackPressed; NORMAL lets back walk the web
     * history.
     */
    PayUrlAction pendingAction = PayUrlAction.NORMAL;
    int flowType;
    boolean backToApp;
    /**
     * handleTenpay sets this flag to true and handleWXPay sets it to false.
     */
    boolean weixinLaunched;
    boolean forceWebLoad;
    boolean pageLoaded;
    /**
     * loadPayPage copies this into the request only when it is not null.
     */
    ClientTokenResponse clientToken;

    /**
     * The same as the eight-argument start with forceWebLoad false.
     */
    public static void start(Activity activity, String deviceId, ServiceType serviceType, String deviceName,
                             String[] productTypes, boolean backToApp, int flowType) {
        start(activity, deviceId, serviceType, deviceName, productTypes, backToApp, flowType, false);
    }

    public static void start(Activity activity, String deviceId, ServiceType serviceType, String deviceName,
                             String[] productTypes, boolean backToApp, int flowType, boolean forceWebLoad) {
        // forceWebLoad is the only extra added on top of those intent() writes.
        activity.startActivity(intent(activity, deviceId, serviceType, deviceName, productTypes, backToApp, flowType)
                .putExtra(EXTRA_FORCE_WEB_LOAD, forceWebLoad));
    }

    /**
     * Identical to the seven-argument start.
     */
    public static void startWithDeviceId(Activity activity, String deviceId, ServiceType serviceType, String deviceName,
                                         String[] productTypes, boolean backToApp, int flowType) {
        start(activity, deviceId, serviceType, deviceName, productTypes, backToApp, flowType);
    }

    /**
     * For a service already bought: the page renews or changes it.
     */
    public static void startWithUserCloudInfo(Activity activity, UserCloudInfo userCloudInfo, String deviceName,
                                              String[] productTypes, boolean backToApp, int flowType) {
        // Passes a null service type, which intent() stores as ServiceType.ALL, and adds the
        // channel number that onCreate otherwise defaults to 1.
        activity.startActivity(intent(activity, userCloudInfo.getDeviceId(), null, deviceName, productTypes, backToApp, flowType)
                .putExtra(EXTRA_CHAN_NO, userCloudInfo.getChanNo()));
    }

    private static Intent intent(Context context, String deviceId, ServiceType serviceType, String deviceName,
                                 String[] productTypes, boolean backToApp, int flowType) {
        // A null serviceType is written as ServiceType.ALL's number, so onCreate always finds a
        // service type extra.
        return new Intent(context, OrderDetailWebViewActivity.class)
                .putExtra(EXTRA_DEVICE_ID, deviceId)
                .putExtra(EXTRA_SERVICE_TYPE, serviceType == null ? ServiceType.ALL.getNum() : serviceType.getNum())
                .putExtra(EXTRA_DEVICE_NAME, deviceName)
                .putExtra(EXTRA_PRODUCT_TYPES, productTypes)
                .putExtra(EXTRA_BACK_TO_APP, backToApp)
                .putExtra(EXTRA_FLOW_TYPE, flowType);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.velravik_cloud_activity_history_order);
        VelravikCloudTitleBar titleBar = findViewById(R.id.title);
        // A back click on the title bar runs the same logic as the system back key.
        titleBar.setOnTitleViewClickListener(this::onBackPressed);
        // the page is the order of the device that its callers name
        titleBar.setTitle(getIntent().getStringExtra(EXTRA_DEVICE_NAME));
        progressBar = findViewById(R.id.progress);
        webView = findViewById(R.id.webview);
        WebSettings settings = webView.getSettings();
        // JavaScript is on, file access is off, and LOAD_NO_CACHE makes every load go to the
        // network instead of the cache.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Removes these three named JavaScript interfaces so that page script cannot call them if
        // the platform registered them.
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.setWebViewClient(new OrderDetailWebViewClient(this));
        webView.setWebChromeClient(new OrderDetailChromeClient(this));

        Intent intent = getIntent();
        backToApp = intent.getBooleanExtra(EXTRA_BACK_TO_APP, false);
        flowType = intent.getIntExtra(EXTRA_FLOW_TYPE, 0);
        forceWebLoad = intent.getBooleanExtra(EXTRA_FORCE_WEB_LOAD, false);
        requestParams.put("device_id", intent.getStringExtra(EXTRA_DEVICE_ID));
        // These defaults match intent(): ALL for the service type, and chan_no 1 when no
        // UserCloudInfo supplied a channel.
        requestParams.put("service_type", intent.getIntExtra(EXTRA_SERVICE_TYPE, ServiceType.ALL.getNum()));
        requestParams.put("device_name", intent.getStringExtra(EXTRA_DEVICE_NAME));
        String[] productTypes = intent.getStringArrayExtra(EXTRA_PRODUCT_TYPES);
        // A missing array is put as null; by default Gson leaves null map values out of the JSON,
        // so product_types is then absent from the body.
        requestParams.put("product_types", productTypes == null ? null : Arrays.asList(productTypes));
        requestParams.put("chan_no", intent.getIntExtra(EXTRA_CHAN_NO, 1));
        requestParams.put("flow_type", flowType);

        PayConfigCache cache = PayConfigCache.getInstance();
        // With a cached server the order is posted at once; otherwise a spinner shows and the
        // cloud service is asked for pay servers, with the answer observed on the main thread and
        // errors passed to CancelAndFinishOnErrorAction.
        if (cache.isPayServerCached()) {
            baseUrl = cache.getBaseUrl();
            path = cache.getPath();
            serverVersion = cache.getVersion();
            // The UTF-8 bytes of the JSON become the POST body sent to baseUrl + path.
            webView.postUrl(baseUrl + path, buildPostData(requestParams).getBytes(StandardCharsets.UTF_8));
        } else {
            loading();
            Velravik.get().getCloudService().getPayWebServers(1, 1, 2)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PayWebServersCallback(this), new CancelAndFinishOnErrorAction(this));
        }
    }

    /**
     * The order, as the JSON body the pay server takes.
     */
    String buildPostData(Map<String, Object> params) {
        // A new Gson is made on each call; map values are written by their runtime types, so the
        // product list becomes a JSON array and the ints become numbers.
        return new Gson().toJson(params);
    }

    PayUrlAction parseUrlAction(String url) {
        // Reads the PayUrlAction.PARAM query parameter; Uri.getQueryParameter returns null when
        // that parameter is absent, and that null is passed on to PayUrlAction.of.
        return PayUrlAction.of(Uri.parse(url).getQueryParameter(PayUrlAction.PARAM));
    }

    private void openExternal(String url) {
        // When no app can open the url, startActivity throws; the exception is logged and the page
        // stays where it is.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            Logger.log(TAG, "no app for " + url + ": " + e);
        }
    }

    void handleAlipay(String url) {
        openExternal(url);
    }

    void handleTenpay(String url) {
        weixinLaunched = true;
    }

    /**
     * A return url: the page it names is fetched with the pay server as referer and shown.
     */
    void handleReturnUrl(String url) {
        // just(null) only starts the chain: the fetch runs inside map on an io thread, the HTML is
        // loaded on the main thread against baseUrl, and any error goes to FinishOnErrorAction.
        Observable.just(null)
                .map(new FetchPayPageFunc(this, url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadHtmlAction(this, baseUrl), new FinishOnErrorAction(this));
    }

    void handleWXPay(String url) {
        weixinLaunched = false;
        // From here on the back key closes the activity instead of walking the web history.
        pendingAction = PayUrlAction.MODIFY_BACK_BUTTON_TO_BACK_APP;
    }

    void handlePayPal(String url) {
        pendingAction = PayUrlAction.MODIFY_BACK_BUTTON_TO_BACK_APP;
    }

    void handleBraintree(String url) {
        pendingAction = PayUrlAction.MODIFY_BACK_BUTTON_TO_BACK_APP;
        // A failed token request emits null instead of an error, so ClientTokenCallback still
        // runs; there is no observeOn because that callback moves to the UI thread itself.
        com.velravik.sdk.cloud.v5.CloudService.getInstance().getClientToken(1)
                .onErrorReturn(e -> null)
                .subscribeOn(Schedulers.io())
                .subscribe(new ClientTokenCallback(this));
    }

    /**
     * Once per user, asks whether purchases may renew automatically; the order is posted again
     * with auto_pay when they may.
     */
    void onFirstPageLoaded() {
        // Hides the spinner that onCreate showed while the pay server was unknown.
        cancelLoading();
        // Checked on every first page load; nothing is asked when the user cache already records
        // that auto pay was set.
        if (!UserCache.getCache().isHasSetAutoPay()) {
            com.velravik.sdk.cloud.v5.CloudService.getInstance().getAutoPaySupport(1)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new AutoPaySetCallback(this), e -> Logger.log(TAG, "auto pay support: " + e));
        }
    }

    void onAutoPaySet() {
        // auto_pay stays in requestParams, so every later post, including the one made from the
        // back key, carries it too.
        requestParams.put("auto_pay", true);
        loadPayPage();
    }

    /**
     * Posts the order again, with the client token when one was fetched, keeping the cookies
     * the pay server sets.
     */
    void loadPayPage() {
        // The token object itself is put in the map, so Gson writes it as a nested JSON object.
        if (clientToken != null) {
            requestParams.put("client_token", clientToken);
        }
        String url = baseUrl + path;
        // Unlike the postUrl in onCreate, this post is made off the main thread, and the HTML that
        // comes back is loaded with baseUrl as its base.
        Observable.just(null)
                .map(new FetchPayPageWithCookiesFunc(this, buildPostData(requestParams), url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadBaseUrlHtmlAction(this, baseUrl), new FinishOnErrorAction(this));
    }

    void returnToPreviousPage() {
        // With no history left, back closes the activity rather than doing nothing on the first
        // page.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // backToApp from the intent, or MODIFY_BACK_BUTTON_TO_BACK_APP set by a payment handler,
        // closes the activity at once. MODIFY_BACK_BUTTON_TO_RELOAD posts the order again a single
        // time and resets to NORMAL, so the next back walks the history.
        if (backToApp || pendingAction == PayUrlAction.MODIFY_BACK_BUTTON_TO_BACK_APP) {
            finish();
        } else if (pendingAction == PayUrlAction.MODIFY_BACK_BUTTON_TO_RELOAD) {
            pendingAction = PayUrlAction.NORMAL;
            // This is the same post as in onCreate, now carrying any auto_pay or client_token
            // added since.
            webView.postUrl(baseUrl + path, buildPostData(requestParams).getBytes(StandardCharsets.UTF_8));
        } else {
            returnToPreviousPage();
        }
    }
}
