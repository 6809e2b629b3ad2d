package com.zendanor.timeaxisview;

import android.animation.Animator;
import android.view.View;

/**
 * One entry on the time axis: an id, its start as seconds of the day, its length in seconds and
 * the data it shows. The axis fills in where it sits (top, bottom in px) and how many entries
 * that were too close to it were merged into it.
 */
public class TimeAxisItem<T> implements Comparable<TimeAxisItem<?>> {
    public final String id;
    public final int startTime;
    public final int duration;
    public final T data;

    public int top;
    public int bottom;
    public Animator animator;
    public View clickedView;
    /**
     * How many entries this one stands for by itself (1), in total with the merged ones
     * (displayCount), and how many shown entries it covers (total).
     */
    public int rawCount = 1;
    public int displayCount = 1;
    public int total = 1;

    public TimeAxisItem(String id, int startTime, int duration, T data) {
        this.id = id;
        this.startTime = startTime;
        this.duration = duration;
        this.data = data;
    }

    /**
     * Adds mergedCount hidden entries holding rawCount entries in all; merge(0, 0) marks an entry
     * that is hidden in another.
     */
    public void merge(int rawCount, int mergedCount) {
        displayCount = this.rawCount + rawCount;
        total = 1 + mergedCount;
    }

    /**
     * Later entries come first, as the axis shows them from the top.
     */
    @Override
    public int compareTo(TimeAxisItem<?> other) {
        if (startTime != other.startTime) {
            return Integer.compare(other.startTime, startTime);
        }
        return String.valueOf(id).compareTo(String.valueOf(other.id));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TimeAxisItem)) {
            return false;
        }
        TimeAxisItem<?> other = (TimeAxisItem<?>) o;
        return startTime == other.startTime && String.valueOf(id).equals(String.valueOf(other.id));
    }

    @Override
    public int hashCode() {
        return 31 * String.valueOf(id).hashCode() + startTime;
    }

    @Override
    public String toString() {
        return "TimeAxisItem{" + id + "@" + ViewUtils.formatTime(startTime) + ",top=" + top + ",bottom=" + bottom + "}";
    }
}
