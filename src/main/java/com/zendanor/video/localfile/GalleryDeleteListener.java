/*
 * Deletes the media item shown in the gallery viewer once the user confirms, then repairs the
 * viewer state. On OK it removes the file from disk and drops the item from activity.mediaList.
 * The activity then either closes, when the list is empty, or clamps currentIndex and refreshes
 * the position label, the pager and both thumbnail adapters.
 */
package com.zendanor.video.localfile;

import android.view.View;

import com.garviza.video.plugin.R;
import com.velravik.ui.Media;
import com.velravik.ui.MediaType;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.util.FileUtils;
import com.zendanor.video.util.ToastUtil;

class GalleryDeleteListener
    implements com.zendanor.video.tip.CommonDialog2.CommonDialogListener
{

    final GalleryExplore activity;

    GalleryDeleteListener(GalleryExplore galleryexplore)
    {
        activity = galleryexplore;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View view, com.zendanor.video.tip.CommonDialog2.CommonDialogButton button)
    {
        if (button == com.zendanor.video.tip.CommonDialog2.CommonDialogButton.OK)
        {
            Media media = activity.mediaList.get(activity.currentIndex);
            // Images are removed as a single file. Every other media type also has a file at
            // getThumbPath that is removed too.
            if (media.getMediaType() == MediaType.IMAGE)
            {
                FileUtils.deleteFile(media.getUri().getPath());
            } else
            {
                FileUtils.deleteFile(media.getUri().getPath());
                FileUtils.deleteFile(activity.getThumbPath(media));
            }
            activity.mediaList.remove(activity.currentIndex);
            activity.pagerAdapter.notifyDataSetChanged();
            activity.menuDialog.dismiss();
            ToastUtil.showToast(activity.getApplicationContext(), R.string.delete_success);
            // After removal, an index equal to the new size points past the end, so it steps back
            // one. Deleting the last of 5 items at index 4 leaves size 4 and index 3.
            if (activity.mediaList.size() == activity.currentIndex)
            {
                activity.currentIndex = activity.currentIndex - 1;
            }
            // When the only item is deleted, currentIndex drops to -1, but the activity finishes
            // before that index is used.
            if (activity.mediaList.size() == 0)
            {
                activity.finish();
            } else
            {
                activity.updatePosition(activity.currentIndex);
                activity.thumbAdapter.notifyDataSetChanged();
                // The adapter is set on the pager again before setCurrentItem, so the pager
                // rebuilds its pages from the shortened list.
                activity.mViewPager.setAdapter(activity.pagerAdapter);
                activity.mViewPager.setCurrentItem(activity.currentIndex);
                activity.bottomThumbAdapter.notifyDataSetChanged();
            }
        }
        dialog.dismiss();
    }
}
