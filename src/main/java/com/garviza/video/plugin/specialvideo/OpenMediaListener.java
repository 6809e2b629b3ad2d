/*
 * Opens the captured file at path once a stop is confirmed; the confirmed flag itself is never
 * read. A path containing ".png" is shown as a single image in GalleryExplore through the app-wide
 * mediaList. Any other non-empty path is opened with an android.intent.action.VIEW intent as
 * video/mp4. An empty path opens nothing.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.VelravikApplication;

import com.velravik.sdk.utils.LogUtil;
import com.velravik.ui.Media;
import com.velravik.ui.MediaType;
import com.zendanor.video.localfile.GalleryExplore;

import java.io.File;
import java.util.LinkedList;

class OpenMediaListener implements IpcVideoFragment.StopConfirmListener {

    final IpcVideoFragment fragment;

    final String path;

    OpenMediaListener(IpcVideoFragment ipcVideoFragment, String path) {
        this.fragment = ipcVideoFragment;
        this.path = path;
    }

    @Override // com.garviza.video.plugin.specialvideo.IpcVideoFragment.StopConfirmListener
    public void onConfirm(boolean confirmed) {
        // mediaList is replaced on every confirm, even for an empty path, so the gallery only sees
        // this one image.
        VelravikApplication.mediaList = new LinkedList<>();
        if (!TextUtils.isEmpty(path)) {
            // This is a substring match, so a path such as "a.png.mp4" also takes the image
            // branch.
            if (path.contains(".png")) {
                Media media = new Media(Uri.fromFile(new File(path)));
                media.setMediaType(MediaType.IMAGE);
                VelravikApplication.mediaList.addFirst(media);
                LogUtil.d(IpcVideoFragment.TAG2, "onClickCaptureThumb, cached medias count: " + VelravikApplication.mediaList.size() + ", media: " + media.toString());
                Intent intent = new Intent(VelravikApplication.getInstance(), GalleryExplore.class);
                // The list holds one item, so the index passed is 0.
                intent.putExtra("currentPlayingIndex", VelravikApplication.mediaList.indexOf(media));
                this.fragment.getActivity().startActivity(intent);
                return;
            }
            Intent viewIntent = new Intent("android.intent.action.VIEW");
            viewIntent.setDataAndType(Uri.parse("file://" + path), "video/mp4");
            this.fragment.getActivity().startActivity(viewIntent);
        }
    }
}
