package com.garviza.video.plugin.lcd;

// Empty placeholder class
class LcdPanelStub {
}
