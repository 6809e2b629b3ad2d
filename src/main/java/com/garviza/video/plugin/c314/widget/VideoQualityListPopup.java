/*
 * Popup that lists video quality choices, with one inflated row per QualityItem over a shadowed
 * rounded background. buildItems pairs quality values with labels by index. The constructor fills
 * the rows and sizes the window from the row count, and updateItems swaps the data and row size
 * and resizes, even while the popup is showing. Each row carries its quality value as its view
 * tag, and a row click hands that value, together with this popup, to the registered listener.
 */
package com.garviza.video.plugin.c314.widget;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garviza.video.plugin.R;
import com.zendanor.video.util.DimenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频质量选择popupWindow
 */
public class VideoQualityListPopup extends PopupWindow implements View.OnClickListener {
    private List<QualityItem> items;
    private OnQualitySelectedListener listener;
    /**
     * False until updateItems sets it, so rows built in the constructor use the 48 dp layout.
     */
    private boolean useLargeItems;

    public interface OnQualitySelectedListener {
        void onItemSelected(PopupWindow window, int quality);
    }

    public VideoQualityListPopup(Context context, @NonNull List<QualityItem> items) {
        super(context);
        this.items = items;
        LayoutInflater inflater = LayoutInflater.from(context);
        View popupWindow = inflater.inflate(R.layout.popup_window_shadowed, null);
        ViewGroup layout = (ViewGroup) popupWindow;
        populateItems(layout, context);
        this.setContentView(popupWindow);
        this.setWidth(DimenUtil.dpToPx(228));
        // The height is 48 dp per row plus 111 dp fixed: three items give 144 + 111 = 255 dp.
        this.setHeight(DimenUtil.dpToPx(48) * items.size() + DimenUtil.dpToPx(64 + 47));
        Resources resources = context.getResources();
        this.setBackgroundDrawable(new ShadowRoundRectDrawable(resources.getDisplayMetrics(),
                resources.getColor(R.color.hm_psp_bg),
                resources.getColor(R.color.hm_shadow_color)));
        this.setFocusable(false);
        this.setOutsideTouchable(true);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Turning clipping off lets the window be placed partly past the screen edges.
        this.setClippingEnabled(false);
    }

    public static List<QualityItem> buildItems(@NonNull int quality[],
                                               @NonNull String[] strs) {
        List<QualityItem> items = new ArrayList<>();
        // The lengths are checked before any item is built; matching empty arrays give an empty
        // list.
        if (quality.length != strs.length) {
            throw new IllegalArgumentException("arrays length not equal");
        }
        for (int i = 0; i < quality.length; i++) {
            items.add(new QualityItem(quality[i], strs[i]));
        }
        return items;
    }

    public static class QualityItem {
        int qualityValue;
        String label;

        public QualityItem(int qualityValue, String label) {
            this.qualityValue = qualityValue;
            this.label = label;
        }
    }


    @Override
    public void onClick(View v) {
        // Unboxes the Integer tag that populateItems set; with no listener the click is ignored
        // and the popup stays open.
        int qualityValue = (int) v.getTag();
        if (listener != null) {
            listener.onItemSelected(this, qualityValue);
        }
    }

    /**
     * 设置列表项
     *
     * @param layout  列表项的容器 ViewGroup
     * @param context context 上下文
     */
    private void populateItems(ViewGroup layout,
                               Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Existing rows are cleared first so that repopulating replaces them rather than appending
        // to them.
        layout.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            View item = inflater.inflate(R.layout.popup_window_list_item, null);

            if (useLargeItems) {
                // The default row is inflated first and discarded when large rows are wanted.
                item = inflater.inflate(R.layout.popup_window_list_item40, null);
            }

            // The first row hides its divider line so that no line appears above the list.
            if (i == 0) {
                View quality_line = item.findViewById(R.id.quality_line);
                quality_line.setVisibility(View.GONE);
            }

            item.setTag(items.get(i).qualityValue);
            TextView title = item.findViewById(R.id.textView);
            title.setText(items.get(i).label);
            item.setOnClickListener(this);
            layout.addView(item);
        }
    }

    public void setListener(OnQualitySelectedListener listener) {
        this.listener = listener;
    }

    /**
     * 更新列表项
     *
     * @param useLargeItems 是否使用大尺寸布局
     * @param items         更新的数据源
     */
    public void updateItems(boolean useLargeItems, List<QualityItem> items) {
        // Both fields are set before populateItems, which reads them to choose the row layout and
        // data.
        this.items = items;
        this.useLargeItems = useLargeItems;
        View contentView = this.getContentView();
        Context context = contentView.getContext();
        this.populateItems((ViewGroup) contentView, context);
        if (useLargeItems) {
            // Large rows are 40 dp, so three items give 120 + 111 = 231 dp.
            this.setHeight(DimenUtil.dpToPx(40) * items.size() + DimenUtil.dpToPx(64 + 47));
        } else {
            this.setHeight(DimenUtil.dpToPx(48) * items.size() + DimenUtil.dpToPx(64 + 47));
        }
        contentView.invalidate();
        // Applies the new height to a popup that is already showing; a hidden one takes it when shown.
        if (isShowing()) {
            update(getWidth(), getHeight());
        }
    }
}
