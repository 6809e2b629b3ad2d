/*
 * Round-trips PushMsg rows through DbUtils on a database file under the app cache directory: three
 * saves, a query joining two column conditions, a delete by condition, then dropping the table by
 * name, after which findAll returns an empty list.
 */
package com.velravik.sdk.database.xutils.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;
import com.velravik.sdk.platform.entity.v3.PushMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Alarm messages stored through the annotated entity come back by column conditions, and go.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DbUtilsTest {

    @Test
    public void savesFindsAndDeletesByColumns() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DbUtils db = DbUtils.create(app, app.getCacheDir() + "/databases", "velravik.db");
        // Saves times 1000, 2000 and 3000; only 3000 gets device other, so the rows are (cam1,
        // 1000), (cam1, 2000) and (other, 3000).
        for (long time = 1000; time <= 3000; time += 1000) {
            PushMsg msg = new PushMsg();
            msg.setDeviceId(time == 3000 ? "other" : "cam1");
            msg.setCreateTime(time);
            db.save(msg);
        }

        // create_time >= 1500 and device_id = cam1 leaves only the 2000 row: 1000 fails the time
        // test and 3000 the device test.
        List<PushMsg> found = db.findAll(Selector.from(PushMsg.class).where("create_time", ">=", 1500L).and("device_id", "=", "cam1"));
        assertEquals(1, found.size());
        assertEquals(2000, found.get(0).getCreateTime());

        // Deleting every cam1 row leaves only the row with device other.
        db.delete(PushMsg.class, WhereBuilder.b("device_id", "=", "cam1"));
        List<PushMsg> left = db.findAll(PushMsg.class);
        assertEquals(1, left.size());
        assertEquals("other", left.get(0).getDeviceId());

        // The table is dropped by its name pushMsg; findAll afterwards gives an empty list instead
        // of failing.
        db.dropTableByName("pushMsg");
        assertTrue(db.findAll(PushMsg.class).isEmpty());
    }
}
