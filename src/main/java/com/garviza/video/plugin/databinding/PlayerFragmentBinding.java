/*
 * Abstract data-binding base for the player fragment layout: it exposes the layout's views as
 * public final fields, plus three included layout bindings. A subclass passes every view to the
 * constructor, which stores each one and registers the three includes as contained bindings.
 * Callers obtain an instance through inflate, which inflates fragment_i_j_k_player, or through
 * bind, which wraps a view already inflated from it. Both paths pass a binding component, which is
 * the default one unless the caller gives another.
 */
package com.garviza.video.plugin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatSeekBar;
import com.fenravio.libijkplayer.widget.AspectRelativeLayout;
import com.fenravio.libijkplayer.widget.PlayerView;
import com.fenravio.libijkplayer.widget.PtzPositionView;
import com.fenravio.libijkplayer.widget.RockerView;
import com.fenravio.libijkplayer.widget.RoundImageView;
import com.garviza.video.plugin.c314.widget.BadgeView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garviza.video.plugin.R;

/**
 * Binding for the fragment_i_j_k_player layout (IJKPlayerFragment). The implementing class is
 * IjkPlayerBinding; the three included bindings are the cloud-not-open tip, the mobile-data
 * prompt and the NPS tip.
 */
public abstract class PlayerFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once in the constructor and never replaced, so references held by
   * callers stay valid for the life of the binding.
   */
  @NonNull
  public final BadgeView badgeView;

  @NonNull
  public final AppCompatSeekBar seekBar;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView prevImage;

  @NonNull
  public final ImageView nextImage;

  @NonNull
  public final ImageView ptzUpImage;

  @NonNull
  public final ImageView hdrIcon;

  @NonNull
  public final ImageView ivYunTipIcon;

  @NonNull
  public final ImageView ivPlayType;

  @NonNull
  public final ImageView ivPlayType2;

  @NonNull
  public final ImageView recordImage;

  @NonNull
  public final ImageView speakerImage;

  @NonNull
  public final ImageView ptzDownImage;

  @NonNull
  public final ImageView zoomInImage;

  @NonNull
  public final ImageView micImage;

  @NonNull
  public final ImageView ptzRightImage;

  @NonNull
  public final ImageView zoomOutImage;

  @NonNull
  public final ImageView ptzLeftImage;

  @NonNull
  public final ImageView playImage;

  /**
   * Holds an included layout's binding rather than a view. The constructor makes this binding its
   * container, so the include's rebind requests go through this binding.
   */
  @NonNull
  public final LayoutCloudNotOpenIjkNewBinding2 controlBar;

  /**
   * Included binding of type LayoutCloudNotOpenIjkNewBinding, a different type from controlBar's,
   * registered as contained in the same way.
   */
  @NonNull
  public final LayoutCloudNotOpenIjkNewBinding bottomBar;

  /**
   * Included LayoutNpsTipBinding, contained in the same way.
   */
  @NonNull
  public final LayoutNpsTipBinding sidePanel;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout liveControlLayout;

  @NonNull
  public final LinearLayout cloudHintPortrait;

  @NonNull
  public final LinearLayout cloudHintLand;

  @NonNull
  public final LinearLayout landToolLayout2;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final LinearLayout playTypeLayout;

  @NonNull
  public final LinearLayout playTypeLayout2;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final PtzPositionView ptzPositionView;

  @NonNull
  public final RoundImageView avatarImage;

  @NonNull
  public final AspectRelativeLayout aspectLayout;

  @NonNull
  public final RelativeLayout llInteraction;

  @NonNull
  public final RelativeLayout presetPanel;

  @NonNull
  public final RelativeLayout bottomRightLayout;

  @NonNull
  public final RelativeLayout speedPanel;

  @NonNull
  public final RockerView rockerView;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView ptzText;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView tvPlayType;

  @NonNull
  public final TextView tvPlayType2;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView bitrateText;

  @NonNull
  public final TextView fpsText;

  @NonNull
  public final TextView resolutionText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextView talkingLayout;

  @NonNull
  public final TextView talkingAnimView;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView tvYunTip;

  @NonNull
  public final LinearLayout cloudEventLayout;

  @NonNull
  public final LinearLayout cloudTimeLayout;

  @NonNull
  public final LinearLayout controlLayout;

  @NonNull
  public final LinearLayout controlsLayout;

  @NonNull
  public final LinearLayout landControlLayout;

  @NonNull
  public final LinearLayout landLiveToolLayout;

  @NonNull
  public final LinearLayout landToolLayout;

  @NonNull
  public final LinearLayout liveView;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final LinearLayout playbackControlLayout;

  @NonNull
  public final LinearLayout portraitControlLayout;

  @NonNull
  public final LinearLayout ptzPanel;

  @NonNull
  public final LinearLayout remoteControlPanel;

  @NonNull
  public final LinearLayout speedLayout;

  @NonNull
  public final LinearLayout timelineLayout;

  @NonNull
  public final LinearLayout zoomPanel;

  @NonNull
  public final ImageView downloadButton;

  @NonNull
  public final ImageView snapshotPanel;

  @NonNull
  public final ImageView playingIndicator;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView normalSpeedOnlyView;

  @NonNull
  public final TextView tvYunTitle;

  /**
   * Every argument is stored as given in the field of the same name. The parameter order is fixed,
   * so whatever calls this must pass the views and bindings in exactly this order.
   */
  protected PlayerFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BadgeView badgeView,
      AppCompatSeekBar seekBar,
      FrameLayout frameContainer,
      ImageView prevImage,
      ImageView nextImage,
      ImageView ptzUpImage,
      ImageView hdrIcon,
      ImageView ivYunTipIcon,
      ImageView ivPlayType,
      ImageView ivPlayType2,
      ImageView recordImage,
      ImageView speakerImage,
      ImageView ptzDownImage,
      ImageView zoomInImage,
      ImageView micImage,
      ImageView ptzRightImage,
      ImageView zoomOutImage,
      ImageView ptzLeftImage,
      ImageView playImage,
      LayoutCloudNotOpenIjkNewBinding2 controlBar,
      LayoutCloudNotOpenIjkNewBinding bottomBar,
      LayoutNpsTipBinding sidePanel,
      LinearLayout leftPanel,
      LinearLayout liveControlLayout,
      LinearLayout cloudHintPortrait,
      LinearLayout cloudHintLand,
      LinearLayout landToolLayout2,
      LinearLayout progressLayout,
      LinearLayout playTypeLayout,
      LinearLayout playTypeLayout2,
      PlayerView playerView,
      PtzPositionView ptzPositionView,
      RoundImageView avatarImage,
      AspectRelativeLayout aspectLayout,
      RelativeLayout llInteraction,
      RelativeLayout presetPanel,
      RelativeLayout bottomRightLayout,
      RelativeLayout speedPanel,
      RockerView rockerView,
      TextView timeText,
      TextView ptzText,
      TextView speedText,
      TextView tvPlayType,
      TextView tvPlayType2,
      TextView tvCurrentTime,
      TextView statusText,
      TextView bitrateText,
      TextView fpsText,
      TextView resolutionText,
      TextView errorText,
      TextView talkingLayout,
      TextView talkingAnimView,
      TextView tvTotalTime,
      TextView countText,
      TextView tvYunTip,
      LinearLayout cloudEventLayout,
      LinearLayout cloudTimeLayout,
      LinearLayout controlLayout,
      LinearLayout controlsLayout,
      LinearLayout landControlLayout,
      LinearLayout landLiveToolLayout,
      LinearLayout landToolLayout,
      LinearLayout liveView,
      LinearLayout loadingLayout,
      LinearLayout playbackControlLayout,
      LinearLayout portraitControlLayout,
      LinearLayout ptzPanel,
      LinearLayout remoteControlPanel,
      LinearLayout speedLayout,
      LinearLayout timelineLayout,
      LinearLayout zoomPanel,
      ImageView downloadButton,
      ImageView snapshotPanel,
      ImageView playingIndicator,
      ProgressBar loadingView,
      TextView normalSpeedOnlyView,
      TextView tvYunTitle) {
    // _localFieldCount sizes ViewDataBinding's array of local field observers.
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeView = badgeView;
    this.seekBar = seekBar;
    this.frameContainer = frameContainer;
    this.prevImage = prevImage;
    this.nextImage = nextImage;
    this.ptzUpImage = ptzUpImage;
    this.hdrIcon = hdrIcon;
    this.ivYunTipIcon = ivYunTipIcon;
    this.ivPlayType = ivPlayType;
    this.ivPlayType2 = ivPlayType2;
    this.recordImage = recordImage;
    this.speakerImage = speakerImage;
    this.ptzDownImage = ptzDownImage;
    this.zoomInImage = zoomInImage;
    this.micImage = micImage;
    this.ptzRightImage = ptzRightImage;
    this.zoomOutImage = zoomOutImage;
    this.ptzLeftImage = ptzLeftImage;
    this.playImage = playImage;
    this.controlBar = controlBar;
    setContainedBinding(this.controlBar);
    this.bottomBar = bottomBar;
    setContainedBinding(this.bottomBar);
    this.sidePanel = sidePanel;
    setContainedBinding(this.sidePanel);
    this.leftPanel = leftPanel;
    this.liveControlLayout = liveControlLayout;
    this.cloudHintPortrait = cloudHintPortrait;
    this.cloudHintLand = cloudHintLand;
    this.landToolLayout2 = landToolLayout2;
    this.progressLayout = progressLayout;
    this.playTypeLayout = playTypeLayout;
    this.playTypeLayout2 = playTypeLayout2;
    this.playerView = playerView;
    this.ptzPositionView = ptzPositionView;
    this.avatarImage = avatarImage;
    this.aspectLayout = aspectLayout;
    this.llInteraction = llInteraction;
    this.presetPanel = presetPanel;
    this.bottomRightLayout = bottomRightLayout;
    this.speedPanel = speedPanel;
    this.rockerView = rockerView;
    this.timeText = timeText;
    this.ptzText = ptzText;
    this.speedText = speedText;
    this.tvPlayType = tvPlayType;
    this.tvPlayType2 = tvPlayType2;
    this.tvCurrentTime = tvCurrentTime;
    this.statusText = statusText;
    this.bitrateText = bitrateText;
    this.fpsText = fpsText;
    this.resolutionText = resolutionText;
    this.errorText = errorText;
    this.talkingLayout = talkingLayout;
    this.talkingAnimView = talkingAnimView;
    this.tvTotalTime = tvTotalTime;
    this.countText = countText;
    this.tvYunTip = tvYunTip;
    this.cloudEventLayout = cloudEventLayout;
    this.cloudTimeLayout = cloudTimeLayout;
    this.controlLayout = controlLayout;
    this.controlsLayout = controlsLayout;
    this.landControlLayout = landControlLayout;
    this.landLiveToolLayout = landLiveToolLayout;
    this.landToolLayout = landToolLayout;
    this.liveView = liveView;
    this.loadingLayout = loadingLayout;
    this.playbackControlLayout = playbackControlLayout;
    this.portraitControlLayout = portraitControlLayout;
    this.ptzPanel = ptzPanel;
    this.remoteControlPanel = remoteControlPanel;
    this.speedLayout = speedLayout;
    this.timelineLayout = timelineLayout;
    this.zoomPanel = zoomPanel;
    this.downloadButton = downloadButton;
    this.snapshotPanel = snapshotPanel;
    this.playingIndicator = playingIndicator;
    this.loadingView = loadingView;
    this.normalSpeedOnlyView = normalSpeedOnlyView;
    this.tvYunTitle = tvYunTitle;
  }

  /**
   * Usual entry point: forwards to the four-argument form with the component set through
   * DataBindingUtil.setDefaultComponent, or null if none was set.
   */
  @NonNull
  public static PlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes the component as a plain Object; the three-argument inflate
   * delegates here.
   */
  @Deprecated
  @NonNull
  public static PlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_i_j_k_player with the given inflater and returns the
    // binding created for that layout, typed by the explicit type argument. If attachToRoot is
    // false or root is null, the new view is not added to root.
    return ViewDataBinding.<PlayerFragmentBinding>inflateInternal(inflater, R.layout.fragment_i_j_k_player, root, attachToRoot, component);
  }

  public static PlayerFragmentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from fragment_i_j_k_player, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload that takes the component explicitly; the one-argument bind delegates here.
   */
  @Deprecated
  public static PlayerFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of a fragment_i_j_k_player inflation. The layout id selects the
    // binding class to create, and the result is cast to this type.
    return (PlayerFragmentBinding)bind(component, view, R.layout.fragment_i_j_k_player);
  }
}
