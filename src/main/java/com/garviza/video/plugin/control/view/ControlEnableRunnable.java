/*
 * Applies one enabled flag to the function controller's items and to the screenshot and record
 * panels, then sets each matching icon and label to full alpha when enabled or half alpha when
 * disabled. An isHq5sModel check runs last and puts the dormancy item back to enabled and fully
 * opaque, so on that model it stays usable while everything else is disabled.
 */
package com.garviza.video.plugin.control.view;

import com.garviza.video.plugin.devicecompat.DeviceModelCodes;

class ControlEnableRunnable implements Runnable {
    final boolean enabled;
    final FunctionControllerView controllerView;

    ControlEnableRunnable(FunctionControllerView functionControllerView, boolean enabled) {
        this.controllerView = functionControllerView;
        this.enabled = enabled;
    }

    @Override // java.lang.Runnable
    public void run() {
        // Only the items' enabled state is set here; the dimming below is applied to their icons
        // and texts, not to the items themselves.
        this.controllerView.screenshotItem.setEnabled(this.enabled);
        // TalkStateRunnable also writes talkItem's enabled state; whichever of the two runs last
        // decides it.
        this.controllerView.talkItem.setEnabled(this.enabled);
        this.controllerView.recordItem.setEnabled(this.enabled);
        this.controllerView.ptzItem.setEnabled(this.enabled);
        this.controllerView.multiScreenItem.setEnabled(this.enabled);
        this.controllerView.pspItem.setEnabled(this.enabled);
        this.controllerView.dormancyItem.setEnabled(this.enabled);
        // The two panels are toggled together with the items, but only their icons (recordIcon,
        // screenshotPanelIcon) get dimmed; no panel text is touched.
        this.controllerView.screenshotPanel.setEnabled(this.enabled);
        this.controllerView.recordPanel.setEnabled(this.enabled);
        if (this.enabled) {
            this.controllerView.screenshotIcon.setAlpha(1.0f);
            this.controllerView.screenshotText.setAlpha(1.0f);
            this.controllerView.talkIcon.setAlpha(1.0f);
            this.controllerView.talkText.setAlpha(1.0f);
            this.controllerView.recordMenuIcon.setAlpha(1.0f);
            this.controllerView.recordText.setAlpha(1.0f);
            this.controllerView.ptzIcon.setAlpha(1.0f);
            this.controllerView.ptzText.setAlpha(1.0f);
            this.controllerView.multiScreenIcon.setAlpha(1.0f);
            this.controllerView.multiScreenText.setAlpha(1.0f);
            this.controllerView.pspIcon.setAlpha(1.0f);
            this.controllerView.pspText.setAlpha(1.0f);
            this.controllerView.dormancyIcon.setAlpha(1.0f);
            this.controllerView.dormancyText.setAlpha(1.0f);
            this.controllerView.recordIcon.setAlpha(1.0f);
            this.controllerView.screenshotPanelIcon.setAlpha(1.0f);
        } else {
            this.controllerView.screenshotIcon.setAlpha(0.5f);
            this.controllerView.screenshotText.setAlpha(0.5f);
            this.controllerView.talkIcon.setAlpha(0.5f);
            this.controllerView.talkText.setAlpha(0.5f);
            this.controllerView.recordMenuIcon.setAlpha(0.5f);
            this.controllerView.recordText.setAlpha(0.5f);
            this.controllerView.ptzIcon.setAlpha(0.5f);
            this.controllerView.ptzText.setAlpha(0.5f);
            this.controllerView.multiScreenIcon.setAlpha(0.5f);
            this.controllerView.multiScreenText.setAlpha(0.5f);
            this.controllerView.pspIcon.setAlpha(0.5f);
            this.controllerView.pspText.setAlpha(0.5f);
            this.controllerView.dormancyIcon.setAlpha(0.5f);
            this.controllerView.dormancyText.setAlpha(0.5f);
            this.controllerView.recordIcon.setAlpha(0.5f);
            this.controllerView.screenshotPanelIcon.setAlpha(0.5f);
        }
        // Must stay after both alpha branches: it overrides the dormancy values set above, and
        // moving it earlier would let the disable path dim it again.
        if (DeviceModelCodes.isHq5sModel()) {
            this.controllerView.dormancyItem.setEnabled(true);
            this.controllerView.dormancyIcon.setAlpha(1.0f);
            this.controllerView.dormancyText.setAlpha(1.0f);
        }
    }
}
