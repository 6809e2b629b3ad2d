package com.garviza.video.plugin.c314.setting.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.garviza.video.plugin.R;

/**
 * A setting row with a title (android:text), an optional sub text and a switch; a loader replaces
 * the switch while the value loads and a retry link after a failure.
 */
public class SwitchableSettingItem extends LinearLayout {

    public enum State {
        LOADING, LOADED, FAILED
    }

    /** Taps on the row and changes of the switch. */
    public interface Listener {
        void onAudioRouteTap(SwitchableSettingItem item);

        void onAudioRouteChanged(SwitchableSettingItem item, boolean newStatus);
    }

    /** Changes of the switch and taps on the row. */
    public interface SwitchChangeListener {
        void onSwitchChanged(SwitchableSettingItem item, boolean isChecked);

        void onSwitchClicked(SwitchableSettingItem item);
    }

    final TextView title;
    final TextView subText;
    final Switch toggle;
    final HMLoadingAnimView progress;
    final TextView reload;
    CompoundButton.OnCheckedChangeListener checkedChangeListener;
    Listener listener;
    SwitchChangeListener switchChangeListener;
    boolean silent;

    public SwitchableSettingItem(Context context) {
        this(context, null);
    }

    public SwitchableSettingItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        title = new TextView(context);
        subText = new TextView(context);
        subText.setVisibility(GONE);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        title.setText(a.getText(0));
        a.recycle();
        texts.addView(title);
        texts.addView(subText);
        toggle = new Switch(context);
        // an id for a finger to find it by; rows share it, so it keeps no state of its own
        toggle.setId(R.id.setting_item_switch);
        toggle.setSaveEnabled(false);
        progress = new HMLoadingAnimView(context);
        reload = new TextView(context);
        reload.setText(R.string.retry);
        addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(toggle);
        addView(progress);
        addView(reload);
        setState(State.LOADED);
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (silent) {
                    return;
                }
                if (checkedChangeListener != null) {
                    checkedChangeListener.onCheckedChanged(buttonView, isChecked);
                }
                if (listener != null) {
                    listener.onAudioRouteChanged(SwitchableSettingItem.this, isChecked);
                }
                if (switchChangeListener != null) {
                    switchChangeListener.onSwitchChanged(SwitchableSettingItem.this, isChecked);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAudioRouteTap(SwitchableSettingItem.this);
                }
                if (switchChangeListener != null) {
                    switchChangeListener.onSwitchClicked(SwitchableSettingItem.this);
                }
            }
        });
    }

    public void setText(int resId) {
        title.setText(resId);
    }

    public void setSubText(int resId) {
        subText.setText(resId);
        subText.setVisibility(VISIBLE);
    }

    public void setState(State state) {
        toggle.setVisibility(state == State.LOADED ? VISIBLE : GONE);
        progress.setVisibility(state == State.LOADING ? VISIBLE : GONE);
        reload.setVisibility(state == State.FAILED ? VISIBLE : GONE);
    }

    public boolean getSwitchChecked() {
        return toggle.isChecked();
    }

    /** Moves the switch as a user would: the listeners hear it. */
    public void setSwitchChecked(boolean checked) {
        toggle.setChecked(checked);
    }

    /** Shows a value read from the device: the listeners don't hear it. */
    public void setSwitchAndMarkLoaded(boolean checked) {
        silent = true;
        toggle.setChecked(checked);
        silent = false;
        setState(State.LOADED);
    }

    /** A row that is not actionable ignores taps and shows dimmed. */
    public void setActionable(boolean actionable) {
        setEnabled(actionable);
        toggle.setEnabled(actionable);
        setAlpha(actionable ? 1f : 0.5f);
    }

    public void setOnSwitchCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.checkedChangeListener = listener;
    }

    public void setEventListener(Listener listener) {
        this.listener = listener;
    }

    public void setEventListener(SwitchChangeListener listener) {
        this.switchChangeListener = listener;
    }

    public void setOnReloadClickListener(View.OnClickListener listener) {
        reload.setOnClickListener(listener);
    }
}
