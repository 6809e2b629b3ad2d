/*
 * Custom FrameLayout holding the player's ScreenBit views. init builds one per screen of the
 * WindowMode. onMeasure sizes the window from the parent width, a proportion and the aspect ratio.
 * onLayout places the screens in a 2x2 grid (Four mode with nothing popped up) or stacks them all
 * at full size. selectedIndex and popupIndex track the selected and enlarged screen, and
 * popupScreen, setPopupIndex, split and reset change them. Touches feed a GestureHelper and a
 * GestureDetector, which pass taps, double taps and moves to the listeners given through the
 * setters.
 */
package com.velravik.player.window;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.velravik.player.SPlayer;
import com.velravik.player.listener.ConnectListener;
import com.velravik.player.listener.DoubleClickListener;
import com.velravik.player.listener.PtzTouchListener;
import com.velravik.player.listener.ViewClickListener;
import com.velravik.player.model.ChannelRegion;
import com.velravik.sdk.platform.entity.device.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * The player's window: the screens of its mode (one, or a 2x2 grid in Four mode) sized to the
 * aspect ratio, which screen is selected or enlarged, and the touches on them.
 */
public class WindowController extends FrameLayout {

    /**
     * How the same-screen channel page lists its channels.
     */
    public enum LayoutMode {
        List,
        GRID
    }

    public interface WindowListener {
        void onWindowSwitch();
    }

    public interface OnLayoutFinishListener {
        void onLayoutFinish();
    }

    /**
     * The regions of an NVR picture cut into channels, and the one chosen.
     */
    public static class MultiDividerCover {
        /**
         * Held as passed in, so later changes to the caller's list show up here.
         */
        private final List<ChannelRegion> regions;
        /**
         * Position in regions, 0 until a tap lands inside a region.
         */
        private int selected;

        MultiDividerCover(List<ChannelRegion> regions) {
            this.regions = regions;
        }

        public int getSelectedChannel() {
            // Clamps to the last region, e.g. selected 5 with 3 regions reads region 2. An empty
            // list yields channel 0.
            return regions.isEmpty() ? 0 : regions.get(Math.min(selected, regions.size() - 1)).getChannelNo();
        }

        public void select(float x, float y) {
            for (int i = 0; i < regions.size(); i++) {
                ChannelRegion r = regions.get(i);
                // Half-open bounds: a point on a left or top edge is inside, one on a right or
                // bottom edge is not, so neighbouring regions never both match. The first match
                // wins, and a miss keeps the earlier choice. Regions must use the window's touch
                // coordinates.
                if (x >= r.getLeft() && x < r.getLeft() + r.getWidth() && y >= r.getTop() && y < r.getTop() + r.getHeight()) {
                    selected = i;
                    return;
                }
            }
        }
    }

    /**
     * Width over height. Zero or negative takes the height from the measure spec instead.
     */
    private float aspectRatio;
    /**
     * Fraction of the parent's width the window takes. proportionHeight only applies when the
     * aspect height does not fit.
     */
    private float proportionWidth;
    private float proportionHeight;
    private WindowMode mode;
    private final List<ScreenBit> screens = new ArrayList<>();
    private final List<View> surfaces = new ArrayList<>();
    private int selectedIndex;
    /**
     * -1 means no screen is popped up; any value of 0 or more makes isFullScreen true.
     */
    private int popupIndex = -1;
    private boolean pip;
    /**
     * When false, the window neither intercepts nor consumes touches.
     */
    private boolean touchable = true;
    private boolean specialVideoActivity;
    private int borderColor = 0xFFFFFF00;
    private int borderWidth = 2;
    private MultiDividerCover multiDividerCover;
    private final GestureHelper gestureHelper = new GestureHelper();
    private final GestureDetector detector;
    private PtzTouchListener screenTouchListener;
    private ViewClickListener singleClickListener;
    private DoubleClickListener doubleClickListener;
    private WindowListener windowListener;
    private SPlayer.ChangeSourceListener changeSourceListener;
    private ConnectListener connectListener;
    private OnLayoutFinishListener layoutFinishListener;

    public WindowController(Context context, float aspectRatio, float proportionWidth, float proportionHeight, WindowMode mode) {
        super(context);
        this.aspectRatio = aspectRatio;
        this.proportionWidth = proportionWidth;
        this.proportionHeight = proportionHeight;
        this.mode = mode;
        // onSingleTapConfirmed fires only once a double tap is ruled out, so a double tap never
        // also counts as a single click.
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                ScreenBit bit = screenAt(e.getX(), e.getY());
                // With channel regions set, every confirmed single tap re-picks a region and
                // reports onChangeSource(false), even when the tap missed every region.
                if (multiDividerCover != null) {
                    multiDividerCover.select(e.getX(), e.getY());
                    if (changeSourceListener != null) {
                        changeSourceListener.onChangeSource(false);
                    }
                }
                // screenAt returns null only when there are no screens.
                if (singleClickListener != null && bit != null) {
                    singleClickListener.onViewClick(bit);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                ScreenBit bit = screenAt(e.getX(), e.getY());
                if (doubleClickListener != null && bit != null) {
                    doubleClickListener.onDoubleClick(bit);
                }
                return true;
            }
        });
    }

    public void init(WindowMode mode) {
        this.mode = mode;
        removeAllViews();
        screens.clear();
        surfaces.clear();
        // surfaces is kept parallel to screens, so index i in both is the same screen.
        for (int i = 0; i < mode.getScreenNum(); i++) {
            ScreenBit bit = new ScreenBit(getContext(), i);
            // Applies the current border settings so custom colours survive a re-init.
            bit.setBorder(borderColor, borderWidth);
            screens.add(bit);
            surfaces.add(bit.getSurface());
            addView(bit);
        }
        // A rebuild always starts with screen 0 selected and nothing popped up.
        selectedIndex = 0;
        popupIndex = -1;
        requestLayout();
    }

    /**
     * Sets up the screens and names each after its device.
     */
    public void initWithDevices(WindowMode mode, List<Device> devices) {
        init(mode);
        // Stops at the shorter of devices and screens. A null list leaves every text empty.
        for (int i = 0; devices != null && i < devices.size() && i < screens.size(); i++) {
            screens.get(i).setText(devices.get(i).getAlias());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. parent width 1080 with proportionWidth 1 and aspect 16/9 gives 1080 by 607
        // (truncated from 607.5).
        int width = (int) (MeasureSpec.getSize(widthMeasureSpec) * proportionWidth);
        int height = aspectRatio > 0 ? (int) (width / aspectRatio) : MeasureSpec.getSize(heightMeasureSpec);
        int available = MeasureSpec.getSize(heightMeasureSpec);
        // If the aspect height is too tall for a bounded height, say 500 available, the height
        // becomes 500 times proportionHeight while the width stays as computed.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED && available > 0 && height > available) {
            height = (int) (available * proportionHeight);
        }
        setMeasuredDimension(width, height);
        // Only Four mode uses a grid. Other modes with several screens, such as
        // MultiChannelSameScreen, measure every screen at the full window size. Integer halving of
        // 1080 by 607 gives 540 by 303 cells, leaving a pixel row unused.
        boolean grid = mode == WindowMode.Four && !isFullScreen();
        int cellWidth = grid ? width / 2 : width;
        int cellHeight = grid ? height / 2 : height;
        for (ScreenBit bit : screens) {
            bit.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        boolean grid = mode == WindowMode.Four && !isFullScreen();
        for (int i = 0; i < screens.size(); i++) {
            ScreenBit bit = screens.get(i);
            // Column is i % 2 and row is i / 2: screen 0 is top left, 1 top right, 2 bottom left,
            // 3 bottom right. Outside the grid, every screen sits at 0,0.
            int x = grid ? (i % 2) * bit.getMeasuredWidth() : 0;
            int y = grid ? (i / 2) * bit.getMeasuredHeight() : 0;
            bit.layout(x, y, x + bit.getMeasuredWidth(), y + bit.getMeasuredHeight());
        }
        // One-shot: the field is cleared before the call, so the listener fires once, after the
        // first layout with a non-zero width. A listener set from inside the callback waits for
        // the next layout.
        if (layoutFinishListener != null && getWidth() > 0) {
            OnLayoutFinishListener listener = layoutFinishListener;
            layoutFinishListener = null;
            listener.onLayoutFinish();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Taking every touch keeps the screens from receiving it, so gestures are handled here for
        // the whole window.
        return touchable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchable) {
            return false;
        }
        // gestureHelper is fed first, so its state already includes this event when onTouchMove
        // receives it.
        gestureHelper.onTouchEvent(event);
        detector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && screenTouchListener != null) {
            screenTouchListener.onTouchMove(event, gestureHelper);
        } else if ((event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) && screenTouchListener != null) {
            screenTouchListener.onPtzIdle();
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }

    ScreenBit screenAt(float x, float y) {
        for (ScreenBit bit : screens) {
            // Child bounds are in this view's coordinates, the same space as the event's x and y.
            if (bit.getVisibility() == VISIBLE && x >= bit.getLeft() && x < bit.getRight() && y >= bit.getTop() && y < bit.getBottom()) {
                return bit;
            }
        }
        // A tap in a gap or on hidden screens falls back to screen 0.
        return screens.isEmpty() ? null : screens.get(0);
    }

    private ScreenBit bit(int index) {
        // Indexes wrap modulo the screen count, e.g. 5 with 4 screens gives screen 1. Negative
        // indexes give null.
        return index >= 0 && !screens.isEmpty() ? screens.get(index % screens.size()) : null;
    }

    public List<View> getSurfaceViewContainer() {
        return surfaces;
    }

    public List<ScreenBit> getScreensContainer() {
        return screens;
    }

    public View getWindowView() {
        return this;
    }

    public float getWindowWidth() {
        return getWidth();
    }

    public float getWindowHeight() {
        return getHeight();
    }

    public MultiDividerCover getMultiDividerCover() {
        return multiDividerCover;
    }

    public void setChannelRegions(List<ChannelRegion> regions) {
        multiDividerCover = regions == null ? null : new MultiDividerCover(regions);
    }

    public int getIntegrateIndex() {
        // The popped-up screen wins only while the window is full screen; otherwise the selected
        // screen is returned.
        return isFullScreen() && popupIndex >= 0 ? popupIndex : selectedIndex;
    }

    /**
     * @return whether one screen fills the window: a one-screen mode, or a screen popped up
     */
    public boolean isFullScreen() {
        // Zero screens also counts as full screen.
        return screens.size() <= 1 || popupIndex >= 0;
    }

    public boolean isReady() {
        return !screens.isEmpty() && getWidth() > 0 && getHeight() > 0;
    }

    public void hideScreen(int index) {
        ScreenBit bit = bit(index);
        if (bit != null) {
            bit.hideCover();
        }
    }

    public void showScreen(int index) {
        ScreenBit bit = bit(index);
        if (bit != null) {
            // A null path shows the cover with the picture it already has.
            bit.showCover(null);
        }
    }

    public void showThumbnail(int index, String path, boolean fade, boolean isReCount) {
        ScreenBit bit = bit(index);
        if (bit != null) {
            bit.showCover(path);
        }
    }

    public void hideImageView() {
        for (ScreenBit bit : screens) {
            bit.hideCover();
        }
    }

    public void setScreenText(int index, String text) {
        ScreenBit bit = bit(index);
        if (bit != null) {
            bit.setText(text);
        }
    }

    public void setTextSize(int index, int size) {
        ScreenBit bit = bit(index);
        if (bit != null) {
            bit.setTextSize(size);
        }
    }

    /**
     * Enlarges the screen of item index to fill the window.
     *
     * @return the screen's position on its page
     */
    public int popupScreen(int index) {
        // E.g. index 6 with 4 screens enlarges screen 2. popupIndex is left as is, and
        // isFullScreen reads it, so the grid layout holds until setPopupIndex is called.
        int screen = screens.isEmpty() ? 0 : index % screens.size();
        for (int i = 0; i < screens.size(); i++) {
            screens.get(i).showAlone(i == screen);
        }
        selectedIndex = screen;
        requestLayout();
        return screen;
    }

    /**
     * Not range-checked; any value of 0 or more switches to the full-screen layout.
     */
    public void setPopupIndex(int popupIndex) {
        this.popupIndex = popupIndex;
        requestLayout();
        if (windowListener != null) {
            windowListener.onWindowSwitch();
        }
    }

    /**
     * Shows all screens of the mode again.
     */
    public void split() {
        popupIndex = -1;
        for (ScreenBit bit : screens) {
            bit.showAlone(true);
        }
        requestLayout();
        if (windowListener != null) {
            windowListener.onWindowSwitch();
        }
    }

    public void selectScreen(int index) {
        setSelected(index, true);
    }

    public void setSelected(int index, boolean selected) {
        ScreenBit target = bit(index);
        for (ScreenBit bit : screens) {
            // Clears every other border. With selected false, all borders go and selectedIndex is
            // kept.
            bit.setSelectedBit(selected && bit == target);
        }
        if (selected && target != null) {
            // Stores the screen's own index, so a wrapped input such as 5 records 1.
            selectedIndex = target.getScreenBitIndex();
        }
    }

    public void selectScreenBit(ScreenBit screenBit, boolean isReCount) {
        setSelected(screenBit.getScreenBitIndex(), true);
    }

    public void setSelectedBorderColor(int color) {
        this.borderColor = color;
        for (ScreenBit bit : screens) {
            // Updates existing screens now; init applies the stored values to any new ones.
            bit.setBorder(borderColor, borderWidth);
        }
    }

    public void setSelectedBorderWidth(int width) {
        this.borderWidth = width;
        for (ScreenBit bit : screens) {
            bit.setBorder(borderColor, borderWidth);
        }
    }

    public void releaseScreen(int index) {
        ScreenBit bit = bit(index);
        if (bit != null) {
            bit.release();
        }
    }

    public void resetScreen(int index, boolean reCount) {
        ScreenBit bit = bit(index);
        if (bit != null) {
            // Clears text and zoom only; the cover and its picture stay.
            bit.setText(null);
            bit.setScale(1f);
        }
    }

    public void refreshScreen(int index, String path, boolean mute) {
        ScreenBit bit = bit(index);
        if (bit != null) {
            bit.showCover(path);
        }
        // Relayout is requested even when the index matches no screen.
        requestLayout();
    }

    public void reset() {
        // The selected screen index is kept; only the borders are cleared.
        popupIndex = -1;
        for (ScreenBit bit : screens) {
            bit.showAlone(true);
            bit.setSelectedBit(false);
        }
        requestLayout();
    }

    public void stopAll() {
        for (ScreenBit bit : screens) {
            bit.release();
        }
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void setProportion(float proportionWidth, float proportionHeight) {
        this.proportionWidth = proportionWidth;
        this.proportionHeight = proportionHeight;
        requestLayout();
    }

    public void updateSize(int playerHeight, int playerWidth, int screenHeight, int screenWidth) {
        // E.g. player width 540 on screen width 1080 gives proportionWidth 0.5. A zero screen size
        // yields an infinite or NaN float instead of an exception.
        setProportion((float) playerWidth / screenWidth, (float) playerHeight / screenHeight);
    }

    public void setScreenScale(int index, int deviceType, float scale) {
        ScreenBit bit = bit(index);
        if (bit != null) {
            bit.setScale(scale);
        }
        // The helper's scale is set even when the index matches no screen.
        gestureHelper.setScale(scale);
    }

    public void setPip(boolean pip) {
        this.pip = pip;
        // Leaving pip turns touches back on, overriding an earlier setTouchable(false).
        touchable = !pip;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    public void setIsSpecialVideoActivity(boolean specialVideoActivity) {
        this.specialVideoActivity = specialVideoActivity;
    }

    public void setOnScreenTouchListener(PtzTouchListener listener) {
        this.screenTouchListener = listener;
    }

    public void setOnSingleClickListener(ViewClickListener listener) {
        this.singleClickListener = listener;
    }

    public void setOnDoubleClickListener(DoubleClickListener listener) {
        this.doubleClickListener = listener;
    }

    public void setOnWindowUpdateListener(WindowListener listener) {
        this.windowListener = listener;
    }

    public void setOnChangeSourceListener(SPlayer.ChangeSourceListener listener) {
        this.changeSourceListener = listener;
    }

    public void setOnConnectListener(ConnectListener listener) {
        this.connectListener = listener;
    }

    public void setOnLayoutFinishListener(OnLayoutFinishListener listener) {
        this.layoutFinishListener = listener;
    }
}
