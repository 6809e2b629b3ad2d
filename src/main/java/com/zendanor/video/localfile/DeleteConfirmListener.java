/*
 * Handles the answer to the file list's delete confirmation dialog. On OK it deletes the selected
 * items through the activity's media adapter, shows a success toast, toggles edit mode and shows
 * the empty view if nothing is left.
 */
package com.zendanor.video.localfile;

import android.view.View;

import com.garviza.video.plugin.R;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.util.ToastUtil;

class DeleteConfirmListener
    implements com.zendanor.video.tip.CommonDialog2.CommonDialogListener
{

    final com.zendanor.video.localfile.FileExplore.FileListController controller;

    DeleteConfirmListener(com.zendanor.video.localfile.FileExplore.FileListController filelistcontroller)
    {
        controller = filelistcontroller;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View view, com.zendanor.video.tip.CommonDialog2.CommonDialogButton button)
    {
        if (button == com.zendanor.video.tip.CommonDialog2.CommonDialogButton.OK)
        {
            controller.activity.mediaAdapter.deleteSelected();
            ToastUtil.showToast(controller.activity.getApplicationContext(), R.string.delete_success);
            controller.activity.toggleEditMode();
            // The empty check reads controller.dataList after deleteSelected has run, not the
            // adapter.
            if (controller.dataList.size() == 0)
            {
                controller.activity.showEmptyView();
            }
        }
        // The dialog is dismissed for OK and for any other button alike.
        dialog.dismiss();
    }
}
