package com.zendanor.video.thumbnail;

import android.content.Context;

import java.io.File;

/**
 * Where the thumbnail of an alarm message is kept: &lt;cache&gt;/msg_thumb/&lt;user&gt;/&lt;push id&gt;.jpg,
 * with the push id's path separators replaced.
 */
public class ThumbPathHelper {

    public static String getThumbFilePath(Context context, String pushId, String userName) {
        File root = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(new File(root, "msg_thumb"), String.valueOf(userName));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, String.valueOf(pushId).replace('/', '_') + ".jpg").getAbsolutePath();
    }
}
