/*
 * Converts dp to pixels by handing off to a DensityUtil class of another package, named in full
 * because the names clash.
 */
package lib.common.base.ui.util.display;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels.
 */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(Context context, float dp) {
        return com.velravik.player.DensityUtil.dpToPx(context, dp);
    }
}
