package com.garviza.video.plugin.control.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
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

/**
 * Static screen and density helpers. The metrics stay 0 until initScreenMetrics or a getter has
 * run.
 */
public class ViewUtils {
    private static boolean hasInited = false;
    public static float density;
    public static int dpHeight;
    public static int dpWidth;
    public static int screenHeight;
    public static int screenWidth;

    /**
     * Returns the cached value if it is nonzero. Otherwise it reads the real display metrics once
     * and caches them.
     */
    public static int getScreenHeight(Context context) {
        int i = screenWidth;
        if (i != 0) {
            return i;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getRealMetrics(displayMetrics);
        screenWidth = displayMetrics.heightPixels;
        return screenWidth;
    }

    /**
     * Same caching as getScreenHeight: the display is queried only while the cached field is 0.
     */
    public static int getScreenWidth(Context context) {
        int i = screenHeight;
        if (i != 0) {
            return i;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getRealMetrics(displayMetrics);
        screenHeight = displayMetrics.widthPixels;
        return screenHeight;
    }

    /**
     * Runs at most once, and a null context does nothing. Later calls keep the first metrics, even
     * if the screen rotates.
     */
    public static void initScreenMetrics(Context context) {
        if (!hasInited && context != null) {
            hasInited = true;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getRealMetrics(displayMetrics);
            screenHeight = displayMetrics.widthPixels;
            screenWidth = displayMetrics.heightPixels;
            density = displayMetrics.density;
            // Worked example: a width of 1080 px at density 2.75 gives 392 dp, because the cast
            // truncates.
            dpWidth = (int) (((float) screenHeight) / density);
            dpHeight = (int) (((float) screenWidth) / density);
        }
    }

    /**
     * Masks the size bits of screenLayout. Values 3 and above are the LARGE and XLARGE size
     * classes.
     */
    public static boolean isLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout & 15) >= 3;
    }

    /**
     * Rounds half up. For example, 10 dp at density 2.75 is 27.5, which becomes 28 px. Before
     * init, density is 0, so every result is 0.
     */
    public static int dpToPx(int i) {
        return (int) ((((float) i) * density) + 0.5f);
    }

    /**
     * Before init, density is 0. The division then gives infinity, and the int cast turns that
     * into Integer.MAX_VALUE.
     */
    public static int pxToDp(int i) {
        return (int) ((((float) i) / density) + 0.5d);
    }

    // Builds a child measure spec from the given spec and the view's layout params.
    public static int calculateMeasureSpec(View view, int i) {
        // The mode constants are EXACTLY (1073741824), AT_MOST (Integer.MIN_VALUE) and UNSPECIFIED
        // (0).
        int mode = View.MeasureSpec.getMode(i);
        int size = View.MeasureSpec.getSize(i);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (mode != 1073741824 && mode != Integer.MIN_VALUE) {
            if (mode != 0) {
                // An unrecognised mode yields 0, which reads as UNSPECIFIED with size 0.
                return 0;
            }
            // The layout height -2 is WRAP_CONTENT and -1 is MATCH_PARENT. Without a parent bound,
            // both become UNSPECIFIED.
            int i2 = layoutParams.height;
            if (i2 > 0) {
                return View.MeasureSpec.makeMeasureSpec(i2, 1073741824);
            }
            if (i2 == -2) {
                return View.MeasureSpec.makeMeasureSpec(0, 0);
            }
            if (i2 == -1) {
                return View.MeasureSpec.makeMeasureSpec(0, 0);
            }
            return 0;
        } else if (layoutParams.height > 0) {
            return View.MeasureSpec.makeMeasureSpec(layoutParams.height, 1073741824);
        } else {
            if (layoutParams.height == -2) {
                // A WRAP_CONTENT height is capped at the parent's size.
                return View.MeasureSpec.makeMeasureSpec(size, Integer.MIN_VALUE);
            }
            if (layoutParams.height == -1) {
                return View.MeasureSpec.makeMeasureSpec(size, 1073741824);
            }
            return 0;
        }
    }

    /**
     * Makes the view VISIBLE before animating, otherwise the growing height would not be drawn.
     * The i argument is in dp.
     */
    public static void showWithAnimation(View view, int i) {
        view.setVisibility(0);
        // The start value 0 is swapped for 184 px in createHeightAnimator, so the animation runs
        // from 184 px, not from a collapsed view.
        createHeightAnimator(view, 0, dpToPx(i)).start();
    }

    private static void hideWithAnimation(View view) {
        // A view already at height 0 animates from 184 px down to 0.
        ValueAnimator createHeightAnimator = createHeightAnimator(view, view.getHeight(), 0);
        createHeightAnimator.addListener(new HideOnAnimationEndListener(null, view));
        createHeightAnimator.start();
    }

    public static void hide(View view) {
        hideWithAnimation(view);
    }

    private static ValueAnimator createHeightAnimator(View view, int i, int i2) {
        // A start height of 0 falls back to 184 px.
        if (i == 0) {
            i = 184;
        }
        // Update listeners must read the animated value as an Integer, because the animator is
        // built with ofInt.
        ValueAnimator ofInt = ValueAnimator.ofInt(i, i2);
        ofInt.addUpdateListener(new ViewHeightUpdater(null, view));
        return ofInt;
    }

    public static void shareFile(Context context, String str, boolean z) {
        File file = new File(str);
        Uri fromFile = Uri.fromFile(file);
        if (fromFile != null) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.putExtra("android.intent.extra.STREAM", fromFile);
            if (z) {
                intent.setType("image/*");
            } else {
                intent.setType("video/*");
            }
            // The chooser title is empty.
            context.startActivity(Intent.createChooser(intent, ""));
        }
    }

    public static void shareVideo(Context context, String str) {
        File file = new File(str);
        // On API 24 and up the URI comes from FileProvider. The authority appId + ".provider" must
        // match a provider declared in the manifest, or getUriForFile throws.
        Uri fromFile = Build.VERSION.SDK_INT >= 24 ? FileProvider.getUriForFile(context, VelravikApplication.getInstance().getAppId() + ".provider", file) : Uri.fromFile(file);
        if (fromFile != null) {
            // This replaces the whole process VM policy with an empty one, so every VM StrictMode
            // check is off from here on.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("video/*");
            intent.putExtra("android.intent.extra.STREAM", fromFile);
            context.startActivity(Intent.createChooser(intent, ""));
        }
    }
}
