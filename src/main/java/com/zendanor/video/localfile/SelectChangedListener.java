/*
 * Forwards every selection change on a media card to the file list controller, which recomputes
 * the selection through updateSelection. The changed media itself is not passed on.
 */
package com.zendanor.video.localfile;

import com.velravik.ui.FlexMediaCard;
import com.velravik.ui.Media;

class SelectChangedListener
    implements FlexMediaCard.OnItemSelectChangedListener
{

    final com.zendanor.video.localfile.FileExplore.FileListController controller;

    SelectChangedListener(com.zendanor.video.localfile.FileExplore.FileListController filelistcontroller)
    {
        controller = filelistcontroller;
    }

    @Override
    public void onSelect(Media media)
    {
        controller.updateSelection();
    }
}
