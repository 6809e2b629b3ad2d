package com.zendanor.video.localfile;

import java.io.File;
import java.io.FilenameFilter;

/**
 * A plain suffix match with no dot and case-sensitive: "a.MP4" is rejected, "xmp4" is accepted.
 */
final class MediaExtensionFilter
    implements FilenameFilter
{

    MediaExtensionFilter()
    {
    }

    @Override
    public boolean accept(File file, String s)
    {
        return s.endsWith("mp4") || s.endsWith("png");
    }
}
