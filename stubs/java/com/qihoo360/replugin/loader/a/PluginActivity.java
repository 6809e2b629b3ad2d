// Stand-in for RePlugin's plug-in Activity base (replugin-plugin-lib is not served). Under RePlugin
// it gives a plug-in screen the plug-in's own resources; here the plug-in runs as its own app, so
// it is a plain Activity that the plug-in's screens extend.
package com.qihoo360.replugin.loader.a;

import android.app.Activity;

public class PluginActivity extends Activity {
}
