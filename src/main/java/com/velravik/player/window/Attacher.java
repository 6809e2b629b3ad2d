/*
 * Lays player-state overlays over a FrameLayout: a snapshot image, a loading indicator, a retry
 * panel, and text views for TOS, tips and hints. The image, loading and retry views are created on
 * first use, each guarded by a null check, and are afterwards only shown or hidden. Loading state
 * is held in a flag and in messages on handler with codes ACTION_DISMISS_LOAD,
 * ACTION_DELAYED_DISMISS and ACTION_RETRY. hideLoading cancels the first two, and the retry panel
 * cancels the third. Methods that use runOnUiThread need the view's context to be an Activity.
 */
package com.velravik.player.window;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.player.DensityUtil;
import com.velravik.player.R;
import com.velravik.player.listener.ConnectListener;
import com.velravik.sdk.utils.LanguageUtil;
import com.velravik.sdk.utils.LogUtil;

import java.io.File;
import java.util.Random;

public class Attacher extends FrameLayout {
    static final String TAG = "Attacher";
    protected String imagePath;
    protected ImageView imageView;
    protected LoadingView loadingView;

    protected RelativeLayout retryLayout;
    protected TextView retryDesc;
    protected TextView retryButton;
    protected boolean newGravityMode;

    protected TextView tosView;
    protected TextView tipView;
    protected TextView hintView;
    /**
     * Starts at 30; a recounting showLoadingView(true) resets it to 1.
     */
    protected int progressCounter = 30;
    /**
     * Starts at 95 and is replaced by setWaitProgress with a value from 80 to 98.
     */
    protected int waitProgress = 95;
    /**
     * Distinct message codes, so removeMessages can cancel pending messages of one kind without
     * touching the others.
     */
    protected final int ACTION_DISMISS_LOAD = 2;
    protected final int ACTION_DELAYED_DISMISS = 3;
    protected final int ACTION_RETRY = 4;

    private boolean loading = false;
    Handler handler = new MessageHandler(this);

    private void hideImageView() {
        if (imageView != null) {
            imageView.setVisibility(GONE);
        }
    }

    private boolean isLoading() {
        return loading;
    }

    private void setLoadingState(boolean loading) {
        this.loading = loading;
        LogUtil.e("attacher", "loading state = " + loading);
    }


    /**
     * Maps a random 0–99 to 80 + percent·19/100, truncated; for example, 50 gives 89.5, which
     * becomes 89, and 99 gives 98.
     */
    private void setWaitProgress(int progress) {
        int percent = (new Random()).nextInt(100);
        waitProgress = (int) (percent * 19f / 100 + 80);
    }

    public Attacher(Context context) {
        super(context);
    }

    public void showImage(String imagePath) {
        loadImage(imagePath);
    }

    /**
     * Safe before any view exists, since each is null-checked. Removing both pending dismiss
     * messages keeps a queued one from acting after the hide.
     */
    public void hideLoading() {
        if (retryLayout != null) {
            retryLayout.setVisibility(GONE);
        }
        if (hintView != null) {
            hintView.setVisibility(GONE);
        }
        setLoadingState(false);
        handler.removeMessages(ACTION_DISMISS_LOAD);
        LogUtil.d("attacher", "hidePb removeMessages(ACTION_DISMISS_LOAD) = " + System.currentTimeMillis());
        handler.removeMessages(ACTION_DELAYED_DISMISS);
        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }

    /**
     * Same as hideLoading.
     */
    public void dismissLoading() {
        hideLoading();
    }

    public void hideImage() {
        hideImageView();
    }

    /**
     * Throws ClassCastException if the context is not an Activity; the work runs on the UI thread.
     */
    public void showTos() {
        Log.e(TAG, "onNoAgressTos 111");
        ((Activity) getContext()).runOnUiThread(new TosTask(this));
    }

    public void showNoDataView() {
        Log.e(TAG, "onNoDataView");
        ((Activity) getContext()).runOnUiThread(new NoDataViewTask(this));
    }

    /**
     * Removing before sending leaves exactly one ACTION_DISMISS_LOAD queued;
     * ACTION_DELAYED_DISMISS follows 50 ms later.
     */
    public void onPlaying() {
        LogUtil.e("attacher", "onPlaying currentTime = " + System.currentTimeMillis());
        setWaitProgress(99);
        handler.removeMessages(ACTION_DISMISS_LOAD);
        handler.sendEmptyMessage(ACTION_DISMISS_LOAD);
        Message message = Message.obtain();
        message.what = ACTION_DELAYED_DISMISS;
        handler.sendMessageDelayed(message, 50);
        setLoadingState(false);
    }

    public void showLoading() {
        showLoadingView(true);
    }

    public void setIsNewGravityMode(boolean isNewGravityMode) {
        newGravityMode = isNewGravityMode;
    }

    /**
     * Creates the LoadingView once, then on every call hides the retry panel and hint, shows the
     * loader, and marks loading true.
     */
    private void showLoadingView(boolean isReCount) {
        if (loadingView == null) {
            loadingView = new LoadingView(getContext());
            Log.d(TAG, getContext().getPackageName());
            Log.d(TAG, getContext().getClass().getSimpleName());
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);
            Log.d(TAG, "isSpecialVideoFragment" + newGravityMode);
            // newGravityMode is read only when the view is created, so changing it later does not
            // move an existing loader.
            if (newGravityMode) {
                layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                // Margins are converted from dp to pixels: 140 dp on top and 74 dp at the bottom.
                layoutParams.setMargins(0,
                        DensityUtil.dpToPx(getContext(), 140.0F),
                        0,
                        DensityUtil.dpToPx(getContext(), 74.0F));
            } else {
                layoutParams.gravity = Gravity.CENTER;
            }

            loadingView.setLayoutParams(layoutParams);
            addView(loadingView);
            LogUtil.d("attacher", "addView  time= " + System.currentTimeMillis());
        }
        if (retryLayout != null) {
            retryLayout.setVisibility(GONE);
        }
        if (hintView != null) {

            hintView.setVisibility(GONE);
        }
        // Only a recount resets progressCounter; otherwise it keeps its value.
        if (isReCount) {
            progressCounter = 1;
        }
        loadingView.setVisibility(VISIBLE);
        setWaitProgress(95);
        LogUtil.d("attacher", "isReCount: " + isReCount + "  loadPb  = " + System.currentTimeMillis());
        setLoadingState(true);
        // Removing before sending keeps a single ACTION_DISMISS_LOAD in the queue even when
        // loading is shown repeatedly.
        handler.removeMessages(ACTION_DISMISS_LOAD);
        handler.sendEmptyMessage(ACTION_DISMISS_LOAD);
    }

    /**
     * @param isReCount 是否重新计数
     *                  播放时loading形式的加载
     */
    public void startLoading(boolean isReCount) {
        showLoadingView(isReCount);
    }


    /**
     * The scale type is set only when the image view is first created, so isFishMode on later
     * calls has no effect on it.
     */
    public void showDrawable(Drawable drawable, boolean isFishMode) {
        if (imageView == null) {
            imageView = new ImageView(getContext());
            if (isFishMode) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER);
            }

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            // setMargins takes pixels, leaving a 2-pixel border on each side.
            layoutParams.setMargins(2, 2, 2, 2);
            imageView.setLayoutParams(layoutParams);
            addView(imageView);
        }
        imageView.setImageDrawable(drawable);
    }

    public Attacher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Creates the image view with CENTER scaling if none exists, then loads the stored path.
     */
    private void loadImage(String imagePath) {
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(2, 2, 2, 2);
            imageView.setLayoutParams(layoutParams);
            addView(imageView);
        }
        // A null argument keeps the previous path, so showImage(null) reloads the last image, or
        // does nothing if no path was ever set.
        if (imagePath != null) {
            this.imagePath = imagePath;
        }
        if (this.imagePath != null) {
            // Skipping the memory and disk caches makes each call read the file again, so a file
            // rewritten at the same path shows its new contents. A failed load shows black, and a
            // 10% thumbnail appears first.
            Glide.with(getContext())
                    .load(new File(this.imagePath))
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).error(android.R.color.black))
                    .thumbnail(0.1f)
                    .into(imageView);
            imageView.setVisibility(VISIBLE);
        }
    }

    /**
     * Works like showDrawable, but with a Bitmap; whichever method creates the image view first
     * fixes its scale type.
     */
    public void showBitmap(Bitmap bitmap, boolean isFishMode) {
        if (imageView == null) {
            imageView = new ImageView(getContext());
            if (isFishMode) {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER);
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(2, 2, 2, 2);
            imageView.setLayoutParams(layoutParams);
            addView(imageView);
        }
        imageView.setImageBitmap(bitmap);
    }


    /**
     * Holds the retry index and listener of one showRetry call, which are applied when it runs.
     */
    class RetryRunnable implements Runnable {
        final int retryIndex;
        final ConnectListener retryListener;

        public RetryRunnable(int retry, ConnectListener listener) {
            this.retryIndex = retry;
            this.retryListener = listener;
        }

        @Override
        public void run() {
            // The image and loader are hidden first so that only the retry panel is visible.
            hideImage();
            dismissLoading();
            if (retryLayout == null) {
                // Inflated only once; the click listener below takes each call's retryIndex and
                // listener.
                retryLayout = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.attacher_retry_layout, null);
                retryDesc = (TextView) retryLayout.findViewById(R.id.retry_desc_tv);
                retryButton = (TextView) retryLayout.findViewById(R.id.retry_button_tv);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                addView(retryLayout, layoutParams);
            }
            // A new click listener is set on every run, so the button always uses the latest
            // retryIndex and listener.
            retryButton.setOnClickListener(retryClickListener(retryIndex, retryListener));
            setLoadingState(false);
            // Cancels any ACTION_RETRY still pending from sendRetry.
            handler.removeMessages(ACTION_RETRY);
            retryButton.setVisibility(VISIBLE);
            retryDesc.setVisibility(VISIBLE);
            retryLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Posts the retry panel through handler so it runs in order with handler's other messages.
     */
    public void showRetry(final int retryParam, final ConnectListener listener) {
        RetryRunnable retry = new RetryRunnable(retryParam, listener);
        handler.post(retry);
    }

    /**
     * listener must not be null; onRetry runs synchronously, and ACTION_RETRY is queued 100 ms
     * later.
     */
    public void sendRetry(ConnectListener listener, int retry) {
        listener.onRetry(retry);
        Message msg = new Message();
        msg.what = ACTION_RETRY;
        setLoadingState(false);
        handler.sendMessageDelayed(msg, 100);
    }

    /**
     * Returns a new RetryClickListener bound to this view, listener and retry on each call.
     */
    @NonNull
    public View.OnClickListener retryClickListener(int retry, ConnectListener listener) {
        return new RetryClickListener(this, listener, retry);
    }

    public void showNetworkError() {
        ((Activity) getContext()).runOnUiThread(new NetworkErrorTask(this));
    }

    /**
     * Makes a fixed character range of the pri_tos string bold and clickable, choosing the range
     * by system language.
     */
    void setTosText(TextView textView) {
        StyleSpan span = new StyleSpan(Typeface.BOLD);

        TosClickableSpan clickSpan = new TosClickableSpan(this);
        SpannableStringBuilder style = new SpannableStringBuilder(getContext().getString(R.string.pri_tos));
        String currentSystemLanguage = LanguageUtil.getCurrentSystemLanguage(getContext());
        com.garviza.foundation.logger.Log.w(TAG, "currentSystemLanguage =" + currentSystemLanguage);
        if (LanguageUtil.isChineseSystem(getContext())) {
            // The ranges are fixed to that string resource's text. If the string is shorter than
            // the range end, setSpan throws IndexOutOfBoundsException, so changing the text means
            // changing these indices.
            style.setSpan(span, 3, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(clickSpan, 3, 7, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            style.setSpan(span, 9, 23, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            style.setSpan(clickSpan, 9, 23, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setText(style);
        // LinkMovementMethod is what lets the TextView pass taps to the clickable span.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Requires an Activity context; the message is shown on the UI thread.
     */
    public void showMessage(final String messge) {
        ((Activity) getContext()).runOnUiThread(new MessageTask(this, messge));
    }

    /**
     * Requires an Activity context; the progress update runs on the UI thread.
     */
    public void showProgress(int progress) {
        ((Activity) getContext()).runOnUiThread(new ProgressTask(this, progress));
    }

    /**
     * Same as the other constructors; child views are not created until first use.
     */
    public Attacher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
