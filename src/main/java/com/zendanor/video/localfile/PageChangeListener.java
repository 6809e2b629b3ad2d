/*
 * Keeps the gallery viewer in step when the user swipes the pager. A newly selected page updates
 * currentIndex and the position label and moves both thumbnail strips to that item. Scroll
 * callbacks are ignored.
 */
package com.zendanor.video.localfile;

import androidx.viewpager.widget.ViewPager;

class PageChangeListener
    implements ViewPager.OnPageChangeListener
{

    final GalleryExplore activity;

    PageChangeListener(GalleryExplore galleryexplore)
    {
        activity = galleryexplore;
    }

    @Override
    public void onPageScrollStateChanged(int state)
    {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
    }

    @Override
    public void onPageSelected(int position)
    {
        // The check stops work when the index was already set, for instance by a thumbnail
        // listener that moved the pager.
        if (activity.currentIndex != position)
        {
            activity.currentIndex = position;
            activity.updatePosition(position);
            activity.mThumbGallery.setSelection(position);
            activity.mThumbGalleryBottom.setSelection(position);
        }
    }
}
