/*
 * Lists saved media in a grid. Each onResume rescans on an io thread through ScanFilesFunc, and
 * showFiles flattens the day-keyed TreeMap it returns into FileListController.dataList, starting
 * from the last key. MediaAdapter draws dataList and holds the selected set. FileListController
 * links adapter and activity, and keeps the delete button enabled only while something is
 * selected. Edit mode is a flag on the activity that the adapter reads in getView; the edit button
 * flips it and clears the selection. The delete button opens a confirmation dialog whose
 * DeleteConfirmListener gets the controller.
 */
package com.zendanor.video.localfile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.velravik.ui.Media;
import com.velravik.ui.MediaType;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.tip.CommonDialog2;
import com.zendanor.video.util.FileUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The pictures and recordings saved on the phone for the current device, newest first. A tap
 * opens one in the gallery; a long press starts edit mode, where the selected ones can be
 * deleted.
 */
public class FileExplore extends BaseActivity {
    private static final String TAG = "FileExplore";

    /**
     * Read by getView for each card, so every change must be followed by notifyDataSetChanged, as
     * toggleEditMode does.
     */
    boolean isEditMode;
    /**
     * Controller and adapter are built with the activity and share dataList, so the grid shows
     * whatever that list holds.
     */
    final FileListController controller = new FileListController(this);
    final MediaAdapter mediaAdapter = new MediaAdapter(controller);
    private TextView editButton;
    private TextView deleteButton;
    private View emptyView;
    private GridView gridView;
    /**
     * The scan in flight, if any; it is replaced on each scan and cancelled in onDestroy so a late
     * result cannot reach a destroyed activity.
     */
    private Subscription scanSubscription;

    public static void start(Context context) {
        Intent intent = new Intent(context, FileExplore.class);
        // Android needs FLAG_ACTIVITY_NEW_TASK when starting an activity from a non-activity
        // context, such as the application.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Does the same as start.
     */
    public static void open(Context context) {
        start(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_explore);
        gridView = findViewById(R.id.file_explore_grid);
        emptyView = findViewById(R.id.file_explore_empty);
        editButton = findViewById(R.id.file_explore_edit);
        deleteButton = findViewById(R.id.file_explore_delete);
        gridView.setAdapter(mediaAdapter);
        findViewById(R.id.file_explore_back).setOnClickListener(v -> finish());
        editButton.setOnClickListener(v -> toggleEditMode());
        // The delete button is visible only in edit mode, as toggleEditMode sets it.
        deleteButton.setOnClickListener(v -> CommonDialog2.create(this)
                .setTitleText(R.string.zb_delete_selected)
                .setListener(new DeleteConfirmListener(controller)).show());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rescanning on every resume picks up files that were added or removed while this screen
        // was in the background.
        scanFiles();
    }

    @Override
    protected void onDestroy() {
        if (scanSubscription != null) {
            scanSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void scanFiles() {
        // An earlier scan is cancelled first, so only the latest result reaches showFiles.
        if (scanSubscription != null) {
            scanSubscription.unsubscribe();
        }
        // just emits one item to start the chain; ScanFilesFunc does the file work on the io
        // scheduler, and the result arrives on the main thread.
        scanSubscription = Observable.just("")
                .map(new ScanFilesFunc(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showFiles, throwable -> {
                    // On failure the list is emptied and the empty view is shown instead of old
                    // cards.
                    Log.w(TAG, "scanFiles failed: " + throwable);
                    controller.dataList.clear();
                    mediaAdapter.notifyDataSetChanged();
                    showEmptyView();
                });
    }

    /**
     * Shows the days newest first.
     */
    void showFiles(TreeMap<String, List<Media>> filesByDay) {
        // With day keys A, B and C, the cards come as C's files, then B's, then A's, each day's
        // files in their own list order.
        controller.dataList.clear();
        for (Map.Entry<String, List<Media>> day : filesByDay.descendingMap().entrySet()) {
            controller.dataList.addAll(day.getValue());
        }
        // The selection is cleared because the list it pointed into has been replaced.
        mediaAdapter.selected.clear();
        mediaAdapter.notifyDataSetChanged();
        if (controller.dataList.isEmpty()) {
            showEmptyView();
        } else {
            emptyView.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        }
        // Runs after the selection is cleared, so the delete button ends up disabled.
        controller.updateSelection();
    }

    void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
    }

    void toggleEditMode() {
        isEditMode = !isEditMode;
        // Entering or leaving edit mode always starts with nothing selected.
        mediaAdapter.selected.clear();
        editButton.setText(isEditMode ? R.string.cancel : R.string.zb_edit);
        deleteButton.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        mediaAdapter.notifyDataSetChanged();
        // With the selection now empty, this disables the delete button.
        controller.updateSelection();
    }

    /**
     * The list shown and what the cards report back to.
     */
    static class FileListController {
        final FileExplore activity;
        final List<Media> dataList = new ArrayList<>();

        FileListController(FileExplore fileExplore) {
            activity = fileExplore;
        }

        /**
         * Returns a new LinkedList holding the same Media objects, so adding to or removing from
         * it leaves dataList unchanged.
         */
        LinkedList<Media> toMediaList(List<Media> list) {
            return new LinkedList<>(list);
        }

        void updateSelection() {
            // Skipped while deleteButton has not been found yet.
            if (activity.deleteButton != null) {
                activity.deleteButton.setEnabled(!activity.mediaAdapter.selected.isEmpty());
            }
        }
    }

    /**
     * One card a file: its picture (a recording shows its thumbnail and a play mark) and, in edit
     * mode, whether it is selected.
     */
    static class MediaAdapter extends BaseAdapter {
        final FileListController controller;
        /**
         * Media of edit mode, matched through Media's equals and hashCode.
         */
        final Set<Media> selected = new HashSet<>();

        MediaAdapter(FileListController controller) {
            this.controller = controller;
        }

        @Override
        public int getCount() {
            return controller.dataList.size();
        }

        @Override
        public Media getItem(int position) {
            return controller.dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is the id, so ids change whenever the list changes.
            return position;
        }

        /**
         * Deletes the selected files (a recording with its video) and drops them from the list.
         */
        void deleteSelected() {
            // For a recording, the uri's path is the thumbnail the card shows, so its video at
            // recordingPathOf is deleted too.
            for (Media media : selected) {
                FileUtils.deleteFile(media.getUri().getPath());
                if (media.getMediaType() == MediaType.RECORD) {
                    FileUtils.deleteFile(GalleryExplore.recordingPathOf(controller.activity, media));
                }
                // List.remove drops only the first entry equal to this media.
                controller.dataList.remove(media);
            }
            selected.clear();
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view may come from another item, so the image, play mark, check box and
            // both listeners are all set again below.
            View view = convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_file_explore_media, parent, false);
            final Media media = getItem(position);
            ImageView image = view.findViewById(R.id.file_explore_item_image);
            // A recording's uri is its thumbnail picture, so Glide loads it like a photo.
            Glide.with(parent.getContext()).load(media.getUri()).into(image);
            view.findViewById(R.id.file_explore_item_play)
                    .setVisibility(media.getMediaType() == MediaType.RECORD ? View.VISIBLE : View.GONE);
            CheckBox check = view.findViewById(R.id.file_explore_item_check);
            check.setVisibility(controller.activity.isEditMode ? View.VISIBLE : View.GONE);
            // Set on every bind so a recycled check box doesn't show another item's state.
            check.setChecked(selected.contains(media));
            view.setOnClickListener(v -> {
                if (controller.activity.isEditMode) {
                    // remove returns false when the media was not selected, so one tap adds it and
                    // the next tap removes it.
                    if (!selected.remove(media)) {
                        selected.add(media);
                    }
                    // The redraw updates the check boxes; SelectChangedListener is then told which
                    // media changed.
                    notifyDataSetChanged();
                    new SelectChangedListener(controller).onSelect(media);
                } else {
                    // Outside edit mode, a tap goes to ItemClickListener with the tapped media.
                    new ItemClickListener(controller).onItemClick(media);
                }
            });
            view.setOnLongClickListener(v -> {
                new ItemLongClickListener(controller).onLongClick();
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
            return view;
        }
    }
}
