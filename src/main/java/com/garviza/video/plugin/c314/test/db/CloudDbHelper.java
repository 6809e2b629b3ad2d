/*
 * Stores and queries two kinds of rows in the local database reached through the inherited
 * getDb(): cloud recording entries keyed by device and start time, and push messages keyed by
 * device and create time. Methods that change data take the write half of one shared
 * ReentrantReadWriteLock, while lookups and range reads query without it. Before inserting, adds
 * and saves check for a row with the same key, and addRecordInfo passes such duplicates to
 * updateRecordInfo. DbException is caught and printed, so callers get null, an empty list or a
 * silent no-op instead of an exception.
 */
package com.garviza.video.plugin.c314.test.db;

import android.content.Context;

import com.garviza.foundation.logger.Log;
import com.velravik.sdk.database.DbService;
import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.sqlite.Selector;
import com.velravik.sdk.database.xutils.sqlite.WhereBuilder;
import com.velravik.sdk.platform.constant.cloud.RecordType;
import com.velravik.sdk.platform.entity.v3.PushMsg;
import com.zendanor.video.device.bean.CloudRecordInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class CloudDbHelper extends DbService {
    private static final String TAG = "CloudDbHelper";
    /**
     * Only the write half is ever taken in this class; no method here acquires the read lock.
     */
    private ReadWriteLock lock;

    public CloudDbHelper(Context context) {
        super(context);
        this.lock = new ReentrantReadWriteLock();
    }

    /**
     * Returns the first matching row, or null. A DbException also gives null, so hasRecordInfo
     * reports a failed query as absent and addRecordInfo would then save.
     */
    private CloudRecordInfo findRecordInfo(String deviceId, long startTime) {
        try {
            return (CloudRecordInfo) getDb().findFirst(Selector.from(CloudRecordInfo.class).where("start_time", "=", Long.valueOf(startTime)).and("device_id", "=", deviceId));
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Inserts the entry unless a row with the same device and start time exists; in that case the
     * entry goes to updateRecordInfo and is not saved.
     */
    public void addRecordInfo(String deviceId, CloudRecordInfo cloudRecordInfo) {
        // The existence check runs under the write lock.
        this.lock.writeLock().lock();
        try {
            boolean hasRecordInfo = hasRecordInfo(deviceId, cloudRecordInfo.getStartTime());
            if (hasRecordInfo) {
                Log.w(TAG, "addCloudRecordInfo exist  =" + hasRecordInfo + ",info=" + cloudRecordInfo);
                // updateRecordInfo takes the write lock again on this thread.
                // ReentrantReadWriteLock allows that reentry, and the hold count is back to one
                // before the finally below unlocks.
                updateRecordInfo(cloudRecordInfo);
                return;
            }
            getDb().save(cloudRecordInfo);
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    public void deletePushMsg(PushMsg pushMsg) {
        // The existence check runs before the lock is taken. The delete matches create time and
        // device id, so every row with that pair is removed.
        if (hasPushMsg(pushMsg.getCreateTime(), pushMsg.getDeviceId())) {
            this.lock.writeLock().lock();
            try {
                getDb().delete(PushMsg.class, WhereBuilder.b().expr("create_time", "=", Long.valueOf(pushMsg.getCreateTime())).and("device_id", "=", pushMsg.getDeviceId()));
            } catch (DbException e) {
                e.printStackTrace();
            } finally {
                this.lock.writeLock().unlock();
            }
        }
    }

    /**
     * Deletes the record's device's message whose create time equals the record's start time,
     * once one exists.
     */
    public void deletePushMsgByStartTime(CloudRecordInfo cloudRecordInfo) {
        if (hasPushMsg(cloudRecordInfo.getStartTime(), cloudRecordInfo.getDeviceId())) {
            this.lock.writeLock().lock();
            try {
                getDb().delete(PushMsg.class, WhereBuilder.b().expr("create_time", "=", Long.valueOf(cloudRecordInfo.getStartTime())).and("device_id", "=", cloudRecordInfo.getDeviceId()));
            } catch (DbException e) {
                e.printStackTrace();
            } finally {
                this.lock.writeLock().unlock();
            }
        }
    }

    /**
     * Removes every push message for the device in one statement, with no existence check first.
     */
    public void deletePushMsgsByDevice(String deviceId) {
        this.lock.writeLock().lock();
        try {
            getDb().delete(PushMsg.class, WhereBuilder.b("device_id", "=", deviceId));
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    public void deleteRecordInfosByDevice(String deviceId) {
        this.lock.writeLock().lock();
        try {
            getDb().delete(CloudRecordInfo.class, WhereBuilder.b().expr("device_id", "=", deviceId));
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    public void dropPushMsgTable() {
        this.lock.writeLock().lock();
        try {
            // Drops the whole table by name, not just its rows.
            getDb().dropTableByName("pushMsg");
        } catch (DbException e) {
            e.printStackTrace();
        }
        this.lock.writeLock().unlock();
    }

    public void dropRecordInfoTable() {
        this.lock.writeLock().lock();
        try {
            // Same as dropPushMsgTable, applied to the recording table.
            getDb().dropTableByName("CloudRecordInfo");
        } catch (DbException e) {
            e.printStackTrace();
        }
        this.lock.writeLock().unlock();
    }

    public List<PushMsg> getAllPushMsgs() {
        List<PushMsg> arrayList = new ArrayList();
        try {
            // If findAll throws, the empty list created above is returned.
            arrayList = getDb().findAll(PushMsg.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * The key is the pair of create time and device id. Returns the first match, or null when
     * there is none or on DbException.
     */
    public PushMsg findPushMsg(long createTime, String deviceId) {
        try {
            return (PushMsg) getDb().findFirst(Selector.from(PushMsg.class).where("create_time", "=", Long.valueOf(createTime)).and("device_id", "=", deviceId));
        } catch (DbException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Half-open range on start_time for one device: startTime=1000, endTime=2000 includes 1000 but not 2000.
     * The flag z is not read.
     */
    public List<CloudRecordInfo> getRecordInfosInRange(String deviceId, long startTime, long endTime, boolean z) {
        List<CloudRecordInfo> arrayList = new ArrayList();
        try {
            arrayList = getDb().findAll(Selector.from(CloudRecordInfo.class).where("start_time", ">=", Long.valueOf(startTime)).and("device_id", "=", deviceId).and("start_time", "<", Long.valueOf(endTime)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    public List<PushMsg> getPushMsgsInRange(String deviceId, long startTime, long endTime) {
        List<PushMsg> arrayList = new ArrayList();
        try {
            // Same half-open window as getRecordInfosInRange, applied to create_time, so a message
            // at exactly endTime is left out.
            arrayList = getDb().findAll(Selector.from(PushMsg.class).where("create_time", ">=", Long.valueOf(startTime)).and("device_id", "=", deviceId).and("create_time", "<", Long.valueOf(endTime)));
        } catch (DbException e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Arguments are time first, then device, the reverse of hasRecordInfo. Because the types
     * differ (long and String), swapped arguments do not compile.
     */
    public boolean hasPushMsg(long createTime, String deviceId) {
        return findPushMsg(createTime, deviceId) != null;
    }

    public boolean hasRecordInfo(String deviceId, long startTime) {
        return findRecordInfo(deviceId, startTime) != null;
    }

    public void removePushMsg(String deviceId, long createTime) {
        boolean hasPushMsg = hasPushMsg(createTime, deviceId);
        // The existence result is logged at error level even when the message is found.
        Log.e(TAG, "removeClips isExistClisp = " + hasPushMsg + ",time=" + createTime);
        if (hasPushMsg) {
            this.lock.writeLock().lock();
            try {
                getDb().delete(PushMsg.class, WhereBuilder.b().expr("create_time", "=", Long.valueOf(createTime)).and("device_id", "=", deviceId));
            } catch (DbException e) {
                e.printStackTrace();
            } finally {
                this.lock.writeLock().unlock();
            }
        }
    }

    /**
     * If a message with the same create time and device already exists, the new one is dropped,
     * not merged.
     */
    public void savePushMsg(PushMsg pushMsg) {
        this.lock.writeLock().lock();
        try {
            // The check and the save both run inside the write lock, so two concurrent savePushMsg
            // calls for the same pair cannot both insert.
            if (!hasPushMsg(pushMsg.getCreateTime(), pushMsg.getDeviceId())) {
                getDb().save(pushMsg);
            }
        } catch (DbException e) {
            Log.w(TAG, e.getMessage());
            e.printStackTrace();
        } finally {
            this.lock.writeLock().unlock();
        }
    }

    /**
     * Under the write lock, loads every row with this start time for the record's device. A row changes
     * only when its length differs and its record type equals the incoming one.
     */
    public void updateRecordInfo(CloudRecordInfo cloudRecordInfo) {
        this.lock.writeLock().lock();
        try {
            List storedInfos = getDb().findAll(Selector.from(CloudRecordInfo.class).where("start_time", "=", Long.valueOf(cloudRecordInfo.getStartTime())).and("device_id", "=", cloudRecordInfo.getDeviceId()));
            Log.w(TAG, "update CloudRecordInfo all=" + storedInfos.size());
            for (int i = 0; i < storedInfos.size(); i++) {
                CloudRecordInfo storedInfo = (CloudRecordInfo) storedInfos.get(i);
                Log.w(TAG, "update CloudRecordInfo bean1=" + storedInfo.getTimeLen() + ",info timelen=" + cloudRecordInfo.getTimeLen());
                Log.w(TAG, "update CloudRecordInfo getRecord_type=" + storedInfo.getRecord_type() + ",info getRecord_type=" + cloudRecordInfo.getRecord_type());
                // Example: a stored row with timeLen 30 and type A, updated with an incoming 45
                // and type A, becomes 45. With incoming type B, or with an incoming 30, the row is
                // left unchanged.
                if (cloudRecordInfo.getTimeLen() != storedInfo.getTimeLen() && storedInfo.getRecord_type() == cloudRecordInfo.getRecord_type()) {
                    storedInfo.setTimeLen(cloudRecordInfo.getTimeLen());
                    // The stored type becomes PLAN_RECORD whatever it was before. A later call
                    // then matches this row only if its incoming type is PLAN_RECORD.
                    storedInfo.setRecordType(RecordType.PLAN_RECORD);
                    Log.w(TAG, "update CloudRecordInfo success bean1=" + storedInfo);
                    // Writes only time_len and record_type, to all rows with this start time and device.
                    getDb().update(storedInfo, WhereBuilder.b("start_time", "=", Long.valueOf(cloudRecordInfo.getStartTime())).and("device_id", "=", cloudRecordInfo.getDeviceId()), "time_len", "record_type");
                }
            }
        } catch (DbException e) {
            e.printStackTrace();
        } finally {
            this.lock.writeLock().unlock();
        }
    }
}
