/*
 * Classifies a touch gesture on SpecialVideoFragment2's view from positions and a press time kept
 * in the fragment's touchDown, touchMove and lastActionTime fields. ACTION_DOWN sets all of them
 * and ACTION_MOVE updates the latest position. ACTION_UP compares the last move point with the
 * down point against a 32 dp threshold: a left swipe hides the capture thumbnail, an upward swipe
 * shares a captured file, a short tap is left to the click listener, and anything else is only
 * logged.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.MotionEvent;
import android.view.View;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.control.view.ViewUtils;
import com.velravik.ui.Utils;

class SpecialVideoGestureListener implements View.OnTouchListener {
    final SpecialVideoFragment2 fragment;

    SpecialVideoGestureListener(SpecialVideoFragment2 specialVideoFragment2) {
        this.fragment = specialVideoFragment2;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (this.fragment.getActivity() == null) {
            Log.save(this.fragment.TAG, "setGestureListener, onTouch, activity == null");
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // All four coordinates start at the down point, so an up with no move in between
                // measures zero distance.
                this.fragment.touchDownX = motionEvent.getX();
                this.fragment.touchDownY = motionEvent.getY();
                this.fragment.touchMoveX = motionEvent.getX();
                this.fragment.touchMoveY = motionEvent.getY();
                this.fragment.lastActionTime = System.currentTimeMillis();
                // Returning false keeps the view's own handling of the down event, which its click
                // detection depends on.
                return false;
            case MotionEvent.ACTION_UP:
                Log.d(this.fragment.TAG, "(" + this.fragment.touchMoveX + "," + this.fragment.touchMoveY + ")," + "(" + this.fragment.touchDownX + "," + this.fragment.touchDownY + ")," + "");
                // A left swipe needs X to drop by more than the threshold while Y changes by less
                // than it. With a 96 px threshold, a down at (600,400) and a last move at
                // (450,420) give -150 and 20; running animators are then cancelled and the
                // thumbnail is hidden.
                if (this.fragment.touchMoveX - this.fragment.touchDownX < 0.0f && Math.abs(this.fragment.touchMoveX - this.fragment.touchDownX) > Utils.dp2px(this.fragment.getActivity(), 32.0f) && Math.abs(this.fragment.touchMoveY - this.fragment.touchDownY) < Utils.dp2px(this.fragment.getActivity(), 32.0f)) {
                    if (this.fragment.showAnimator != null) {
                        this.fragment.showAnimator.cancel();
                    }
                    if (this.fragment.fadeAnimator != null) {
                        this.fragment.fadeAnimator.cancel();
                    }
                    this.fragment.captureThumbRl.setVisibility(View.GONE);
                    Log.d(this.fragment.TAG, "左滑←");
                } else if (this.fragment.touchMoveY - this.fragment.touchDownY < 0.0f && Math.abs(this.fragment.touchMoveY - this.fragment.touchDownY) > Utils.dp2px(this.fragment.getActivity(), 32.0f)) {
                    // An upward swipe shares the thumbnail path with true when isCaptureThumb is
                    // set and that path exists, and otherwise the capture file path with false. If
                    // neither applies, nothing is shared.
                    if (this.fragment.isCaptureThumb && this.fragment.captureThumbPath != null) {
                        ViewUtils.shareFile(this.fragment.getActivity(), this.fragment.captureThumbPath, true);
                    } else if (this.fragment.captureFilePath != null) {
                        ViewUtils.shareFile(this.fragment.getActivity(), this.fragment.captureFilePath, false);
                    }
                    Log.d(this.fragment.TAG, "上滑↑");
                } else if (Math.abs(this.fragment.touchMoveX - this.fragment.touchDownX) < Utils.dp2px(this.fragment.getActivity(), 32.0f) && Math.abs(this.fragment.touchMoveY - this.fragment.touchDownY) < Utils.dp2px(this.fragment.getActivity(), 32.0f) && System.currentTimeMillis() - this.fragment.lastActionTime < 400) {
                    Log.d(this.fragment.TAG, "单击看图 不在onTouch 处理，走onClick");
                    return false;
                } else {
                    // Other movement is only logged, and it is still consumed by the return below.
                    Log.d(this.fragment.TAG, "其他滑");
                }
                // Returning true consumes the up, so swipes and other moves never trigger the
                // view's click.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only the latest position is kept, and ACTION_UP reads it instead of the up
                // event's coordinates.
                this.fragment.touchMoveX = motionEvent.getX();
                this.fragment.touchMoveY = motionEvent.getY();
                return true;
            default:
                return true;
        }
    }
}
