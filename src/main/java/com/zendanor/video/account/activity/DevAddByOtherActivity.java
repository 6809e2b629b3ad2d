/*
 * Tells the user that a device is already bound to another account, showing that owner's account
 * masked, and offers ways out. start packs the owner account, device id and target flag into the
 * intent. onCreate reads them back under the same keys, picks one of two tip strings by the flag,
 * and builds two tappable HTML texts. The unbind text opens DevUnbindActivity for the same device,
 * the settings button opens OfflineSettingActivity, and back clears AppCacheUtil's cache.
 */
package com.zendanor.video.account.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;

import androidx.databinding.DataBindingUtil;

import com.garviza.video.plugin.R;
import com.garviza.video.plugin.databinding.DevAddByOtherBinding;
import com.zendanor.video.base.context.BaseActivity;
import com.zendanor.video.util.AccountUtil;
import com.zendanor.video.util.AppCacheUtil;

public class DevAddByOtherActivity extends BaseActivity {

    /**
     * Package-visible so DevAddByOtherUnbindListener can pass it on to DevUnbindActivity.
     */
    String deviceId;
    String ownerAccount;
    boolean isToHuawei;

    /**
     * The extra keys written here must match the ones onCreate reads.
     */
    public static void start(Context context,String account,String deviceId,boolean isToHuawei){
        Intent intent = new Intent(context,DevAddByOtherActivity.class);
        intent.putExtra("ownerAccount",account);
        intent.putExtra("isToHuawei",isToHuawei);
        intent.putExtra("deviceId",deviceId);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        AppCacheUtil.clearCache();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DevAddByOtherBinding binding= DataBindingUtil.setContentView(this,R.layout.activity_dev_add_by_other);

        ownerAccount = getIntent().getStringExtra("ownerAccount");
        deviceId = getIntent().getStringExtra("deviceId");
        // A missing flag reads as false, which selects the add_by_other_tip_to_garviza text.
        isToHuawei = getIntent().getBooleanExtra("isToHuawei",false);
        if (isToHuawei) {
            binding.tvTip.setText(getString(R.string.add_by_other_tip_to_huawei,AccountUtil.maskAccount(ownerAccount)));
        } else {
            binding.tvTip.setText(getString(R.string.add_by_other_tip_to_garviza,AccountUtil.maskAccount(ownerAccount)));
        }
        binding.tvTitle.setText(R.string.product_name);
        binding.btnBack.setOnClickListener(new DevAddByOtherBackListener(this));
        binding.btnSetting.setOnClickListener(new DevAddByOtherOfflineListener(this));
        // Pieces 2 and 4 are wrapped in font tags so Html.fromHtml renders them in the link color,
        // while pieces 1 and 3 stay plain; a tap anywhere on the view counts as a click.
        String unbindTip = getString(R.string.unbind_2_1) + "<font color=\"#0a59f7\">" + getString(R.string.unbind_2_2) + "</font>" + getString(R.string.unbind_2_3) + "<font color=\"#0a59f7\">" + getString(R.string.unbind_2_4) + "</font>";
        binding.tvUnbind.setText(Html.fromHtml(unbindTip));
        binding.tvUnbind.setOnClickListener(new DevAddByOtherUnbindListener(this));
        // Same pattern with a single colored piece, the second of three.
        String privateOwner = getString(R.string.unbind_3_1) + "<font color=\"#0a59f7\">" + getString(R.string.unbind_3_2) + "</font>" + getString(R.string.unbind_3_3);
        binding.tvPrivateOwner.setText(Html.fromHtml(privateOwner));
        binding.tvPrivateOwner.setOnClickListener(new DevAddByOtherPrivateOwnerListener(this));

    }

}
