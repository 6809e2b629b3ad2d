/*
 * Toggles the gallery viewer's display mode when a photo page is tapped, reaching the activity
 * through the owning pager adapter.
 */
package com.zendanor.video.localfile;

import android.view.View;

class PhotoTapListener
    implements uk.co.senab.photoview.PhotoViewAttacher.OnViewTapListener
{

    final GalleryExplore.GalleryPagerAdapter owner;

    @Override
    public void onViewTap(View view, float x, float y)
    {
        owner.activity.toggleDisplayMode();
    }

    PhotoTapListener(GalleryExplore.GalleryPagerAdapter gallerypageradapter)
    {
        owner = gallerypageradapter;
    }
}
