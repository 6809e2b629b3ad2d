/*
 * Accepts a file name only if MediaFiles does not mark it as ignored and does count it as a media
 * file. The ignore check runs first.
 */
package com.zendanor.video.localfile;

import java.io.File;
import java.io.FilenameFilter;

final class MediaFileFilter
    implements FilenameFilter
{

    MediaFileFilter()
    {
    }

    @Override
    public boolean accept(File dir, String name)
    {
        if (MediaFiles.isIgnored(name))
        {
            return false;
        } else
        {
            return MediaFiles.isMediaFile(name);
        }
    }
}
