package com.velravik.ui;

/**
 * Listeners of a card of local media in the file explorer.
 */
public class FlexMediaCard {

    public interface OnItemClickListener {
        void onItemClick(Media media);
    }

    public interface OnItemLongClickListener {
        void onLongClick();
    }

    public interface OnItemSelectChangedListener {
        void onSelect(Media media);
    }
}
