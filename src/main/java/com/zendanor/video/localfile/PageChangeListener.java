package com.zendanor.video.localfile;

import androidx.viewpager.widget.ViewPager;

/**
 * Mirrors pager swipes onto both thumbnail galleries.
 */
class PageChangeListener
    implements ViewPager.OnPageChangeListener
{

    final GalleryExplore activity;

    PageChangeListener(GalleryExplore galleryexplore)
    {
        activity = galleryexplore;
    }

    @Override
    public void onPageScrollStateChanged(int i)
    {
    }

    @Override
    public void onPageScrolled(int i, float f, int j)
    {
    }

    @Override
    public void onPageSelected(int i)
    {
        // The index guard stops the setSelection calls from looping back through the gallery
        // listeners.
        if (activity.currentIndex != i)
        {
            activity.currentIndex = i;
            activity.updatePosition(i);
            activity.mThumbGallery.setSelection(i);
            activity.mThumbGalleryBottom.setSelection(i);
        }
    }
}
