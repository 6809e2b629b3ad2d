/*
 * Pages through the pictures and recordings in the application's shared media list, one
 * full-screen zoomable page each, with two thumbnail strips whose listeners are each also handed
 * the other strip. onCreate clamps the start index from the intent, then binds the pager, both
 * strips and the menu, and finally sets the position label. Every adapter reads the activity's
 * mediaList on each call and keeps no copy of it. toggleDisplayMode switches between showing the
 * bars and showing only the picture. Recording pages carry a play button, and recordingPathOf maps
 * that page's thumbnail path to its video.
 */
package com.zendanor.video.localfile;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.garviza.foundation.file.FilePathUtil;
import com.garviza.video.plugin.R;
import com.velravik.ui.Media;
import com.velravik.ui.MediaType;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.device.activity.LocalRecordVideoActivity;
import com.zendanor.video.tip.CommonDialog2;

import java.util.LinkedList;

import app.VelravikApplication;
import uk.co.senab.photoview.PhotoView;

/**
 * Shows the local pictures and recordings of VelravikApplication.mediaList one by one, starting
 * at the "currentPlayingIndex" extra, with a strip of thumbnails to jump between them. A tap on
 * the picture hides or shows the bars (display mode 1 or 2); a recording plays in
 * LocalRecordVideoActivity; the menu deletes the one shown.
 */
public class GalleryExplore extends BaseActivity {
    /**
     * The two values of displayMode; toggleDisplayMode alternates between them.
     */
    static final int MODE_BARS = 1;
    static final int MODE_FULL = 2;

    LinkedList<Media> mediaList;
    int currentIndex;
    /**
     * Starts with the bars shown, so the first toggle hides them.
     */
    int displayMode = MODE_BARS;
    ViewPager mViewPager;
    Gallery mThumbGallery;
    Gallery mThumbGalleryBottom;
    GalleryPagerAdapter pagerAdapter;
    BaseAdapter thumbAdapter;
    BaseAdapter bottomThumbAdapter;
    Dialog menuDialog;
    private TextView positionText;
    private View titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery_explore);
        // The application-wide list is used directly, and the adapters below count and index
        // through this field on every call.
        mediaList = VelravikApplication.mediaList;
        // With nothing to show, the screen closes. The return skips all view setup, so no field
        // below is bound.
        if (mediaList == null || mediaList.isEmpty()) {
            finish();
            return;
        }
        // Clamps the requested index into the list. With 5 items, an extra of 9 gives min(4, 9) =
        // 4 and an extra of -2 gives max(0, -2) = 0. A missing extra means 0.
        currentIndex = Math.max(0, Math.min(mediaList.size() - 1, getIntent().getIntExtra("currentPlayingIndex", 0)));
        titleBar = findViewById(R.id.gallery_title_bar);
        positionText = findViewById(R.id.gallery_position);
        mViewPager = findViewById(R.id.gallery_pager);
        mThumbGallery = findViewById(R.id.gallery_thumbs);
        mThumbGalleryBottom = findViewById(R.id.gallery_thumbs_bottom);
        findViewById(R.id.gallery_back).setOnClickListener(v -> finish());
        // menuDialog is only assigned further down, but the lambda reads the field at click time,
        // after onCreate has finished.
        findViewById(R.id.gallery_more).setOnClickListener(v -> menuDialog.show());

        pagerAdapter = new GalleryPagerAdapter(this);
        mViewPager.setAdapter(pagerAdapter);
        // The first page is set before the change listener is attached, so that listener is not
        // told about this initial jump.
        mViewPager.setCurrentItem(currentIndex);
        mViewPager.addOnPageChangeListener(new PageChangeListener(this));

        thumbAdapter = new ThumbAdapter(this);
        bottomThumbAdapter = new ThumbAdapter(this);
        mThumbGallery.setAdapter(thumbAdapter);
        mThumbGalleryBottom.setAdapter(bottomThumbAdapter);
        // Each strip gets its own selection listener, built with itself first and the other strip
        // second. The same strip's click listener is handed that selection listener too.
        GalleryItemSelectedListener selectedListener = new GalleryItemSelectedListener(this, mThumbGallery, mThumbGalleryBottom);
        mThumbGallery.setOnItemSelectedListener(selectedListener);
        mThumbGallery.setOnItemClickListener(new GalleryItemClickListener(this, mThumbGallery, mThumbGalleryBottom, selectedListener));
        GalleryItemSelectedListener bottomListener = new GalleryItemSelectedListener(this, mThumbGalleryBottom, mThumbGallery);
        mThumbGalleryBottom.setOnItemSelectedListener(bottomListener);
        mThumbGalleryBottom.setOnItemClickListener(new GalleryItemClickListener(this, mThumbGalleryBottom, mThumbGallery, bottomListener));
        // Both strips start on the same item as the pager.
        mThumbGallery.setSelection(currentIndex);
        mThumbGalleryBottom.setSelection(currentIndex);

        menuDialog = new Dialog(this, R.style.common_dialog_style);
        menuDialog.setContentView(R.layout.dialog_gallery_menu);
        // Delete asks for confirmation first; the GalleryDeleteListener given this activity acts
        // on the answer.
        menuDialog.findViewById(R.id.gallery_menu_delete).setOnClickListener(v -> CommonDialog2.create(this)
                .setTitleText(R.string.zb_delete_this)
                .setListener(new GalleryDeleteListener(this)).show());
        menuDialog.findViewById(R.id.gallery_menu_cancel).setOnClickListener(v -> menuDialog.dismiss());
        // Fills the label for the starting item here, since the pager listener was attached after
        // setCurrentItem.
        updatePosition(currentIndex);
    }

    void updatePosition(int index) {
        // Shows a 1-based position: index 0 of a 3-item list reads 1/3.
        positionText.setText((index + 1) + "/" + mediaList.size());
    }

    /**
     * Mode 1 shows the title bar and the bottom thumbnails, mode 2 only the picture.
     */
    void toggleDisplayMode() {
        // Anything but MODE_FULL becomes MODE_FULL, and MODE_FULL becomes MODE_BARS. Starting from
        // MODE_BARS, this alternates 1, 2, 1.
        displayMode = displayMode == MODE_FULL ? MODE_BARS : MODE_FULL;
        int bars = displayMode == MODE_BARS ? View.VISIBLE : View.GONE;
        titleBar.setVisibility(bars);
        mThumbGalleryBottom.setVisibility(bars);
        // The top strip is hidden in both modes and the pager is always kept visible, whatever
        // state they were in before.
        mThumbGallery.setVisibility(View.GONE);
        mViewPager.setVisibility(View.VISIBLE);
    }

    /**
     * The other file of a recording: the video a thumbnail stands for.
     */
    String getThumbPath(Media media) {
        return recordingPathOf(this, media);
    }

    /**
     * Maps a thumbnail's path to the recording it belongs to. Legacy media are renamed in place,
     * and all other media go through FilePathUtil with the current device's folder name.
     */
    static String recordingPathOf(Context context, Media media) {
        String path = media.getUri().getPath();
        if (media.isLegacyMedia()) {
            // Every FenravioVideoThumb in the path becomes FenravioVideo and every .png becomes
            // .mp4, so .../FenravioVideoThumb/a.png turns into .../FenravioVideo/a.mp4.
            return path.replace("FenravioVideoThumb", "FenravioVideo").replace(".png", ".mp4");
        }
        LocalFileManager manager = VelravikApplication.getInstance() == null ? null
                : VelravikApplication.getInstance().getLocalFileManager();
        // Without an application instance, a manager or a path, or when FilePathUtil returns null,
        // the thumbnail path itself is returned.
        if (manager == null || path == null) {
            return path;
        }
        String recording = FilePathUtil.replaceThumbnailDirWithRecording(context, manager.getFolderName(), path);
        return recording == null ? path : recording;
    }

    private static void show(Context context, Media media, ImageView view) {
        // Glide loads the media's Uri into the view; pages and thumbnails both use this, so they
        // show the same image source.
        Glide.with(context).load(media.getUri()).into(view);
    }

    /**
     * One page a file: the picture, zoomable; a recording also gets a play button.
     */
    static class GalleryPagerAdapter extends PagerAdapter {
        final GalleryExplore activity;

        GalleryPagerAdapter(GalleryExplore galleryExplore) {
            activity = galleryExplore;
        }

        @Override
        public int getCount() {
            // Read live from the activity's list, so the page count follows it.
            return activity.mediaList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as the key object.
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes ViewPager discard and rebuild every page on
            // notifyDataSetChanged, so a removed entry leaves no stale page behind.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final Media media = activity.mediaList.get(position);
            // A FrameLayout lets the play button sit centred over the full-size photo.
            FrameLayout page = new FrameLayout(container.getContext());
            PhotoView photoView = new PhotoView(container.getContext());
            show(container.getContext(), media, photoView);
            photoView.setOnScaleChangeListener(new PhotoScaleListener(this, photoView));
            photoView.setOnViewTapListener(new PhotoTapListener(this));
            page.addView(photoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Only recordings get a play button; pictures show just the zoomable photo.
            if (media.getMediaType() == MediaType.RECORD) {
                ImageView play = new ImageView(container.getContext());
                play.setImageResource(R.drawable.zb_play);
                play.setId(R.id.file_explore_item_play);
                // the app's own player of a local recording plays it
                LocalFileManager files = VelravikApplication.getInstance().getLocalFileManager();
                // The manager is read when the page is built, and the device id is null without
                // one. The video path is worked out only when the button is clicked.
                play.setOnClickListener(v -> LocalRecordVideoActivity.start(activity, files == null ? null : files.getDeviceId(), recordingPathOf(activity, media)));
                page.addView(play, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
            }
            // The page is added to the container and returned as is, matching the identity check
            // in isViewFromObject.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // object is the page view that instantiateItem returned.
            container.removeView((View) object);
        }
    }

    /**
     * The thumbnails of the thumbnail strips.
     */
    static class ThumbAdapter extends BaseAdapter {
        final GalleryExplore activity;

        ThumbAdapter(GalleryExplore activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.mediaList.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.mediaList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only if it is an ImageView; otherwise a new one is made.
            ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            // Every thumbnail is a square of the zb_gallery_thumb_size dimension, cropped to fill
            // it.
            int size = parent.getResources().getDimensionPixelSize(R.dimen.zb_gallery_thumb_size);
            view.setLayoutParams(new Gallery.LayoutParams(size, size));
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Loading into a reused view replaces whatever Glide was loading there for an earlier
            // position.
            show(parent.getContext(), activity.mediaList.get(position), view);
            return view;
        }
    }
}
