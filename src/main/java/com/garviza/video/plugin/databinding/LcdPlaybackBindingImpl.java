/*
 * Concrete binding that pushes six variables into views. Each setter stores its value, ORs its own
 * bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears the flags
 * under the lock and touches only the views whose bit, or the invalidate-all bit 0x40, is set. The
 * constructor maps fourteen slots, hands slots 1 to 8 to the superclass and keeps slots 9 to 13
 * privately for the title, record time, loading, error container and error message views.
 */
package com.garviza.video.plugin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garviza.video.plugin.BR;
import com.garviza.video.plugin.R;

public class LcdPlaybackBindingImpl extends LcdPlaybackBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_btn_mute, 1);
        sViewsWithIds.put(R.id.iv_btn_play_pause, 2);
        sViewsWithIds.put(R.id.iv_title_back, 3);
        sViewsWithIds.put(R.id.rv_speed, 4);
        sViewsWithIds.put(R.id.seek_bar, 5);
        sViewsWithIds.put(R.id.texture_view, 6);
        sViewsWithIds.put(R.id.tv_btn_error_action, 7);
        sViewsWithIds.put(R.id.tv_btn_speed, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.tv_record_time, 10);
        sViewsWithIds.put(R.id.pb_loading, 11);
        sViewsWithIds.put(R.id.ll_error, 12);
        sViewsWithIds.put(R.id.tv_error_message, 13);
    }

    @NonNull
    private final TextView mboundView9;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final View mboundView11;
    @NonNull
    private final View mboundView12;
    @NonNull
    private final TextView mboundView13;

    public LcdPlaybackBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root in slot 0 plus the thirteen ids listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LcdPlaybackBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.SeekBar) bindings[5]
            , (android.view.TextureView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView11 = (View) bindings[11];
        this.mboundView12 = (View) bindings[12];
        this.mboundView13 = (TextView) bindings[13];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Called last so that the all-ones initial value of mDirtyFlags is replaced by 0x40 and a
        // first full pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.recordTime == variableId) {
            setRecordTime((String) variable);
        } else if (BR.errorMessage == variableId) {
            setErrorMessage((String) variable);
        } else if (BR.errorAction == variableId) {
            setErrorAction((String) variable);
        } else if (BR.loadingVisibility == variableId) {
            setLoadingVisibility((Integer) variable);
        } else if (BR.errorVisibility == variableId) {
            setErrorVisibility((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        changed(0x1L, BR.title);
    }

    public void setRecordTime(@Nullable String RecordTime) {
        this.mRecordTime = RecordTime;
        changed(0x2L, BR.recordTime);
    }

    public void setErrorMessage(@Nullable String ErrorMessage) {
        this.mErrorMessage = ErrorMessage;
        changed(0x4L, BR.errorMessage);
    }

    public void setErrorAction(@Nullable String ErrorAction) {
        this.mErrorAction = ErrorAction;
        changed(0x8L, BR.errorAction);
    }

    public void setLoadingVisibility(int LoadingVisibility) {
        this.mLoadingVisibility = LoadingVisibility;
        changed(0x10L, BR.loadingVisibility);
    }

    public void setErrorVisibility(int ErrorVisibility) {
        this.mErrorVisibility = ErrorVisibility;
        changed(0x20L, BR.errorVisibility);
    }

    /**
     * Shared by all six setters. The bit is set before requestRebind so the scheduled pass sees
     * it. notifyPropertyChanged tells observers registered on this binding which property changed.
     */
    private void changed(long flag, int fieldId) {
        synchronized(this) {
            mDirtyFlags |= flag;
        }
        notifyPropertyChanged(fieldId);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock, and the views are written outside
            // it. A setter called meanwhile therefore sets a fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each mask is 0x40 plus one variable's bit. For example, after only setTitle the flags
        // are 0x1, so 0x41 matches and the title is the sole view updated. After invalidateAll the
        // flags are 0x40 and all six updates run.
        if ((dirtyFlags & 0x41L) != 0) {
            this.mboundView9.setText(mTitle);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.mboundView10.setText(mRecordTime);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            this.mboundView13.setText(mErrorMessage);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.tvBtnErrorAction.setText(mErrorAction);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // The stored int goes straight to setVisibility, so callers pass one of View's
            // visibility constants.
            this.mboundView11.setVisibility(mLoadingVisibility);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.mboundView12.setVisibility(mErrorVisibility);
        }
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
