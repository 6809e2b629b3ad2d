/*
 * Reads the screen width in pixels from the display metrics of the given context's resources.
 */
package common.util.ui.view.screen.display;

import android.content.Context;

/**
 * The screen's size.
 */
public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
