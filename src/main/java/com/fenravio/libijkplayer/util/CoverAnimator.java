/*
 * Shows a video cover image over the player and then fades it out, using one pair of animators
 * kept in static fields and shared by every call. Each show method first stores the caller's tag
 * in the static field and on the views. It then cancels any scale or fade still running, makes the
 * views opaque and visible, loads the bitmap with Glide, and restarts the shared animators on the
 * cover view it was given. reset() drops both animators and blanks the tag, so the next show call
 * builds fresh ones.
 */
package com.fenravio.libijkplayer.util;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garviza.foundation.logger.Log;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.ui.Utils;
import com.fenravio.libijkplayer.R;

public class CoverAnimator {

    /**
     * Created lazily by showCoverLayout only, as a 300 ms scale from 1.0 to 0.8 on both axes;
     * showCover cancels it but never starts it.
     */
    private static ObjectAnimator scaleAnimator;
    private static ObjectAnimator fadeAnimator;
    /**
     * Holds the last tag passed to a show method. The same value is also written as the view tag
     * on the cover layout, and in showCover on the image too; reset() sets it to an empty string
     * rather than null.
     */
    public static String tag;

    public static ObjectAnimator getFadeAnimator() {
        return fadeAnimator;
    }

    public static ObjectAnimator getScaleAnimator() {
        return scaleAnimator;
    }

    public static String getTag() {
        return tag;
    }

    public static void reset() {
        // Dropping the references does not cancel animators that are still running.
        scaleAnimator = null;
        fadeAnimator = null;
        tag = "";
    }

    public static void showCover(Context context, Bitmap bitmap, View coverLayout, ImageView diagramImage, String tag) {
        CoverAnimator.tag = tag;
        diagramImage.setTag(tag);
        coverLayout.setTag(tag);

        // Cancelling first stops an earlier cover from finishing its fade on the reused animator.
        // A running Android animator also sends its end callback to the listener still attached,
        // and that happens here, before the views are made visible again below.
        if(scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        if(fadeAnimator != null) {
            fadeAnimator.cancel();
        }

        // With no context the method stops after tagging and cancelling, so the views keep
        // whatever visibility and alpha they had and nothing is loaded or animated.
        if (context == null) {
            return;
        }

        coverLayout.setVisibility( View.VISIBLE);
        diagramImage.setVisibility(View.VISIBLE);
        // Alpha is restored to 1 because a cancelled or finished fade leaves the view at the alpha
        // it reached, which can be as low as 0.
        coverLayout.setAlpha(1f);
        diagramImage.setAlpha(1f);

        if(context != null) {
            // Crops the bitmap to the view's shape and rounds its corners by 4 dp, converted to
            // pixels through Utils.dp2px.
            Glide.with(context)
                    .load(bitmap)
                    .transform(new CenterCrop(), new RoundedCorners(Utils.dp2px(context, 4.0F)))
                    .into(diagramImage);
        }
        // Both methods share one static fade animator. Its start delay is fixed by whichever
        // method creates it first; reset() clears it so the next call builds a new one. Here it
        // is pointed at the cover view passed in.
        if(fadeAnimator == null){
            fadeAnimator = ObjectAnimator.ofPropertyValuesHolder(coverLayout, PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f)).setDuration(1500);
            fadeAnimator.setStartDelay(300);
        }
        fadeAnimator.setTarget(coverLayout);
        // Only one listener is kept, bound to the current cover, so listeners from earlier calls
        // do not pile up or act on a view that is no longer the target.
        fadeAnimator.removeAllListeners();
        fadeAnimator.addListener(new HideOnEndAnimatorListener(coverLayout));
        fadeAnimator.start();

    }

    /**
     * Sizes the cover views for the given orientation, then shrinks the cover and fades it. The
     * context must be non-null, because it is used for sizes and for Glide without a check. Unlike
     * showCover, this method does not tag the image view, and it also starts the scale animation.
     */
    public static void showCoverLayout(Bitmap bitmap,Context context, View coverLayout, ImageView diagramImage, TextView nameText, int orientation, String uuid) {

        CoverAnimator.tag = uuid;
        coverLayout.setTag(uuid);

        if (scaleAnimator != null) {
            scaleAnimator.cancel();
        }
        if(fadeAnimator != null) {
            fadeAnimator.cancel();
        }
        // Views are hidden while their layout params change and are shown again below once sizing
        // is done.
        coverLayout.setVisibility( View.INVISIBLE);

        diagramImage.setVisibility(View.INVISIBLE);
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // The casts require both views to sit in a RelativeLayout; params of any other type
            // throw ClassCastException.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)diagramImage.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            diagramImage.setLayoutParams(params);
            RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams)nameText.getLayoutParams();
            // In landscape the image fills its parent and the title is the screen width less 90
            // dp. For example, a 2340 px wide screen at density 3 gives 2340 − 270 = 2070 px.
            nameParams.width = context.getResources().getDisplayMetrics().widthPixels - ScreenUtils.dp2px(context, 90.0F);
            nameParams.height = ScreenUtils.dp2px(context, 50.0F);
            nameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            nameText.setLayoutParams(nameParams);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)diagramImage.getLayoutParams();
            params.width = context.getResources().getDisplayMetrics().widthPixels;
            // Portrait gives a 16:9 box by integer division; for example, 1080 px wide gives 1080
            // × 9 / 16 = 607 px high.
            params.height = params.width * 9 / 16;
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            diagramImage.setLayoutParams(params);
            RelativeLayout.LayoutParams nameParams = (RelativeLayout.LayoutParams)nameText.getLayoutParams();
            nameParams.width = context.getResources().getDisplayMetrics().widthPixels;
            nameParams.height = ScreenUtils.dp2px(context, 50.0F);
            nameParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            nameText.setLayoutParams(nameParams);
        }

        coverLayout.setVisibility( View.VISIBLE);
        diagramImage.setVisibility(View.VISIBLE);
        coverLayout.setPadding(2, 2, 2, 2);
        coverLayout.setAlpha(1f);
        diagramImage.setPadding(2, 2, 2, 2);
        diagramImage.setAlpha(1f);
        coverLayout.setEnabled(false);
        diagramImage.setEnabled(false);

        Glide.with(context)
                .load(bitmap)
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.video_default_diagram).error(R.drawable.video_default_diagram))
                .into(diagramImage);

        if (scaleAnimator == null) {
            scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(coverLayout, PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.8f), PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.8f)).setDuration(300);
        }
        // The animator runs from 1.0 to 0.8 each time, so a cover left at 0.8 by an earlier run
        // jumps back to full size as it starts; nothing here restores scale 1.0 after it ends.
        scaleAnimator.setTarget(coverLayout);
        scaleAnimator.start();
        coverLayout.setEnabled(true);
        diagramImage.setEnabled(true);

        if (fadeAnimator == null) {
            Log.w("UiUtils", "onAnimationEnd");
            fadeAnimator = ObjectAnimator.ofPropertyValuesHolder(coverLayout, PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f)).setDuration(1500);
            // When created here, the fade waits 1000 ms, well after the 300 ms shrink has
            // finished, and the cover reaches alpha 0 at 2500 ms.
            fadeAnimator.setStartDelay(1000);
        }
        fadeAnimator.setTarget(coverLayout);
        fadeAnimator.removeAllListeners();
        fadeAnimator.addListener(new HideOnEndAnimatorListener(coverLayout));
        fadeAnimator.start();

    }
}
