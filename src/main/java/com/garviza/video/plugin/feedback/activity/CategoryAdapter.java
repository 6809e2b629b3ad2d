/*
 * Spinner adapter for feedback category names. It restyles each drop-down row with fixed padding
 * and a selector background, and leaves the closed spinner's view as the base adapter builds it.
 */
package com.garviza.video.plugin.feedback.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garviza.video.plugin.R;

import java.util.List;

class CategoryAdapter extends ArrayAdapter<String> {

    final FeedbackActivity activity;

    CategoryAdapter(FeedbackActivity activity, Context context, int resource, int textViewResourceId, List<String> items) {
        super(context, resource, textViewResourceId, items);
        this.activity = activity;
    }

    @Override
    public View getDropDownView(int position, @Nullable @org.jetbrains.annotations.Nullable View convertView, @NonNull @org.jetbrains.annotations.NotNull ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // The padding values are raw pixels, not dp, so the gap varies with screen density: 16px
        // on the left and 8px on the other sides.
        view.setPadding(16, 8, 8, 8);
        // 设置item的背景
        view.setBackground(this.activity.getResources().getDrawable(R.drawable.video_quality_bg_color_selector));
        return view;
    }
}
