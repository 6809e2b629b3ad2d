package com.zendanor.video.localfile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

/**
 * Keeps the pager and the other thumbnail gallery in step with this one.
 */
class GalleryItemSelectedListener
    implements AdapterView.OnItemSelectedListener
{

    final GalleryExplore activity;
    final Gallery thumbGallery;
    final Gallery otherGallery;

    @Override
    public void onItemSelected(AdapterView<?> adapterview, View view, int position, long id)
    {
        // currentIndex is updated before the other views are moved. Their callbacks then see an
        // equal index and return early, which avoids a loop.
        if (activity.currentIndex != position)
        {
            activity.currentIndex = position;
            activity.updatePosition(position);
            // detach the listener so syncing the other gallery does not call back into this one
            thumbGallery.setOnItemSelectedListener(null);
            otherGallery.setSelection(position);
            thumbGallery.setOnItemSelectedListener(this);
            activity.mViewPager.setCurrentItem(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterview)
    {
    }

    GalleryItemSelectedListener(GalleryExplore galleryexplore, Gallery gallery, Gallery other)
    {
        activity = galleryexplore;
        thumbGallery = gallery;
        otherGallery = other;
    }
}
