/*
 * Turns on edit mode for the file list when a media card is long-pressed. The isEditMode check
 * keeps a second long press from toggling it back off.
 */
package com.zendanor.video.localfile;

import com.velravik.ui.FlexMediaCard;

class ItemLongClickListener
    implements FlexMediaCard.OnItemLongClickListener
{

    final com.zendanor.video.localfile.FileExplore.FileListController controller;

    ItemLongClickListener(com.zendanor.video.localfile.FileExplore.FileListController filelistcontroller)
    {
        controller = filelistcontroller;
    }

    @Override
    public void onLongClick()
    {
        if (!controller.activity.isEditMode)
        {
            controller.activity.toggleEditMode();
        }
    }
}
