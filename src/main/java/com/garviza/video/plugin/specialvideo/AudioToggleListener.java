/*
 * Turns the fragment's audio setting off when OK is pressed and on for any other button, then
 * applies the setting and closes the dialog.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.View;

import com.zendanor.video.tip.CommonDialog2;

class AudioToggleListener implements CommonDialog2.CommonDialogListener {
    final SpecialVideoFragment fragment;

    AudioToggleListener(SpecialVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onButtonClick(CommonDialog2 dialog, View view, CommonDialog2.CommonDialogButton button) {
        if (button == CommonDialog2.CommonDialogButton.OK) {
            if (fragment.audioSetting != null) {
                fragment.audioSetting.setOpenAudio(false);
            }
        } else if (fragment.audioSetting != null) {
            fragment.audioSetting.setOpenAudio(true);
        }
        // applyAudioSetting runs even when audioSetting is null, so the fragment re-applies
        // whatever state it already holds.
        fragment.applyAudioSetting();
        dialog.dismiss();
    }

}
