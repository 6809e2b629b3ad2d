/*
 * Each day is drawn as a padded, centred TextView built in code and styled from its DateItemState.
 * A tap runs select, which clears every other SELECTED item, marks the tapped one, redraws the
 * whole list and then reports the item. A scroll listener added on attach watches for leftward
 * scrolls that reach the start of the strip. The items are the caller's own list, held by
 * reference, and their states are changed in place.
 */
package com.zendanor.video.common.calendar.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * The horizontal strip of days, oldest first. Tapping a selectable day selects it alone and tells
 * the date select listener; scrolling back to the oldest day asks the load-more listener for earlier ones.
 */
public class DateAdapter extends RecyclerView.Adapter<DateAdapter.DateHolder> {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    /**
     * Null is allowed and counts as zero items.
     */
    private List<DateItem> items;
    private OnLoadMoreListener loadMoreListener;
    private DateSelectListener dateSelectListener;

    public DateAdapter(List<DateItem> items) {
        this.items = items;
    }

    public List<DateItem> getItems() {
        return items;
    }

    public void setItems(List<DateItem> items) {
        this.items = items;
        // Redraws every row, since the new list may share nothing with the old one.
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setDateSelectListener(DateSelectListener listener) {
        this.dateSelectListener = listener;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public DateHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        // Converts 8dp to pixels; for example, density 2.0 gives 16 px, and the cast drops any
        // fraction.
        int padding = (int) (8 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        return new DateHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DateHolder holder, int position) {
        final DateItem item = items.get(position);
        TextView view = (TextView) holder.itemView;
        // A new formatter is made for each bind, in the device locale: the short weekday name, a
        // line break, then the day of the month, for example Mon above 5.
        view.setText(new SimpleDateFormat("EEE\nd", Locale.getDefault()).format(item.getDate()));
        // A disabled row takes no clicks, and select checks DISABLED again as well.
        view.setEnabled(item.getState() != DateItemState.DISABLED);
        view.setTextColor(item.getState() == DateItemState.SELECTED ? Color.WHITE
                : item.getState() == DateItemState.DISABLED ? Color.LTGRAY : Color.DKGRAY);
        view.setBackgroundColor(item.getState() == DateItemState.SELECTED ? 0xFF0A59F7 : Color.TRANSPARENT);
        view.setOnClickListener(v -> select(item));
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // dx < 0 means the strip is moving toward earlier days, and
                // canScrollHorizontally(-1) being false means the first item is fully in view.
                if (dx < 0 && !view.canScrollHorizontally(-1) && loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        });
    }

    private void select(DateItem item) {
        if (item.getState() == DateItemState.DISABLED) {
            return;
        }
        // Clears every earlier selection, so at most one day is SELECTED after this method,
        // however many were selected before.
        for (DateItem other : items) {
            if (other.getState() == DateItemState.SELECTED) {
                other.setState(DateItemState.SELECTABLE);
            }
        }
        item.setState(DateItemState.SELECTED);
        // A full refresh is used because the position of the previously selected row is not
        // tracked.
        notifyDataSetChanged();
        if (dateSelectListener != null) {
            // The listener is told only after the states have changed, so it sees the new
            // selection.
            dateSelectListener.onDateSelected(item);
        }
    }

    static class DateHolder extends RecyclerView.ViewHolder {
        DateHolder(TextView view) {
            super(view);
        }
    }
}
