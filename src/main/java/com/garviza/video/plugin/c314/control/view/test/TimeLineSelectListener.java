/*
 * Reacts to dragging the select view's handles. Press hides the selection line and reports touch
 * start, and release shows it again and reports touch end. Each move converts the two handle
 * positions into scrolled content coordinates and passes them to updateSelection.
 */
package com.garviza.video.plugin.c314.control.view.test;

class TimeLineSelectListener implements  TimeSelectView2.OnRightMoveListener{

    final DemoTimeLineView timeLineView;

    TimeLineSelectListener(DemoTimeLineView demoTimeLineView) {
        this.timeLineView = demoTimeLineView;
    }

    @Override
    public void onTouchReleased() {
        timeLineView.timeSelectView.setLineVisible(true);
        if (timeLineView.stateListener != null) {
            timeLineView.stateListener.onTouchEnd();
        }
    }

    @Override
    public void onTouchPressed() {
        timeLineView.timeSelectView.setLineVisible(false);
        if (timeLineView.stateListener != null) {
            timeLineView.stateListener.onTouchStart();
        }
    }

    @Override
    public void onMove(int left, int right) {
        // With no scroll view there is no offset to add, so the move is dropped.
        if (timeLineView.scrollView != null) {
            int i = timeLineView.scrollView.getScrollX();
            // Same conversion as ScrollViewListener: left plus scrollX plus half a button width,
            // and right plus scrollX.
            timeLineView.updateSelection(left + i + timeLineView.timeSelectView.buttonWidth / 2, right + i);
        }
    }
}
