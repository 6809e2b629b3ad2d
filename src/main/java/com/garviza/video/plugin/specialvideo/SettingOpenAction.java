package com.garviza.video.plugin.specialvideo;

import com.garviza.video.plugin.c314.setting.SettingActivity;

/**
 * 设置界面的回调
 */
class SettingOpenAction implements SpecialVideoFragment1.PlaybackAction{
    final FragmentActionHandler owner;

    SettingOpenAction(FragmentActionHandler fragmentActionHandler) {
        owner = fragmentActionHandler;
    }
    @Override
    public void perform() {
        // Uses the static SpecialVideoFragment1.sSavedPath, so settings open for whatever device
        // that field holds.
        SettingActivity.start(this.owner.fragment.activity, SpecialVideoFragment1.sSavedPath);
    }
}
