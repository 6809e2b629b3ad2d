package com.zendanor.video.localfile;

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
    public void onScaleChange(float f, float f1, float f2)
    {
        // Acts only in display mode 2 and only when the scale is below 0.7 and the first argument
        // is below 1. The scale is then pinned at 0.5, the pager is set GONE and the gallery
        // VISIBLE.
        if (view.getScale() < 0.7F && f < 1.0F && owner.activity.displayMode == 2)
        {
            view.setScale(0.5F);
            owner.activity.mViewPager.setVisibility(8);
            owner.activity.mThumbGallery.setVisibility(0);
        }
    }

    PhotoScaleListener(GalleryExplore.GalleryPagerAdapter gallerypageradapter, PhotoView photoview)
    {
        owner = gallerypageradapter;
        view = photoview;
    }
}
