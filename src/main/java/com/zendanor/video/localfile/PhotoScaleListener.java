package com.zendanor.video.localfile;

import android.view.View;

import uk.co.senab.photoview.PhotoView;

/**
 * Leaves the full-screen pager for the thumbnail gallery when the photo is shrunk.
 */
class PhotoScaleListener
    implements uk.co.senab.photoview.PhotoViewAttacher.OnScaleChangeListener
{

    final GalleryExplore.GalleryPagerAdapter owner;
    final PhotoView view;

    @Override
    public void onScaleChange(float scaleFactor, float focusX, float focusY)
    {
        // Acts only in display mode 2 and only when the scale is below 0.7 and scaleFactor is
        // below 1. The scale is then pinned at 0.5, the pager is set GONE and the gallery
        // VISIBLE.
        if (view.getScale() < 0.7F && scaleFactor < 1.0F && owner.activity.displayMode == GalleryExplore.MODE_FULL)
        {
            view.setScale(0.5F);
            owner.activity.mViewPager.setVisibility(View.GONE);
            owner.activity.mThumbGallery.setVisibility(View.VISIBLE);
        }
    }

    PhotoScaleListener(GalleryExplore.GalleryPagerAdapter gallerypageradapter, PhotoView photoview)
    {
        owner = gallerypageradapter;
        view = photoview;
    }
}
