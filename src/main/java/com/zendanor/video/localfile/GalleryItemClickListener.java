package com.zendanor.video.localfile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

/**
 * Jumps to the clicked thumbnail and syncs the pager and the bottom gallery.
 */
class GalleryItemClickListener
    implements AdapterView.OnItemClickListener
{

    final GalleryExplore activity;
    final Gallery thumbGallery;
    final Gallery thumbGalleryBottom;
    final android.widget.AdapterView.OnItemSelectedListener selectedListener;

    GalleryItemClickListener(GalleryExplore galleryexplore, Gallery gallery, Gallery gallery1, android.widget.AdapterView.OnItemSelectedListener onitemselectedlistener)
    {
        activity = galleryexplore;
        thumbGallery = gallery;
        thumbGalleryBottom = gallery1;
        selectedListener = onitemselectedlistener;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
    {
        if (activity.currentIndex != i)
        {
            activity.currentIndex = i;
            activity.updatePosition(i);
            activity.mViewPager.setCurrentItem(i);
            thumbGallery.setOnItemSelectedListener(null);
            thumbGalleryBottom.setSelection(i);
            // The shared selection listener is restored, so its guard still applies afterwards.
            thumbGallery.setOnItemSelectedListener(selectedListener);
        }
        // In display mode 2 a click always toggles the mode, even when the index did not change.
        if (activity.displayMode == 2)
        {
            activity.toggleDisplayMode();
        }
    }
}
