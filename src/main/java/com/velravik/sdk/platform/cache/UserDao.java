/*
 * Keeps the last signed-in user's id and account name in a private preferences file, which it
 * reaches through ContextUtil on each call. UserCache.saveUser writes them through save.
 */
package com.velravik.sdk.platform.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.velravik.sdk.utils.ContextUtil;

/**
 * Keeps the last signed-in user's id and account name in the SDK's preferences; dropTable
 * forgets them.
 */
public class UserDao {

    private static final UserDao INSTANCE = new UserDao();
    private static final String PREFS = "velravik_user";

    public static UserDao getInstance() {
        return INSTANCE;
    }

    /**
     * Package-private, so only classes of this package, such as UserCache, write it; apply stores
     * the edit in the background.
     */
    void save(String userId, String accountName) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString("user_id", userId).putString("account_name", accountName).apply();
        }
    }

    public void dropTable() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().clear().apply();
        }
    }

    /**
     * Without a context, both save and dropTable do nothing.
     */
    private SharedPreferences prefs() {
        Context context = ContextUtil.get().getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
