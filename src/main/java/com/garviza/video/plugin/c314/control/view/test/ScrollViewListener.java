/*
 * Forwards press and release on the time line's scroll view to DemoTimeLineView. On press it hides
 * the selection line, reports touch start and recomputes the selection from the select view's
 * button positions plus the current scroll. On release it shows the line, reports touch end,
 * resets the point position and restarts the periodic task with 1000.
 */
package com.garviza.video.plugin.c314.control.view.test;

class ScrollViewListener implements CustomerScrollView.OnScrollTouchListener {

    final DemoTimeLineView timeLineView;

    ScrollViewListener(DemoTimeLineView demoTimeLineView) {
        this.timeLineView = demoTimeLineView;
    }

    @Override
    public void onTouchPressed() {
        int x = timeLineView.scrollView.getScrollX();
        if (timeLineView.stateListener != null) {
            timeLineView.stateListener.onTouchStart();
        }
        timeLineView.timeSelectView.setLineVisible(false);
        // The left edge gets half a button width so it is measured from the button centre; both
        // edges add scrollX. Example: left button 40, width 20, scroll 300 gives 350.
        timeLineView.updateSelection( timeLineView.timeSelectView.getxLeftButton()+x+timeLineView.timeSelectView.buttonWidth/2,
                                            timeLineView.timeSelectView.getxRightButton() + x);
    }

    @Override
    public void onTouchReleased() {
        timeLineView.timeSelectView.setLineVisible(true);
        if (timeLineView.stateListener != null) {
            timeLineView.stateListener.onTouchEnd();
        }
        // Only release checks timeSelectView for null; press uses it without a check.
        if (timeLineView.timeSelectView != null) {
            timeLineView.timeSelectView.resetPointPosition();
            timeLineView.timeSelectView.startPeriodicTask(1000);
        }
    }
}
