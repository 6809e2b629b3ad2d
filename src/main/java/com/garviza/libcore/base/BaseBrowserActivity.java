/*
 * Hosts a WebView that fills the space left in a container, loads a start url and lets the page
 * steer back navigation through a JavaScript object named JavaScriptClass. Calls from the page
 * arrive on JsBridge, pass to a JsCallbackBridge and are replayed on the UI thread by small
 * Runnables that call back into this activity. The controlsBack flag they set decides whether a
 * back press goes to the page's clickBackBtn function, walks WebView history or closes the screen.
 * Subclasses must set container and url before calling initWebView, because onPause, onResume and
 * onBackPressed all use webView.
 */
package com.garviza.libcore.base;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebBackForwardList;
import android.webkit.WebHistoryItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.garviza.foundation.logger.Log;
import com.garviza.libcore.web.WebViewUtils;

public class BaseBrowserActivity extends BaseCoreActivity {
    private static final String TITLE_KEY = "title";
    private static final String URL_KEY = "url";
    private static final String AFTER_SALE_PHONE = "4000000000";

    private static final String CLICK_BACK_SCRIPT = "javascript:clickBackBtn()";

    protected LinearLayout container;
    protected String url;
    protected WebView webView;

    /**
     * Changed only through setControlsBack from BackControllerRunnable. While it is true, every
     * back press runs the page's clickBackBtn instead of native navigation, and that includes one
     * coming from the page's popBackController.
     */
    protected boolean controlsBack = false;

    private boolean isSubPageOf(@NonNull String parent, @NonNull String url) {
        return url.startsWith(parent + "#");
    }

    final void setControlsBack(boolean controlsBack) {
        this.controlsBack = controlsBack;
    }

    // True when every history entry above the first one is only an anchor of the start url
    private boolean canExitFromHistory() {
        WebBackForwardList list = webView.copyBackForwardList();
        int currentIndex = list.getCurrentIndex();
        // Walks back from the current entry, so forward entries are ignored, and stops before
        // index 0, which never has to match. With url "u" and history [u, u#a, u#b] at index 2,
        // both checked entries match and the result is true. With [u, v, u#b], index 1 fails and
        // the result is false.
        for (int i = currentIndex; i >= 1; --i) {
            WebHistoryItem itemAtIndex = list.getItemAtIndex(i);

            Log.d(TAG, "shouldExit: " + itemAtIndex.getUrl());
            if (!isSubPageOf(url, itemAtIndex.getUrl())) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        if (this.controlsBack) {
            Log.d(TAG, "onClickBack, web control back");
            clickWebBackButton();
        } else if (webView.canGoBack()) {
            Log.d(TAG, "onClickBack, webview.canGoBack()");
            // Reached only when an earlier entry exists. If everything above the first entry is an
            // anchor of the start url, going back would only step through those anchors, so the
            // activity finishes; otherwise it goes back one step.
            if (canExitFromHistory()) {
                finishAfterTransition();
            } else {
                webView.goBack();
            }
        } else {
            // There is no history left and the page does not handle back, so the activity's
            // default back handling runs.
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Tears the WebView down before super.onDestroy and then drops the field, so nothing keeps
        // the destroyed view.
        WebViewUtils.destroyWebView(webView);
        webView = null;
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The WebView is paused and resumed along with the activity, so initWebView has to run
        // before the first pause or resume.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        webView.onResume();
        super.onResume();
    }

    protected void initWebView() {
        // A height of 0 with weight 1 makes the WebView take all the height that its siblings
        // leave in a vertical container.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0);
        layoutParams.weight = 1;

        // Built on the application context, so the view itself holds no reference to the activity;
        // the JavaScript bridge added below still does.
        webView = new WebView(getApplicationContext());
        webView.setLayoutParams(layoutParams);
        container.addView(webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(false);

        webSettings.setAllowFileAccess(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setUseWideViewPort(true);

        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(false);
        webSettings.setGeolocationEnabled(false);
        // Fixes text zoom at 100 percent so the system font size does not rescale page text, in
        // line with the fontScale of 1 forced in BaseCoreActivity.
        webSettings.setTextZoom(100);
        webSettings.setUseWideViewPort(true);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        // Removes any objects registered under these three names, leaving JavaScriptClass as the
        // only one this method adds.
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.setInitialScale(100);
        // The transparent background lets the container's background show until the page paints.
        webView.setBackgroundColor(0x00000000);
        webView.setWebViewClient(new BrowserWebViewClient(this));

        // Registered before loadInitialUrl because an object added this way becomes visible only
        // to pages loaded after the call. The page calls JavaScriptClass.callAfterSale(),
        // popBackController() and changeBackController(mode).
        webView.addJavascriptInterface(new JsBridge(new JsCallbackBridge(this)), "JavaScriptClass");

        // A hook for subclasses; the default loads url unchanged.
        loadInitialUrl(webView);
    }

    /**
     * WebView calls these methods on its background JavaScript bridge thread, not the UI thread,
     * so an implementation must hand UI work over to the UI thread.
     */
    interface JsCallback {
        void onPopBackController();
        void onAfterSaleRequested();
        void onBackControllerChanged(int mode);
    }

    private static class JsBridge {
        private JsCallback listener;

        public JsBridge(@NonNull JsCallback listener) {
            this.listener = listener;
        }

        @JavascriptInterface
        public void callAfterSale() {
            listener.onAfterSaleRequested();
        }

        @JavascriptInterface
        public void popBackController() {
            listener.onPopBackController();
        }

        @JavascriptInterface
        public void changeBackController(int mode) {
            listener.onBackControllerChanged(mode);
        }
    }

    /**
     * Runs the page's clickBackBtn function, which the page must define. JsResultLogger only logs
     * the JSON-encoded result. evaluateJavascript must be called on the UI thread, and both
     * onBackPressed and the Runnables run there.
     */
    public void clickWebBackButton() {
        webView.evaluateJavascript(CLICK_BACK_SCRIPT, new JsResultLogger(this));
    }

    /**
     * Override this to load something other than url; the argument is the WebView that initWebView
     * has just configured.
     */
    protected void loadInitialUrl(WebView webView) {
        webView.loadUrl(url);
    }
}
