/*
 * Classifies touch gestures on an IpcVideoFragment view, using start and latest positions stored
 * in the fragment's fields. ACTION_DOWN records the start point and time, ACTION_MOVE updates the
 * latest point, and ACTION_UP compares the two against a 32dp threshold. A left swipe cancels the
 * cover animators and hides the capture thumbnail. An upward swipe shares the file named by the
 * CoverAnimator tag, and any other gesture returns false so the view's own handling can act.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.MotionEvent;
import android.view.View;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.control.view.ViewUtils;
import com.velravik.ui.Utils;
import com.fenravio.libijkplayer.util.CoverAnimator;

class FragmentGestureTouchListener implements View.OnTouchListener {
    final IpcVideoFragment fragment;

    FragmentGestureTouchListener(IpcVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A missing activity is only logged; processing carries on and the same activity is passed
        // to the dp2px calls below.
        if (this.fragment.getActivity() == null) {
            Log.save(IpcVideoFragment.TAG2, "setGestureListener, onTouch, activity == null");
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                this.fragment.touchDownX = motionEvent.getX();
                this.fragment.touchDownY = motionEvent.getY();
                this.fragment.touchMoveX = motionEvent.getX();
                this.fragment.touchMoveY = motionEvent.getY();
                this.fragment.touchDownTime = System.currentTimeMillis();
                // Returning false on DOWN lets the view's own touch and click handling still
                // receive the gesture.
                return false;
            case MotionEvent.ACTION_UP:
                Log.d(IpcVideoFragment.TAG2, "(" + this.fragment.touchMoveX + "," + this.fragment.touchMoveY + "),(" + this.fragment.touchDownX + "," + this.fragment.touchDownY + "),");
                // Left swipe: x decreased by more than 32dp while y changed by less than 32dp. For
                // example, at a 3x density the threshold is 96px, so down at x=400 and up at x=300
                // gives -100, which qualifies.
                if (this.fragment.touchMoveX - this.fragment.touchDownX < 0.0f && Math.abs(this.fragment.touchMoveX - this.fragment.touchDownX) > ((float) Utils.dp2px(this.fragment.getActivity(), 32.0f)) && Math.abs(this.fragment.touchMoveY - this.fragment.touchDownY) < ((float) Utils.dp2px(this.fragment.getActivity(), 32.0f))) {
                    if (CoverAnimator.getScaleAnimator() != null) {
                        CoverAnimator.getScaleAnimator().cancel();
                    }
                    if (CoverAnimator.getFadeAnimator() != null) {
                        CoverAnimator.getFadeAnimator().cancel();
                    }
                    this.fragment.captureThumbRl.setVisibility(View.GONE);
                    Log.d(IpcVideoFragment.TAG2, "左滑←");
                    return true;
                }else if(this.fragment.touchMoveY - this.fragment.touchDownY < 0.0f
                        && Math.abs(this.fragment.touchMoveY - this.fragment.touchDownY) > ((float) Utils.dp2px(this.fragment.getActivity(), 32.0f))) {
                    // Upward swipe: y decreased by more than 32dp, with no limit on horizontal
                    // drift, tested only after the left-swipe check fails. A tag containing ".mp4"
                    // is shared with the last argument false and any other tag with true.
                    if(CoverAnimator.getTag()!=null){
                        if(CoverAnimator.getTag().contains(".mp4"))
                            ViewUtils.shareFile(this.fragment.getActivity(), CoverAnimator.getTag(), false);
                        else
                            ViewUtils.shareFile(this.fragment.getActivity(), CoverAnimator.getTag(), true);
                    }
                    Log.d(IpcVideoFragment.TAG2, "上滑↑");
                    return true;
                } else if (Math.abs(this.fragment.touchMoveX - this.fragment.touchDownX) < ((float) Utils.dp2px(this.fragment.getActivity(), 32.0f))
                        && Math.abs(this.fragment.touchMoveY - this.fragment.touchDownY) < ((float) Utils.dp2px(this.fragment.getActivity(), 32.0f))
                        && System.currentTimeMillis() - this.fragment.lastClickTime < 400) {
                    // A near-still touch within 400 ms of the fragment's lastClickTime is passed
                    // on to onClick. This listener reads lastClickTime but never sets it.
                    Log.d(IpcVideoFragment.TAG2, "单击看图 不在onTouch 处理，走onClick");
                    return false;
                } else {
                    Log.d(IpcVideoFragment.TAG2, "其他滑");
                    return false;
                }
            case MotionEvent.ACTION_MOVE:
                this.fragment.touchMoveX = motionEvent.getX();
                this.fragment.touchMoveY = motionEvent.getY();
                // Moves are consumed so that the latest point is kept up to date for the UP check.
                return true;
            default:
                // Other actions, such as ACTION_CANCEL, are consumed without changing any stored
                // position.
                return true;
        }
    }
}
