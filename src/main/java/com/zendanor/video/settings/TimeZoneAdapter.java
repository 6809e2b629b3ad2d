/*
 * Adapts a list of strings for an AdapterView. It inflates or reuses one row per item, shows the
 * check image only on the row at selectedIndex, and sends row taps to an OnItemSelectListener. A
 * tap does not move the check by itself: the listener must call setSelectedIndex, which redraws
 * through notifyDataSetChanged. An index outside the list, such as -1, leaves every row unchecked.
 */
package com.zendanor.video.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garviza.video.plugin.R;

import java.util.List;

/**
 * Single-choice list of texts; the selected row shows a check mark.
 */
public class TimeZoneAdapter extends BaseAdapter {
    private final Context context;
    private final List<String> items;
    private int selectedIndex;
    private final OnItemSelectListener listener;

    public TimeZoneAdapter(Context context, List<String> items, int selectedIndex, OnItemSelectListener listener) {
        this.context = context;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.listener = listener;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_select_list, parent, false);
        ((TextView) view.findViewById(R.id.tv_item_name)).setText(items.get(position));
        // Visibility is set on every call because a reused row carries the state of its last item;
        // INVISIBLE keeps the image's space, so the text does not shift.
        view.findViewById(R.id.img_item_selected).setVisibility(position == selectedIndex ? View.VISIBLE : View.INVISIBLE);
        view.setOnClickListener(v -> listener.onItemClick(view, items.get(position), position));
        return view;
    }
}
