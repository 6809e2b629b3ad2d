/*
 * Classifies a touch gesture on the capture thumbnail of IpcVideoFragment2. ACTION_DOWN and
 * ACTION_MOVE write the start point, the latest pointer point and the press time into fields of
 * the fragment. ACTION_UP compares them against a 32 dp threshold and picks one of four cases: a
 * left swipe hides the thumbnail, an upward swipe shares the file named by CoverAnimator's tag, a
 * quick tap is left to the view's click handler, and any other movement opens the capture path.
 */
package com.garviza.video.plugin.specialvideo;

import android.view.MotionEvent;
import android.view.View;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.control.view.ViewUtils;
import com.velravik.ui.Utils;
import com.fenravio.libijkplayer.util.CoverAnimator;

class IpcGestureListener implements View.OnTouchListener {
    final IpcVideoFragment2 fragment;
    final View rlCaptureThumb;

    IpcGestureListener(IpcVideoFragment2 ipcVideoFragment2, View view) {
        this.fragment = ipcVideoFragment2;
        this.rlCaptureThumb = view;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // A detached fragment is only logged here, and handling continues below regardless.
        if (this.fragment.getActivity() == null) {
            Log.save("IpcVideoFragment2", "setGestureListener, onTouch, activity == null");
        }
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // scaleStart and scaleEnd keep the down X and Y, while scaleMin and scaleMax start
                // at the same point and then follow the pointer during moves.
                this.fragment.scaleStart = motionEvent.getX();
                this.fragment.scaleEnd = motionEvent.getY();
                this.fragment.scaleMin = motionEvent.getX();
                this.fragment.scaleMax = motionEvent.getY();
                this.fragment.lastClickTime = System.currentTimeMillis();
                // Returning false lets the view's own touch handling see the down event, which it
                // needs in order to recognise a later click.
                return false;
            case MotionEvent.ACTION_UP:
                Log.d("IpcVideoFragment2", "(" + this.fragment.scaleMin + "," + this.fragment.scaleMax + ")," + "(" + this.fragment.scaleStart + "," + this.fragment.scaleEnd + ")," + "");
                // Left swipe means X moved left by more than the threshold while Y stayed within
                // it. For example, with a 96 px threshold, a down at (500,300) and a last move at
                // (380,310) give dx -120 and dy 10, so running cover animators are cancelled and
                // the thumbnail is hidden.
                if (this.fragment.scaleMin - this.fragment.scaleStart < 0.0f && Math.abs(this.fragment.scaleMin - this.fragment.scaleStart) > Utils.dp2px(this.fragment.getActivity(), 32.0f) && Math.abs(this.fragment.scaleMax - this.fragment.scaleEnd) < Utils.dp2px(this.fragment.getActivity(), 32.0f)) {
                    if (CoverAnimator.getScaleAnimator() != null) {
                        CoverAnimator.getScaleAnimator().cancel();
                    }
                    if (CoverAnimator.getFadeAnimator() != null) {
                        CoverAnimator.getFadeAnimator().cancel();
                    }
                    this.fragment.binding.rlCaptureThumb.setVisibility(View.GONE);
                    Log.d("IpcVideoFragment2", "左滑←");
                } else if (this.fragment.scaleMax - this.fragment.scaleEnd < 0.0f && Math.abs(this.fragment.scaleMax - this.fragment.scaleEnd) > Utils.dp2px(this.fragment.getActivity(), 32.0f)) {
                    // Nothing is shared when the animator holds no tag. A tag containing ".mp4" is
                    // shared with false as the last argument, and any other tag with true.
                    if (CoverAnimator.getTag() != null) {
                        if (CoverAnimator.getTag().contains(".mp4")) {
                            ViewUtils.shareFile(this.fragment.getActivity(), CoverAnimator.getTag(), false);
                        } else {
                            ViewUtils.shareFile(this.fragment.getActivity(), CoverAnimator.getTag(), true);
                        }
                    }
                    Log.d("IpcVideoFragment2", "上滑↑");
                } else if (Math.abs(this.fragment.scaleMin - this.fragment.scaleStart) < Utils.dp2px(this.fragment.getActivity(), 32.0f) && Math.abs(this.fragment.scaleMax - this.fragment.scaleEnd) < Utils.dp2px(this.fragment.getActivity(), 32.0f) && System.currentTimeMillis() - this.fragment.lastClickTime < 400) {
                    Log.d("IpcVideoFragment2", "单击看图 不在onTouch 处理，走onClick");
                    return false;
                } else {
                    Log.d("IpcVideoFragment2", "其他滑");
                    // Any other movement opens the capture at the path stored as the thumbnail
                    // view's tag. It also returns false, so the view's own up handling runs as
                    // well.
                    String path = (String) this.rlCaptureThumb.getTag();
                    Log.w("IpcVideoFragment2", "onItemClick rl_capture_thumb path=" + path);
                    this.fragment.showCapture(path);
                    return false;
                }
                // Both swipes return true, which consumes the up event so no click fires after
                // them.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only the latest position is kept, and ACTION_UP compares against it rather than
                // against the up event's own coordinates. A gesture with no move compares the down
                // point with itself.
                this.fragment.scaleMin = motionEvent.getX();
                this.fragment.scaleMax = motionEvent.getY();
                return true;
            default:
                return true;
        }
    }
}
