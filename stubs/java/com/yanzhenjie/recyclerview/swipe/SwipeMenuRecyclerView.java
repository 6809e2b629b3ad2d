// Replacement for recyclerview-swipe's SwipeMenuRecyclerView (the served 1.1.4 is built on
// android.support): a RecyclerView whose rows slide left under a horizontal swipe to show the
// right-side menu that the SwipeMenuCreator made for their view type. The menu is drawn behind
// the row; a tap on one of its items is reported to the SwipeMenuItemClickListener.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SwipeMenuRecyclerView extends RecyclerView {
    private final SparseArray<SwipeMenu> menus = new SparseArray<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private SwipeMenuItemClickListener menuItemClickListener;
    private View openRow;
    private View touchedRow;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;
    private boolean menuTap;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        paint.setTextAlign(Paint.Align.CENTER);
        addItemDecoration(new MenuDrawer());
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // A recycled row comes back closed.
                view.setTranslationX(0);
                if (view == openRow) openRow = null;
            }
        });
    }

    public void setSwipeMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
        menus.clear();
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        this.menuItemClickListener = listener;
    }

    void closeMenu(View row) {
        setRowOffset(row, 0);
    }

    private SwipeMenu rightMenu(View row) {
        if (menuCreator == null) return null;
        int viewType = getChildViewHolder(row).getItemViewType();
        SwipeMenu menu = menus.get(viewType);
        if (menu == null) {
            menu = new SwipeMenu();
            // Only the right menu is kept: the left menu that the creator fills here is thrown
            // away, so a rightward swipe opens nothing, unlike the library, which shows the left
            // menu under a rightward swipe.
            menuCreator.onCreateMenu(new SwipeMenu(), menu, viewType);
            menus.put(viewType, menu);
        }
        return menu;
    }

    private void setRowOffset(View row, float offset) {
        row.setTranslationX(offset);
        if (offset != 0) {
            openRow = row;
        } else if (row == openRow) {
            openRow = null;
        }
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            dragging = false;
            menuTap = false;
            touchedRow = findChildViewUnder(downX, downY);
            // The open row's menu lies beside the row, where the row no longer is.
            if (openRow != null && downY >= openRow.getTop() && downY < openRow.getBottom()
                    && downX >= openRow.getRight() + openRow.getTranslationX()) {
                touchedRow = openRow;
                menuTap = true;
                return true;
            }
            if (openRow != null && openRow != touchedRow) closeMenu(openRow);
            startTranslation = touchedRow == null ? 0 : touchedRow.getTranslationX();
        } else if (startDrag(e)) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    /** A horizontal move past the touch slop on a row with a menu starts a drag. */
    private boolean startDrag(MotionEvent e) {
        if (e.getActionMasked() != MotionEvent.ACTION_MOVE || touchedRow == null || dragging || menuTap) return false;
        float dx = e.getX() - downX;
        SwipeMenu menu = rightMenu(touchedRow);
        if (menu != null && !menu.items.isEmpty() && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(e.getY() - downY)) {
            dragging = true;
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Without a touched child that takes the gesture, moves come here without passing the
        // intercept.
        if (!dragging && !menuTap && !startDrag(e)) return super.onTouchEvent(e);
        int action = e.getActionMasked();
        if (dragging) {
            int menuWidth = rightMenu(touchedRow).getWidth();
            float offset = Math.max(-menuWidth, Math.min(0, startTranslation + e.getX() - downX));
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // Past half of the menu it opens fully, else it closes.
                offset = offset < -menuWidth / 2f ? -menuWidth : 0;
                dragging = false;
            }
            setRowOffset(touchedRow, offset);
        } else if (action == MotionEvent.ACTION_UP) {
            menuTap = false;
            if (Math.abs(e.getX() - downX) <= touchSlop && Math.abs(e.getY() - downY) <= touchSlop) {
                clickMenu(touchedRow, e.getX());
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            menuTap = false;
        }
        return true;
    }

    private void clickMenu(View row, float x) {
        SwipeMenu menu = rightMenu(row);
        float left = row.getRight() - menu.getWidth();
        for (int i = 0; i < menu.items.size(); i++) {
            left += menu.items.get(i).width;
            if (x < left) {
                if (menuItemClickListener != null) {
                    menuItemClickListener.onItemClick(new SwipeMenuBridge(this, row, i, getChildAdapterPosition(row)));
                }
                return;
            }
        }
    }

    /**
     * Menus are painted onto the canvas behind each slid row as coloured rectangles with centred
     * text, not built from item views as in the library, so items have no icons and no views of
     * their own.
     */
    private class MenuDrawer extends ItemDecoration {
        @Override
        public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull State state) {
            for (int i = 0; i < getChildCount(); i++) {
                View row = getChildAt(i);
                if (row.getTranslationX() >= 0) continue;
                SwipeMenu menu = rightMenu(row);
                if (menu == null) continue;
                c.save();
                c.clipRect(row.getRight() + row.getTranslationX(), row.getTop(), row.getRight(), row.getBottom());
                float left = row.getRight() - menu.getWidth();
                for (SwipeMenuItem item : menu.items) {
                    float height = item.height < 0 ? row.getHeight() : item.height;
                    float top = row.getTop() + (row.getHeight() - height) / 2;
                    paint.setColor(item.backgroundColor);
                    c.drawRect(left, top, left + item.width, top + height, paint);
                    if (item.text != null) {
                        paint.setColor(item.textColor);
                        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, item.textSize, getResources().getDisplayMetrics()));
                        c.drawText(item.text, left + item.width / 2f, top + height / 2 - (paint.ascent() + paint.descent()) / 2, paint);
                    }
                    left += item.width;
                }
                c.restore();
            }
        }
    }
}
