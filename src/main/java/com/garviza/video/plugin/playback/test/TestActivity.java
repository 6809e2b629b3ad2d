/*
 * Hosts live playback for the device whose id comes from the intent's "uuid" extra. onCreate gives
 * that id to the player fragment and the player view, builds a presenter on the view's texture
 * view and starts live playback; onDestroy stops everything. Configuration changes switch between
 * portrait with the test view and full screen without it.
 */
package com.garviza.video.plugin.playback.test;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.crypto.PreAuthHelper;
import com.fenravio.libijkplayer.presenter.IjkVideoPresenter;
import com.fenravio.libijkplayer.widget.PlayerView;

public class TestActivity extends BaseActivity {
    private String TAG = "TestActivity";
    private String deviceId ;
    private IJKPlayerFragment playerFragment;
    private PlayerView playerView;
    private int orientation;
    private View testView;
    private IjkVideoPresenter presenter;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The requested orientation decides the layout, not newConfig. Any value other than
        // portrait, including unspecified, is handled as full screen.
        orientation = getRequestedOrientation();
        Log.w(TAG, "iv_zoom_screen requestedOrientation =" + orientation);
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {

            testView.setVisibility(View.VISIBLE);
            showBottomUi();
        } else {
            testView.setVisibility(View.GONE);
            hideSystemUi();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus();
        setContentView(R.layout.activity_test);
        // getExtras() must be non-null, and a fragment tagged "ijk_frag" must already exist;
        // otherwise the calls below throw.
        deviceId = getIntent().getExtras().getString("uuid");
        testView = findViewById(R.id.test);
        boolean preAuthInfo = PreAuthHelper.getInstance().verifyPreAuthInfo ();
        Log.w(TAG,"verifyPreAuthInfo ="+preAuthInfo+"--mDeviceid="+deviceId);
        playerFragment = (IJKPlayerFragment) getSupportFragmentManager().findFragmentByTag("ijk_frag");
        playerFragment.setDeviceId(deviceId);
        playerView = (PlayerView) findViewById(R.id.play_view);
        playerView.setDeviceId(deviceId);
        // The presenter renders onto the player view's texture view, and the view listener shares
        // the same presenter instance.
        presenter = new IjkVideoPresenter(this, deviceId, playerView.getScale_texture_view());
        presenter.startLiveAuto ();
        playerView.setPlayerViewListener (new PlayerControlListener (this,presenter));
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.stopAll();
    }
    /**
     * From Lollipop on, this hides the status and navigation bars in sticky immersive mode. From
     * Jelly Bean up to Lollipop it hides only the status bar, and older versions are left
     * unchanged.
     */
    public void hideSystemUi(){
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN |
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);

            } else {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            }
        }
    }

    protected void showBottomUi() {

        // Clearing all flags brings the bars back. setTranslucentStatus then reapplies the layout
        // flags so content still draws behind the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
                Log.d(TAG, "showBottomUIMenu, is timeAxis");
        setTranslucentStatus ();
    }
    @Override
    protected void setTranslucentStatus() {
        // Lollipop and later get a transparent status bar drawn by the app; KitKat uses the
        // translucent status flag; earlier versions change nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
