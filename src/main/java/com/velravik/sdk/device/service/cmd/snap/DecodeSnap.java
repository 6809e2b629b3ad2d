package com.velravik.sdk.device.service.cmd.snap;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Reads a snapshot file: it holds one key frame, taken at the file's time.
 */
public class DecodeSnap {

    /**
     * @return 0, or -1 when the file can't be read
     */
    public static int danaclouddecodesnap(String path, DecodedSnapInfo info) {
        File file = new File(path);
        try {
            info.snap_data = Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            return -1;
        }
        info.is_key_frame = true;
        info.clock_realtime = file.lastModified();
        return 0;
    }
}
