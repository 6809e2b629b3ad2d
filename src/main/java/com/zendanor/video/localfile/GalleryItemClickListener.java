/*
 * A tap in one of the gallery viewer's two thumbnail strips moves currentIndex, the position label
 * and the pager to the tapped item. It then selects that item in the other strip while this
 * strip's selection listener is detached. A tap in full display mode also toggles the display
 * mode, whether or not the index changed.
 */
package com.zendanor.video.localfile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

/**
 * Jumps to the clicked thumbnail and syncs the pager and the other gallery.
 */
class GalleryItemClickListener
    implements AdapterView.OnItemClickListener
{

    final GalleryExplore activity;
    final Gallery thumbGallery;
    final Gallery otherGallery;
    /**
     * This listener is put back on thumbGallery once the other strip has been synced.
     */
    final android.widget.AdapterView.OnItemSelectedListener selectedListener;

    GalleryItemClickListener(GalleryExplore galleryexplore, Gallery gallery, Gallery other, android.widget.AdapterView.OnItemSelectedListener onitemselectedlistener)
    {
        activity = galleryexplore;
        thumbGallery = gallery;
        otherGallery = other;
        selectedListener = onitemselectedlistener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int position, long id)
    {
        // Tapping the item already shown skips all syncing, so no pager or selection calls are
        // made.
        if (activity.currentIndex != position)
        {
            activity.currentIndex = position;
            activity.updatePosition(position);
            activity.mViewPager.setCurrentItem(position);
            // Removing the selection listener while otherGallery moves keeps a resulting selection
            // callback from running the sync again through this strip.
            thumbGallery.setOnItemSelectedListener(null);
            otherGallery.setSelection(position);
            thumbGallery.setOnItemSelectedListener(selectedListener);
        }
        if (activity.displayMode == GalleryExplore.MODE_FULL)
        {
            activity.toggleDisplayMode();
        }
    }
}
