package com.velravik.sdk.cloud.v5.promotions;

import android.content.Context;

/**
 * The store of promotional cloud services shown to the user, opened on the app's context.
 */
public class PromotionDBManager {

    private final Context context;

    public PromotionDBManager(Context context) {
        this.context = context.getApplicationContext();
    }
}
