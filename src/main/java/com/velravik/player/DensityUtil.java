package com.velravik.player;

import android.content.Context;
import android.util.DisplayMetrics;

import com.velravik.player.model.ChannelRegion;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen sizes and dp conversion, the class of a list's items, the regions of a channel matrix,
 * and the start times that the load-time logs measure from.
 */
public class DensityUtil {

    /**
     * When the app was loaded, set by the application and the launcher.
     */
    public static long loadTime;
    /**
     * When the live view began to load.
     */
    public static long loadStartTime = System.currentTimeMillis();
    /**
     * When the player began to start the live stream.
     */
    public static long loadTimeTag = System.currentTimeMillis();
    /**
     * Plays audio on the music stream even during a voice call.
     */
    public static boolean forceMusicStream;

    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    public static boolean isMusicStreamForced() {
        return forceMusicStream;
    }

    /**
     * @return the class of the list's first item, or Void.class for a null or empty list
     */
    public static Class getElementClass(List list) {
        if (list == null || list.isEmpty() || list.get(0) == null) {
            return Void.class;
        }
        return list.get(0).getClass();
    }

    /**
     * Cuts a window of the given size into the matrix's rows and columns, one region a cell,
     * row by row.
     */
    public static List<ChannelRegion> toChannelRegions(int[][] matrix, float width, float height) {
        List<ChannelRegion> regions = new ArrayList<>();
        if (matrix == null || matrix.length == 0) {
            return regions;
        }
        float cellHeight = height / matrix.length;
        for (int row = 0; row < matrix.length; row++) {
            float cellWidth = width / matrix[row].length;
            for (int col = 0; col < matrix[row].length; col++) {
                regions.add(new ChannelRegion(matrix[row][col], col * cellWidth, row * cellHeight, cellWidth, cellHeight));
            }
        }
        return regions;
    }
}
