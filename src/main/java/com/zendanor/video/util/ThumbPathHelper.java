package com.zendanor.video.util;

import android.content.Context;

/**
 * The alarm-message thumbnail path, under the name the message list uses.
 */
public class ThumbPathHelper {

    public static String getThumbPath(Context context, String pushId, String userName) {
        return com.zendanor.video.thumbnail.ThumbPathHelper.getThumbFilePath(context, pushId, userName);
    }
}
