/*
 * Routes every navigation in the order detail web view: custom schemes, payment-provider URLs,
 * return URLs, email links and ordinary links are matched in a fixed order, and the first match
 * wins. Return URLs drive the activity's payment handlers and either store a PayUrlAction in
 * pendingAction or close the flow. Page start and finish toggle the progress bar, the first
 * finished page triggers a one-time hook, and SSL errors cancel the load.
 */
package com.velravik.cloud.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garviza.foundation.logger.Log;
import com.garviza.libcore.R;
import com.garviza.libcore.web.EmailAddressChecker;
import com.velravik.cloud.util.PayUrlAction;

import java.nio.charset.StandardCharsets;

class OrderDetailWebViewClient extends WebViewClient {

    final OrderDetailWebViewActivity activity;

    OrderDetailWebViewClient(OrderDetailWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Log.d(OrderDetailWebViewActivity.TAG, "shouldOverrideUrlLoading   url: " + url);
        // Checked first: this scheme reposts the original order request instead of navigating.
        if (url.startsWith("danales://")) {
            activity.webView.postUrl(activity.baseUrl + activity.path, activity.buildPostData(activity.requestParams).getBytes(StandardCharsets.UTF_8));
            Log.e(OrderDetailWebViewActivity.TAG, " startsWith(\"danales://\")");
            return true;
        }
        // Tested before the return marker, so a return URL that mentions alipay goes to
        // handleAlipay, not handleReturnUrl.
        if (url.contains("alipays:") || url.contains("alipay")) {
            activity.handleAlipay(url);
            return true;
        }
        if (url.contains(OrderDetailWebViewActivity.RETURN_URL_MARKER)) {
            // Called for every return URL, before the method-specific handlers below.
            activity.handleReturnUrl(url);
            // Method handlers fire only with trade_status=3; for example,
            // pay_method=paypal&trade_status=3 calls handlePayPal, while trade_status=1 calls none
            // of them.
            if (url.contains("pay_method=wxpay") && url.contains("trade_status=3")) {
                Log.e(OrderDetailWebViewActivity.TAG, "handleWXPay(url)");
                activity.handleWXPay(url);
            } else if (url.contains("pay_method=paypal") && url.contains("trade_status=3")) {
                Log.e(OrderDetailWebViewActivity.TAG, "handlePayPal(url)");
                activity.handlePayPal(url);
            } else if (url.contains("pay_method=braintree") && url.contains("trade_status=3")) {
                activity.handleBraintree(url);
                Log.e(OrderDetailWebViewActivity.TAG, " handleBraintree(url)");
            }
            // Each parsed action except RETURN_APP_IMMEDIATELY is saved in pendingAction; that one
            // instead leaves the page, unless the URL is a WeChat or PayPal one.
            PayUrlAction urlAction = activity.parseUrlAction(url);
            if (urlAction == PayUrlAction.NORMAL) {
                activity.pendingAction = urlAction;
            } else if (urlAction == PayUrlAction.RETURN_APP_IMMEDIATELY) {
                // 微信支付和PayPal支付的结果另行处理
                if (!url.contains("pay_method=wxpay") && !url.contains("pay_method=paypal")) {
                    // Flow types 1 and 2 go back a page; any other flow type closes the activity.
                    if (activity.flowType == 2 || activity.flowType == 1) {
                        activity.returnToPreviousPage();
                    } else {
                        activity.finish();
                    }
                }
            } else if (urlAction == PayUrlAction.MODIFY_BACK_BUTTON_TO_BACK_APP) {
                activity.backToApp = true;
                activity.pendingAction = urlAction;
            } else if (urlAction == PayUrlAction.NO_ACTION) {
                activity.pendingAction = urlAction;
            } else if (urlAction == PayUrlAction.MODIFY_BACK_BUTTON_TO_RELOAD) {
                activity.pendingAction = urlAction;
            } else if (urlAction == PayUrlAction.MODIFY_BACK_NORMAL) {
                activity.pendingAction = urlAction;
            }
            // Return URLs are always consumed, so the web view never loads them itself.
            return true;
        }

        if (url.startsWith("weixin://")) {
            // Set before launching, so it stays true even when startActivity throws and the error
            // is only printed.
            activity.weixinLaunched = true;
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                activity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The back button will return to the app after the WeChat hand-off, whether or not the
            // launch succeeded.
            activity.pendingAction = PayUrlAction.MODIFY_BACK_BUTTON_TO_BACK_APP;
            return true;
        } else if (url.contains(".tenpay.com") || url.contains(".weixin.qq.com")) {
            activity.handleTenpay(url);
            // The only branch returning false: the web view loads these pages itself after
            // handleTenpay runs.
            return false;
        } else if (EmailAddressChecker.isEmailAddress(url)) {// 处理邮箱链接
            Log.w(OrderDetailWebViewActivity.TAG, "检测到邮箱链接");
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/plain");
            String[] emailReciver = new String[]{url};
            String emailSubject = "";
            String emailBody = "";
            emailIntent.putExtra(Intent.EXTRA_EMAIL, emailReciver);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, emailBody);
            // The whole URL is passed as the recipient, and the chooser lets the user pick a mail
            // app.
            activity.startActivity(Intent.createChooser(emailIntent,
                    activity.getString(R.string.choose_email_app)));
        } else {
            activity.forceWebLoad = false;
            activity.webView.loadUrl(url);
        }
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // pageLoaded is set after the hook, so onFirstPageLoaded runs for the first finished page
        // only.
        if (!activity.pageLoaded) {
            activity.onFirstPageLoaded();
            activity.pageLoaded = true;
        }
        if (activity.progressBar.getVisibility() == View.VISIBLE) {
            activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (activity.progressBar.getVisibility() == View.GONE) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling aborts the load on any certificate error instead of proceeding.
        handler.cancel();
    }
}
