/*
 * Tests two adapters for preset points. PspAdapter is attached to a real RecyclerView, which is
 * measured and laid out at a fixed 800 by 1200 so that its rows exist as child views. Clicks, the
 * long-press menu and the rename dialog are reported through OnPspOperateListener, and each call
 * is logged as a string. Another test binds one holder to two rows in turn. PspAdapter2 is tested
 * through removeItem on VisitPoint lists. Each test sets the application's local file manager
 * before building an adapter, either to a DeviceStorageInfo or to null.
 */
package com.garviza.video.plugin.psp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;
import app.VelravikApplicationTest;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.psp.model.PspPoint;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zendanor.video.localfile.DeviceStorageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = VelravikApplicationTest.ManifestProcessShadow.class)
public class PspAdapterTest {

    /**
     * Builds a PspPoint around a Psp_PspInfo with the given id and name. In these tests, id 0 with
     * an empty name is the trailing entry that the list shows as "Add".
     */
    private static PspPoint point(int id, String name) {
        Psp_PspInfo info = new Psp_PspInfo();
        info.setPsp_id(id);
        info.setPsp_name(name);
        PspPoint point = new PspPoint();
        point.setPsp_pspInfo(info);
        return point;
    }

    @Test
    public void presetPointsAreListedSelectedAndRenamed() {
        // The file manager is set before the adapter is created, so the adapter sees it from the
        // start.
        VelravikApplication.getInstance().setLocalFileManager(new DeviceStorageInfo("cam-1", "cam-1", "owner"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<PspPoint> points = new ArrayList<>();
        points.add(point(7, "Door"));
        points.add(point(0, ""));
        PspAdapter adapter = new PspAdapter(activity, points, true);
        List<String> events = new ArrayList<>();
        adapter.setListener(new PspAdapter.OnPspOperateListener() {
            @Override
            public void onPspClicked(boolean isLastAdd, int position) {
                events.add("click " + isLastAdd + " " + position);
            }

            @Override
            public void onPspChanged(int which, Psp_PspInfo info, boolean isDelete, boolean isLast, boolean isRename, String name) {
                events.add("change " + which + " " + info.getPsp_id() + " rename=" + isRename + " " + name);
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        // A fixed size is given so that layout has room for both rows.
        activity.setContentView(list, new FrameLayout.LayoutParams(800, 1200));
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        // Without an explicit measure and layout the RecyclerView creates no children, and
        // getChildAt would return null.
        list.layout(0, 0, 800, 1200);

        assertEquals("Door", ((TextView) list.getChildAt(0).findViewById(R.id.tv_psp_name)).getText().toString());
        // The id-0 entry shows the label "Add" in place of its empty name.
        assertEquals("Add", ((TextView) list.getChildAt(1).findViewById(R.id.tv_psp_name)).getText().toString());

        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        // Row 0 reports isLastAdd false and row 1, the add entry, reports true, each with its own
        // position.
        assertEquals(List.of("click false 0", "click true 1"), events);
        // A click on a real point also marks that point as selected in the caller's list.
        assertTrue(points.get(0).isSelect());

        // A long press opens editPopupWindow, its rename entry opens renameDialog, and the
        // dialog's OK button applies the typed name.
        list.getChildAt(0).performLongClick();
        adapter.editPopupWindow.getContentView().findViewById(R.id.ir_rename_rl).performClick();
        ((EditText) adapter.renameDialog.findViewById(R.id.et_name)).setText("Gate");
        adapter.renameDialog.findViewById(R.id.velravik_info_dialog_ok_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Index 2 is the first event after the two clicks. It carries which = 2, the point's id 7,
        // the rename flag and the new name "Gate".
        assertEquals("change 2 7 rename=true Gate", events.get(2));
        // The new name is written into the Psp_PspInfo held in the caller's list, not only into
        // the row's view.
        assertEquals("Gate", points.get(0).getPsp_pspInfo().getPsp_name());
    }

    @Test
    public void aRecycledAddRowShowsThePointImageWithoutTheAddBackground() {
        VelravikApplication.getInstance().setLocalFileManager(new DeviceStorageInfo("cam-1", "cam-1", "owner"));
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<PspPoint> points = new ArrayList<>();
        points.add(point(7, "Door"));
        points.add(point(0, ""));
        PspAdapter adapter = new PspAdapter(activity, points, false);
        // The holder is created directly, with view type 0 and a plain FrameLayout as its parent,
        // so no RecyclerView is involved.
        ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 1);
        // The same holder is bound to the add row first and then to point 0, so any add-row look
        // left on it must be undone by the second bind.
        adapter.onBindViewHolder(holder, 0);

        View image = holder.itemView.findViewById(R.id.img_psp_item);
        assertEquals(View.VISIBLE, image.getVisibility());
        // A visible image with no background means the add entry's background was cleared when the
        // holder was rebound.
        assertNull(image.getBackground());
    }

    @Test
    public void aPointIsRemovedWhileNoLocalFilesAreKept() {
        // With no local file manager, removal is expected to work on the list alone.
        VelravikApplication.getInstance().setLocalFileManager(null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<VisitPoint> points = new ArrayList<>();
        for (String id : new String[] {"7", "0"}) {
            VisitPoint point = new VisitPoint();
            point.setPoint_id(id);
            points.add(point);
        }
        PspAdapter2 adapter = new PspAdapter2(activity, points, true);

        // Removing index 0 drops the point with id "7" and leaves only "0".
        adapter.removeItem(0);

        assertEquals(1, points.size());
        assertEquals("0", points.get(0).getPoint_id());
    }

    @Test
    public void deletingOneOfSixPointsTellsTheListOfTheAddTileToo() {
        VelravikApplication.getInstance().setLocalFileManager(null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<VisitPoint> points = new ArrayList<>();
        // Six points with ids "1" to "6".
        for (int i = 1; i <= 6; i++) {
            VisitPoint point = new VisitPoint();
            point.setPoint_id("" + i);
            points.add(point);
        }
        PspAdapter2 adapter = new PspAdapter2(activity, points, true);
        List<String> told = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int start, int count) {
                told.add("removed " + start);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                told.add("inserted " + start);
            }
        });

        // Trace: removing index 2 (id "3") leaves 1, 2, 4, 5, 6. An entry with id "0" is then
        // appended at index 5, so the list keeps six items and observers get "removed 2" followed
        // by "inserted 5".
        adapter.removeItem(2);

        assertEquals("0", points.get(5).getPoint_id());
        assertEquals(List.of("removed 2", "inserted 5"), told);
    }
}
