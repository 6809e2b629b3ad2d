/*
 * Accepts names ending in mp4 or png, matched case-sensitively and without a dot, so xmp4 passes
 * too.
 */
package com.zendanor.video.localfile;

import java.io.File;
import java.io.FilenameFilter;

final class MediaExtensionFilter
    implements FilenameFilter
{

    MediaExtensionFilter()
    {
    }

    @Override
    public boolean accept(File dir, String name)
    {
        return name.endsWith("mp4") || name.endsWith("png");
    }
}
