/*
 * Opens the gallery viewer for a tapped media card. It converts the controller's dataList into a
 * flat list stored in the static VelravikApplication.mediaList and passes the tapped item's
 * position in that list as the currentPlayingIndex extra.
 */
package com.zendanor.video.localfile;

import android.content.Intent;

import app.VelravikApplication;

import com.velravik.ui.FlexMediaCard;
import com.velravik.ui.Media;

class ItemClickListener
    implements FlexMediaCard.OnItemClickListener
{

    final com.zendanor.video.localfile.FileExplore.FileListController controller;

    ItemClickListener(com.zendanor.video.localfile.FileExplore.FileListController filelistcontroller)
    {
        controller = filelistcontroller;
    }

    @Override
    public void onItemClick(Media media)
    {
        Intent intent = new Intent(controller.activity, GalleryExplore.class);
        VelravikApplication.mediaList = controller.toMediaList(controller.dataList);
        // indexOf compares with equals and gives -1 if the tapped media is not in the converted
        // list.
        intent.putExtra("currentPlayingIndex", VelravikApplication.mediaList.indexOf(media));
        controller.activity.startActivity(intent);
    }
}
