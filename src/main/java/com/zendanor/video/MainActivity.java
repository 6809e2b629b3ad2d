package com.zendanor.video;

import android.content.Context;
import android.content.Intent;

import com.garviza.video.plugin.MainStandAloneActivity;

/**
 * The standalone app's main screen, opened after a test sign-in: the standalone launcher's
 * product list.
 */
public class MainActivity extends MainStandAloneActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }
}
