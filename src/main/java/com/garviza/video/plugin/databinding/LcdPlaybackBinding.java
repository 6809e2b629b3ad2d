/*
 * Abstract data-binding base that holds eight views and six variables: four strings and two
 * visibility ints. LcdPlaybackBindingImpl passes the views into the constructor. It implements
 * each abstract setter by storing the value and marking it dirty, so the screen changes through
 * these setters followed by a rebind pass.
 */
package com.garviza.video.plugin.databinding;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of activity_lcd_playback: the alarm clip's picture, its controls and the title, record
 * time, loading and error variables.
 */
public abstract class LcdPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBtnMute;

  @NonNull
  public final ImageView ivBtnPlayPause;

  @NonNull
  public final ImageView ivTitleBack;

  @NonNull
  public final RecyclerView rvSpeed;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextureView textureView;

  @NonNull
  public final TextView tvBtnErrorAction;

  @NonNull
  public final TextView tvBtnSpeed;

  @Nullable
  protected String mTitle;

  @Nullable
  protected String mRecordTime;

  @Nullable
  protected String mErrorMessage;

  @Nullable
  protected String mErrorAction;

  /**
   * Holds a View visibility constant that the implementation applies to the view in slot 11. As an
   * int it starts at 0, which is View.VISIBLE, until setLoadingVisibility runs.
   */
  protected int mLoadingVisibility;

  protected int mErrorVisibility;

  /**
   * The view arguments arrive in the order LcdPlaybackBindingImpl casts them from its slots 1 to
   * 8. It passes 0 for _localFieldCount because no observable fields are watched.
   */
  protected LcdPlaybackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBtnMute, ImageView ivBtnPlayPause, ImageView ivTitleBack, RecyclerView rvSpeed,
      SeekBar seekBar, TextureView textureView, TextView tvBtnErrorAction, TextView tvBtnSpeed) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBtnMute = ivBtnMute;
    this.ivBtnPlayPause = ivBtnPlayPause;
    this.ivTitleBack = ivTitleBack;
    this.rvSpeed = rvSpeed;
    this.seekBar = seekBar;
    this.textureView = textureView;
    this.tvBtnErrorAction = tvBtnErrorAction;
    this.tvBtnSpeed = tvBtnSpeed;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setRecordTime(@Nullable String recordTime);

  public abstract void setErrorMessage(@Nullable String errorMessage);

  public abstract void setErrorAction(@Nullable String errorAction);

  public abstract void setLoadingVisibility(int loadingVisibility);

  public abstract void setErrorVisibility(int errorVisibility);
}
