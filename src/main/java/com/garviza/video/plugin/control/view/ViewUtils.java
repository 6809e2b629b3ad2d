/*
 * Static helpers for screen metrics, dp/px conversion, child measure specs, height animations and
 * sharing a file through a chooser. initScreenMetrics fills the shared static size and density
 * fields once; dpToPx and pxToDp read density from it, so it must run before them. getScreenWidth
 * and getScreenHeight fill their own cached value on first call. The show and hide helpers both
 * animate layout height through createHeightAnimator. shareFile always sends a file URI, and
 * shareVideo switches to a FileProvider URI from Android N on.
 */
package com.garviza.video.plugin.control.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.FileProvider;

import app.VelravikApplication;

import java.io.File;

public class ViewUtils {
    /**
     * Guards initScreenMetrics so only its first call with a non-null context measures.
     */
    private static boolean hasInited = false;
    /**
     * Stays 0 until initScreenMetrics runs; dpToPx then returns 0 for any dp.
     */
    public static float density;
    public static int dpHeight;
    public static int dpWidth;
    /**
     * screenWidth and screenHeight treat 0 as not measured yet; both getters and initScreenMetrics
     * fill them.
     */
    public static int screenWidth;
    public static int screenHeight;

    public static int getScreenHeight(Context context) {
        if (screenHeight != 0) {
            return screenHeight;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(displayMetrics);
        screenHeight = displayMetrics.heightPixels;
        return screenHeight;
    }

    public static int getScreenWidth(Context context) {
        if (screenWidth != 0) {
            return screenWidth;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        return screenWidth;
    }

    public static void initScreenMetrics(Context context) {
        // Later calls return without measuring, even if the display size has changed.
        if (!hasInited && context != null) {
            hasInited = true;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRealMetrics(displayMetrics);
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
            density = displayMetrics.density;
            // dp values are truncated: 1080 px wide at density 2.75 gives 392, not 393.
            dpWidth = (int) (((float) screenWidth) / density);
            dpHeight = (int) (((float) screenHeight) / density);
        }
    }

    /**
     * Masks the size bits of screenLayout. The LARGE and XLARGE size classes count.
     */
    public static boolean isLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static int dpToPx(int dp) {
        // Rounds half up for positive values: 10 dp at density 2.75 is 27.5, plus 0.5 gives 28 px.
        return (int) ((((float) dp) * density) + 0.5f);
    }

    public static int pxToDp(int px) {
        // Same rounding in reverse: 28 px at density 2.75 is about 10.18, plus 0.5 truncates to 10
        // dp. With density still 0, a positive px divides to infinity, which the cast turns into
        // Integer.MAX_VALUE.
        return (int) ((((float) px) / density) + 0.5d);
    }

    // Builds a child measure spec from the given spec and the view's layout params.
    public static int calculateMeasureSpec(View view, int measureSpec) {
        int mode = View.MeasureSpec.getMode(measureSpec);
        int size = View.MeasureSpec.getSize(measureSpec);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only layoutParams.height is read; the width is not consulted.
        if (mode != View.MeasureSpec.EXACTLY && mode != View.MeasureSpec.AT_MOST) {
            if (mode != View.MeasureSpec.UNSPECIFIED) {
                return 0;
            }
            // Without a parent bound, WRAP_CONTENT and MATCH_PARENT both become UNSPECIFIED.
            int height = layoutParams.height;
            // A fixed height wins: 120 px becomes EXACTLY 120 regardless of the parent spec.
            if (height > 0) {
                return View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
            }
            if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
            if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
                return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            }
            // Any other negative height yields 0, which decodes as UNSPECIFIED with size 0.
            return 0;
        } else if (layoutParams.height > 0) {
            return View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY);
        } else {
            if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // WRAP_CONTENT may use up to the parent size: a parent of EXACTLY 500 or AT_MOST
                // 500 gives AT_MOST 500.
                return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.AT_MOST);
            }
            if (layoutParams.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                // MATCH_PARENT takes the parent size exactly, for both EXACTLY and AT_MOST
                // parents.
                return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
            }
            return 0;
        }
    }

    /**
     * Makes the view VISIBLE before animating, otherwise the growing height would not be drawn.
     * The heightDp argument is in dp.
     */
    public static void showWithAnimation(View view, int heightDp) {
        view.setVisibility(View.VISIBLE);
        // With the fallback in createHeightAnimator, this animates from 184 px rather than 0: 100
        // dp at density 2 runs from 184 to 200 px.
        createHeightAnimator(view, 0, dpToPx(heightDp)).start();
    }

    private static void hideWithAnimation(View view) {
        // A view not yet laid out has height 0, so it too starts from 184 px.
        ValueAnimator createHeightAnimator = createHeightAnimator(view, view.getHeight(), 0);
        createHeightAnimator.addListener(new HideOnAnimationEndListener(null, view));
        createHeightAnimator.start();
    }

    public static void hide(View view) {
        hideWithAnimation(view);
    }

    private static ValueAnimator createHeightAnimator(View view, int fromHeight, int toHeight) {
        // A start height of 0 falls back to 184 px.
        if (fromHeight == 0) {
            fromHeight = 184;
        }
        ValueAnimator ofInt = ValueAnimator.ofInt(fromHeight, toHeight);
        ofInt.addUpdateListener(new ViewHeightUpdater(null, view));
        return ofInt;
    }

    public static void shareFile(Context context, String path, boolean isImage) {
        File file = new File(path);
        // Always a file URI built from the path, with no FileProvider step.
        Uri fromFile = Uri.fromFile(file);
        if (fromFile != null) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, fromFile);
            if (isImage) {
                intent.setType("image/*");
            } else {
                intent.setType("video/*");
            }
            context.startActivity(Intent.createChooser(intent, ""));
        }
    }

    public static void shareVideo(Context context, String path) {
        File file = new File(path);
        // From API 24 (N) the URI comes from FileProvider under the authority appId + ".provider";
        // earlier it is a plain file URI.
        Uri fromFile = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? FileProvider.getUriForFile(context, VelravikApplication.getInstance().getAppId() + ".provider", file) : Uri.fromFile(file);
        if (fromFile != null) {
            // Replaces the process-wide VM policy with one from an empty builder before the
            // chooser starts.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("video/*");
            intent.putExtra(Intent.EXTRA_STREAM, fromFile);
            context.startActivity(Intent.createChooser(intent, ""));
        }
    }
}
