/*
 * A horizontal strip of ContentTextView items built from styled attributes or from addTextItems,
 * acting as a single-choice picker. Each item reports its pick state back through
 * onPickStateChanged, which keeps selectedView as the one picked item and forwards the picked
 * text, or an empty string on deselection, to the PickCallback. onMeasure sums the items' widths
 * and onLayout places them left to right, both relying on the MarginLayoutParams that addTextItems
 * assigns.
 */
package com.garviza.video.plugin.c314.message.contentpickview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.garviza.foundation.logger.Log;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.control.view.ViewUtils;

/**
 * 简单的TextView 横向布局
 */

public class ContentPickView extends ViewGroup implements PickListener {

    private static final String TAG = "ContentPickView";

    /**
     * Kept for the string lookup in getCurrentSelected.
     */
    private Context context;

    /**
     * May be null; every notification checks it first.
     */
    private PickCallback listener;

    private CharSequence[] items;

    /**
     * The item currently picked, or null when none is; only onPickStateChanged and clearSelection
     * change it.
     */
    private ContentTextView selectedView;

    public ContentPickView(Context context) {
        this(context, null);
    }

    public ContentPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ContentPickView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // Attributes are read by index; a missing resource id comes back as -1, which addTextItems
        // treats as "no icon".
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ContentPickView, defStyle, 0);
        CharSequence[] array = a.getTextArray(0);
        int resId = a.getResourceId(1, -1);
        // One icon slot per item position, so icon i pairs with text i.
        int[] iconResId = new int[9];
        int one = a.getResourceId(2, -1);
        int two = a.getResourceId(3, -1);
        int three = a.getResourceId(4, -1);
        int four = a.getResourceId(5, -1);
        int five = a.getResourceId(6, -1);
        int six = a.getResourceId(7, -1);
        int seven = a.getResourceId(8, -1);
        int eight = a.getResourceId(9, -1);
        int nine = a.getResourceId(10, -1);

        iconResId[0] = one;
        iconResId[1] = two;
        iconResId[2] = three;
        iconResId[3] = four;
        iconResId[4] = five;
        iconResId[5] = six;
        iconResId[6] = seven;
        iconResId[7] = eight;
        iconResId[8] = nine;

        // Both colours fall back to black when the attribute is absent.
        int normalColor = a.getColor(12, getContext().getResources().getColor(android.R.color.black));
        int pickedColor = a.getColor(13, getContext().getResources().getColor(android.R.color.black));
        // Recycled before building children because every needed value is already copied into
        // locals.
        a.recycle();
        // With no attributes the text array is null, so the view starts empty until addTextItems
        // is called again.
        addTextItems(array, resId, iconResId, normalColor, pickedColor);
    }

    /**
     * @param textArray    Tabs text
     * @param bgResId      Tabs normal background
     * @param iconResId    Tabs icon
     * @param normalColor  Font normal color
     * @param pickedColor  Font picked color
     */
    public void addTextItems(CharSequence[] textArray, int bgResId, int[] iconResId,
                             int normalColor, int pickedColor) {
        // A null array logs and adds nothing; an empty array simply runs the loop zero times.
        if (textArray == null) {
            Log.d(TAG, "textArray is empty ");
            return;
        }
        int length = textArray.length;
        for (int i = 0; i < length; i++) {
            CharSequence charSequence = textArray[i];
            ContentTextView pickedTextView = new ContentTextView(getContext());
            pickedTextView.setText(charSequence);
            pickedTextView.setBackgroundResource(bgResId);
            // The first item never gets an icon, even when its slot is set; later items get one
            // only when their id is not -1.
            if (i != 0 && iconResId[i] != -1) {
                Drawable drawable = getResources().getDrawable(iconResId[i]);
                // setCompoundDrawables draws with the bounds set here, so this fixes the icon at
                // 40x40 pixels.
                drawable.setBounds(0, 0, 40, 40);
                pickedTextView.setCompoundDrawables(drawable, null, null, null);
            }
            pickedTextView.setPickedColor(pickedColor);
            pickedTextView.setNormalColor(normalColor);
            pickedTextView.setGravity(Gravity.CENTER);
            // onMeasure and onLayout cast each child's params to MarginLayoutParams, so children
            // added another way need the same kind.
            MarginLayoutParams params = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, ViewUtils.dpToPx(30));
            params.rightMargin = ViewUtils.dpToPx(3);
            params.leftMargin = ViewUtils.dpToPx(3);
            params.topMargin = ViewUtils.dpToPx(3);
            params.bottomMargin = ViewUtils.dpToPx(3);
            pickedTextView.setLayoutParams(params);
            addView(pickedTextView);
            // The listener is attached before the default selection, so marking item 0 can reach
            // onPickStateChanged.
            pickedTextView.setOnContentPickedListener(this);
            if (i == 0) {
                pickedTextView.setDefaultSelected(true);
            }
        }
    }

    /**
     * Returns the trimmed text of the picked item, or the message_filtrate_tag_all string when
     * nothing is picked.
     */
    public String getCurrentSelected() {
        if (selectedView == null) {
            return context.getResources().getString(R.string.message_filtrate_tag_all);
        }
        return selectedView.getText().toString().trim();
    }

    /**
     * Children sit in one row at their top margin, and x advances by width plus left margin only;
     * with 50px items and margin m, item 0 spans m..m+50 and item 1 starts at 50+2m.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int left, top, right, bottom;
        int maxHeight = 0;
        int childCount = getChildCount();
        left = 0;
        top = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();
            MarginLayoutParams lp = (MarginLayoutParams) childView.getLayoutParams();
            top = 0 + lp.topMargin;
            right = left + lp.leftMargin + childWidth;
            bottom = top + childHeight;
            childView.layout(left + lp.leftMargin, top, right, bottom);
            maxHeight = Math.max(maxHeight, childHeight + lp.topMargin + lp.bottomMargin);
            left += childWidth + lp.leftMargin;
        }
    }

    /**
     * Width is the sum over all children of measured width plus both margins, e.g. three 60px
     * items with 6px margins give 216. Height comes from the last child plus its vertical margins,
     * capped at the spec size. No children gives 0x0.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int width = 0;
        int height = 0;
        // Children are measured against the parent's specs without subtracting margins.
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int count = getChildCount();
        int childWidth = 0;
        int childHeight = 0;
        for (int i = 0; i < count; i++) {
            View childView = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) childView.getLayoutParams();
            childWidth = childView.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            childHeight = childView.getMeasuredHeight() + params.topMargin + params.bottomMargin;
            width += childWidth;
        }
        height = childHeight;
        height = Math.min(height, heightSpecSize);
        setMeasuredDimension(width, height);
    }

    public void setOnContentPickedListener(PickCallback callback) {
        listener = callback;
    }

    /**
     * Unpicks and forgets the selection without notifying the listener.
     */
    public void clearSelection() {
        if (selectedView != null) {
            selectedView.setPicked(false);
            selectedView = null;
        }
    }

    /**
     * Picking with nothing selected stores the view and reports its text. Picking a different view
     * replaces the old one and reports the new text. Picking the same view again does nothing.
     * Unpicking the selected view clears it and reports an empty string. Unpicking any other view
     * is ignored.
     */
    @Override
    public void onPickStateChanged(ContentTextView view, boolean picked) {
        if (selectedView == null) {
            if (picked) {
                selectedView = view;
                if (listener != null) {
                    listener.onItemPicked(selectedView.getText().toString());
                }
            }
        } else {
            if (picked) {
                if (selectedView == view) {
                    return;
                }
                // The old item is unpicked first so that only one item shows as picked.
                selectedView.setPicked(false);
                selectedView = view;
                if (listener != null) {
                    listener.onItemPicked(selectedView.getText().toString());
                }
            } else {
                if (selectedView == view) {
                    selectedView.setPicked(false);
                    selectedView = null;
                    if (listener != null) {
                        listener.onItemPicked("");
                    }
                }
            }
        }
    }
}
