/*
 * Checks the saved-pictures browser end to end. Two snapshots with different modification times
 * are written into cam1's snapshot folder, and the browser must list the newer first. A tap opens
 * the gallery at the tapped index with both files in the application's media list. A long press, a
 * selection, the delete button and the confirm dialog then remove only the selected file and leave
 * edit mode.
 */
package com.zendanor.video.localfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import com.garviza.foundation.file.FilePathUtil;
import com.garviza.video.plugin.R;
import com.velravik.sdk.Velravik;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import app.VelravikApplication;
import app.VelravikApplicationTest;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class FileExploreTest {

    /**
     * Destroys the SDK after each test so the state set up here does not reach the next test.
     */
    @After
    public void endProcess() {
        Velravik.get().destroy();
    }

    /**
     * Writes three bytes so the file is not empty, and sets the modification time only after the
     * stream closes, since writing would otherwise move that time to now.
     */
    private static File snapshot(File dir, String name, long modified) throws Exception {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{1, 2, 3});
        }
        file.setLastModified(modified);
        return file;
    }

    /**
     * Idles the main looper up to 1000 times, 20 ms apart (about 20 seconds), until the grid's
     * adapter holds the expected count. It returns the last count, so a failed assertion shows
     * what was found.
     */
    private static int waitForFiles(GridView grid, int expected) throws InterruptedException {
        for (int i = 0; i < 1000 && grid.getAdapter().getCount() != expected; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return grid.getAdapter().getCount();
    }

    @Test
    public void savedPicturesAreListedNewestFirstOpenInTheGalleryAndCanBeDeleted() throws Exception {
        VelravikApplication app = VelravikApplication.getInstance();
        // The local file manager is set to camera cam1 before the snapshot folder is taken and the
        // activity starts.
        app.setLocalFileManager(new DeviceStorageInfo("cam1", "cam1", "owner"));
        File dir = FilePathUtil.getSnapshotDir(app, "cam1");
        // The two modification times are far apart, so b.png is clearly the newer file and must
        // come first.
        File older = snapshot(dir, "a.png", 1_600_000_000_000L);
        File newer = snapshot(dir, "b.png", 1_700_000_000_000L);

        FileExplore explore = Robolectric.buildActivity(FileExplore.class).setup().get();
        GridView grid = explore.findViewById(R.id.file_explore_grid);
        assertEquals(2, waitForFiles(grid, 2));
        assertEquals(newer.getAbsolutePath(), explore.controller.dataList.get(0).getUri().getPath());

        // Child 0 is the newer file. Tapping it starts GalleryExplore at currentPlayingIndex 0 and
        // fills the static media list with both files.
        grid.getChildAt(0).performClick();
        Intent opened = shadowOf(explore).getNextStartedActivity();
        assertEquals(GalleryExplore.class.getName(), opened.getComponent().getClassName());
        assertEquals(0, opened.getIntExtra("currentPlayingIndex", -1));
        assertEquals(2, VelravikApplication.mediaList.size());

        // A long press enters edit mode, after which a plain tap selects instead of opening. Child
        // 1 is the older file, so only a.png is marked for deletion.
        grid.getChildAt(1).performLongClick();
        assertTrue(explore.isEditMode);
        grid.getChildAt(1).performClick();
        explore.findViewById(R.id.file_explore_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Delete asks for confirmation in a dialog, and only its ok button deletes, so the test
        // clicks ok on the most recently shown dialog.
        confirm.findViewById(R.id.velravik_info_dialog_ok_btn).performClick();

        assertFalse(older.exists());
        assertTrue(newer.exists());
        // No wait here: the grid count and edit mode must already have changed when the confirm
        // click returns.
        assertEquals(1, grid.getAdapter().getCount());
        assertFalse(explore.isEditMode);
    }
}
