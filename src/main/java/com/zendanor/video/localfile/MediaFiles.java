package com.zendanor.video.localfile;

import android.net.Uri;

import com.velravik.ui.Media;
import com.velravik.ui.MediaType;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

/**
 * Finds the pictures and recordings in a folder and groups them by the day they were saved,
 * newest file first within a day. The map keeps the days oldest first; FileExplore shows them
 * newest first.
 */
public class MediaFiles {

    private MediaFiles() {
    }

    /**
     * Hidden files, such as .nomedia, are not media.
     */
    public static boolean isIgnored(String name) {
        return name == null || name.startsWith(".");
    }

    public static boolean isMediaFile(String name) {
        String lower = name.toLowerCase(Locale.US);
        return lower.endsWith(".png") || lower.endsWith(".jpg") || lower.endsWith(".jpeg") || lower.endsWith(".mp4");
    }

    public static TreeMap<String, List<Media>> scanMedia(File dir, MediaType type) {
        TreeMap<String, List<Media>> map = new TreeMap<>();
        scanMediaInto(dir, map, type);
        return map;
    }

    public static void scanMediaInto(File dir, TreeMap<String, List<Media>> map, MediaType type) {
        addInto(dir, map, type, new MediaFileFilter());
    }

    /**
     * Like scanMediaInto, for the app's own folders, which hold only mp4 and png files.
     */
    public static void collectMediaInto(File dir, TreeMap<String, List<Media>> map, MediaType type) {
        addInto(dir, map, type, new MediaExtensionFilter());
    }

    private static void addInto(File dir, TreeMap<String, List<Media>> map, MediaType type, FilenameFilter filter) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles(filter);
        if (files == null) {
            return;
        }
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (File file : files) {
            Media media = new Media(Uri.fromFile(file));
            media.setMediaType(type);
            String key = day.format(new Date(file.lastModified()));
            List<Media> list = map.get(key);
            if (list == null) {
                list = new ArrayList<>();
                map.put(key, list);
            }
            list.add(media);
        }
        for (List<Media> list : map.values()) {
            Collections.sort(list, (a, b) -> Long.compare(new File(b.getUri().getPath()).lastModified(),
                    new File(a.getUri().getPath()).lastModified()));
        }
    }
}
