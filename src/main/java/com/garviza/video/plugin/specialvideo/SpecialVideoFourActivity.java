/*
 * Hosts a full-screen, sensor-landscape screen that shows one four-view fragment. start launches
 * it plainly, and startFour adds the isFour extra. onCreate sets the layout and orientation before
 * initContent hides the system bars. initContent then places SpecialVideoFourGDFragment into
 * R.id.video_main when isFour is true, otherwise SpecialVideoFourFragment. onResume re-applies the
 * immersive flags.
 */
package com.garviza.video.plugin.specialvideo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.four.SpecialVideoFourFragment;
import com.garviza.video.plugin.four.SpecialVideoFourGDFragment;
import com.velravik.sdk.platform.entity.device.Device;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.base.context.BaseFragment;
import com.zendanor.video.device.params.DeviceCategory;

import java.util.List;

public class SpecialVideoFourActivity extends BaseActivity{
    /**
     * Both fields are kept from the latest showFragment call.
     */
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;

    private BaseFragment fragment;
    private List<Device> devices;

    public static void start(Context context){
        Intent starter = new Intent(context, SpecialVideoFourActivity.class);
        context.startActivity(starter);
    }

    public static void startFour(Context context){
        Intent starter = new Intent(context, SpecialVideoFourActivity.class);
        starter.putExtra("isFour",true);
        context.startActivity(starter);
    }

    /**
     * Must run after setContentView, since the fragment is placed into R.id.video_main of that
     * layout.
     */
    private void initContent() {

        applyImmersiveMode();

        // FLAG_TRANSLUCENT_STATUS exists only from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The extra defaults to false, so a launch through start picks SpecialVideoFourFragment.
        if(getIntent().getBooleanExtra("isFour",false)){
            fragment = SpecialVideoFourGDFragment.newInstance(VelravikApplication.getInstance().getPluginKey(), DeviceCategory.ONLINE_IPC_FOUR);
        }else{
            fragment = SpecialVideoFourFragment.newInstance(VelravikApplication.getInstance().getPluginKey(), DeviceCategory.ONLINE_IPC_FOUR);
        }
        showFragment(fragment);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special_video_four);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        initContent();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-applied on each resume so the bars are hidden again on returning to the screen.
        applyImmersiveMode();
    }

    protected void applyImmersiveMode() {
        // API 12 to 18 take this branch; API 11 and below leave the flags unchanged.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            getWindow().getDecorView().setSystemUiVisibility(View.GONE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // In sticky immersive mode a swipe shows the bars briefly, and they then hide again
            // without the flags being cleared.
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
    }

    /**
     * Both branches set SYSTEM_UI_FLAG_VISIBLE, which is zero, clearing every flag
     * applyImmersiveMode sets; API 11 and below are untouched.
     */
    protected void clearImmersiveMode() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) { // lower api
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    private void showFragment(BaseFragment fragment) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // commitAllowingStateLoss lets the replace go through even after the state is saved, at
        // the cost that it may be lost if the activity is restored.
        fragmentTransaction.replace(R.id.video_main,fragment)
                .commitAllowingStateLoss();
    }
}
