/*
 * Inflates a fixed layout of four quality rows and maps a tap on each row to one QualityPresenter
 * level, which is passed to the listener. ButterKnife.bind connects the rows' clicks to the four
 * click methods, and all of them go through select.
 */
package com.garviza.video.plugin.c314.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garviza.video.plugin.R;
import com.zendanor.video.settings.frame.presenter.QualityPresenter;

/**
 * Live video quality choice with four fixed rows; a tap hands the row's quality value
 * (QualityPresenter's levels) to the listener with this window.
 */
public class VideoQualityPopupWindow extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(PopupWindow popWin, int quality);
    }

    private OnItemClickListener listener;

    public VideoQualityPopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_video_quality, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, getContentView());
        // Touches outside the window's bounds are reported to the window instead of being ignored.
        setOutsideTouchable(true);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * select does not dismiss the window. The listener receives the window so it can act on it
     * itself, and a tap with no listener set does nothing.
     */
    private void select(int quality) {
        if (listener != null) {
            listener.onItemClick(this, quality);
        }
    }

    @OnClick(R.id.tv_quality_super)
    void clickSuper() {
        select(QualityPresenter.QUALITY_HIGHEST);
    }

    @OnClick(R.id.tv_quality_hd)
    void clickHD() {
        select(QualityPresenter.QUALITY_HIGH);
    }

    @OnClick(R.id.tv_quality_standard)
    void clickStandard() {
        select(QualityPresenter.QUALITY_MEDIUM);
    }

    @OnClick(R.id.tv_quality_smooth)
    void clickSmooth() {
        select(QualityPresenter.QUALITY_LOW);
    }
}
