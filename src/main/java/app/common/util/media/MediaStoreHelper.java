package app.common.util.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Makes saved media show up in the gallery.
 */
public class MediaStoreHelper {

    public static void scanFile(Uri uri, Context context) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }
}
