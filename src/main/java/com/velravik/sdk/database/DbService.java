/*
 * Gives subclasses one DbUtils handle to velravik.db, kept in a databases/ folder under the app's
 * cache directory and opened in the constructor. The external cache is used when shared storage is
 * mounted and reports a cache directory; otherwise the internal cache is used. onUpgrade does
 * nothing, and dropTable removes three fixed tables, printing any DbException.
 */
package com.velravik.sdk.database;

import android.content.Context;
import android.os.Environment;

import com.velravik.sdk.database.xutils.exception.DbException;
import com.velravik.sdk.database.xutils.util.DbUtils;

import java.io.File;

/**
 * Base for database access; each instance owns one DbUtils handle to velravik.db.
 */
public abstract class DbService implements DbUtils.DbUpgradeListener {

    private static final int DB_VERSION = 1;
    private static final String DB_NAME = "velravik.db";

    private DbUtils mDBUtils;

    public DbService(Context context) {
        mDBUtils = DbUtils.create(context, getDiskCacheDir(context, "databases/").getAbsolutePath(),
                DB_NAME);
    }

    /**
     * With storage mounted and getExternalCacheDir non-null, dirName resolves under the external
     * cache. A null external directory falls back to getCacheDir(), so the result is never null.
     */
    public static File getDiskCacheDir(Context context, String dirName) {
        if (isSdCardAvailable()) {
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                return new File(externalCacheDir, dirName);
            }
        }

        return new File(context.getCacheDir(), dirName);
    }

    private static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @Override
    public void onUpgrade(DbUtils db, int oldVersion, int newVersion) {

    }

    public void close() {
        mDBUtils.close();
    }

    public void dropTable() {
        try {
            mDBUtils.dropTableByName("user");
            mDBUtils.dropTableByName("dbdevice");
            mDBUtils.dropTableByName("wifi_info");
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    public DbUtils getDb() {
        return mDBUtils;
    }
}
