package com.zendanor.video.localfile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

/**
 * Keeps the pager and the bottom thumbnail gallery in step with the top thumbnail gallery.
 */
class GalleryItemSelectedListener
    implements AdapterView.OnItemSelectedListener
{

    final GalleryExplore activity;
    final Gallery thumbGallery;
    final Gallery thumbGalleryBottom;

    @Override
    public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
    {
        // currentIndex is updated before the other views are moved. Their callbacks then see an
        // equal index and return early, which avoids a loop.
        if (activity.currentIndex != i)
        {
            activity.currentIndex = i;
            activity.updatePosition(i);
            // detach the listener so syncing the other gallery does not call back into this one
            thumbGallery.setOnItemSelectedListener(null);
            thumbGalleryBottom.setSelection(i);
            thumbGallery.setOnItemSelectedListener(this);
            activity.mViewPager.setCurrentItem(i);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterview)
    {
    }

    GalleryItemSelectedListener(GalleryExplore galleryexplore, Gallery gallery, Gallery gallery1)
    {
        activity = galleryexplore;
        thumbGallery = gallery;
        thumbGalleryBottom = gallery1;
    }
}
