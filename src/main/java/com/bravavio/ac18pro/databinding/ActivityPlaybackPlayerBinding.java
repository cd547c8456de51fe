/*
 * Declares typed view handles for the activity_playback_player layout, plus static entry points
 * that inflate that layout or attach to an already-inflated view. Every public field is final and
 * set once by the constructor, which a concrete subclass calls after resolving the views. Callers
 * then reach views as fields instead of finding them by id. All inflate and bind overloads funnel
 * into the library's ViewDataBinding helpers with R.layout.activity_playback_player. Those without
 * a component argument fill in DataBindingUtil's default component.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.util.time_bar.ScalableTimebarView;
import com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView;
import com.aliyun.iotx.linkvisual.media.video.views.ZoomableTextureView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityPlaybackPlayerBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPortraitDateChoice;

  @NonNull
  public final TextView btnPortraitMute;

  @NonNull
  public final TextView btnPortraitPause;

  @NonNull
  public final TextView btnPortraitRecord;

  @NonNull
  public final TextView btnPortraitShot;

  @NonNull
  public final LinearLayout btnZoomIn;

  @NonNull
  public final LinearLayout btnZoomOut;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageView ivLastDay;

  @NonNull
  public final ImageView ivNextDay;

  @NonNull
  public final LinearLayout llAlarmRootView;

  @NonNull
  public final LinearLayout llControlRootView;

  @NonNull
  public final LinearLayout llDateSelect;

  @NonNull
  public final LinearLayout llPtzRootView;

  @NonNull
  public final LinearLayout llTimeBarLayout;

  @NonNull
  public final LinearLayout llVideoControl;

  @NonNull
  public final RecyclerView lvAlarmList;

  @NonNull
  public final ConstraintLayout mainToolbar;

  @NonNull
  public final MaterialButton mainToolbarIvLeft;

  @NonNull
  public final CustomRecordTimerView recordTimerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Filled by the subclass from slot 0 of the mapped views, the slot its id table leaves free for
   * the layout's root.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ClassicsFooter rvFooter;

  @NonNull
  public final MaterialHeader rvHeader;

  @NonNull
  public final ScalableTimebarView scalableTimeBar;

  @NonNull
  public final ZoomableTextureView textureViewPlayer;

  @NonNull
  public final MaterialTextView toolbarTitle;

  @NonNull
  public final ImageView tvFullScreen;

  @NonNull
  public final TextView tvPlaybackTime;

  @NonNull
  public final TextView tvRecordDateChoice;

  @NonNull
  public final TextView tvSpeedTips;

  @NonNull
  public final RelativeLayout videoLoadingView;

  /**
   * Parameters come in alphabetical order of field name, not layout order, so a subclass must pass
   * each cast view in exactly this position. Two TextViews swapped here would still compile and
   * would show up in each other's fields.
   */
  public ActivityPlaybackPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnPortraitDateChoice, TextView btnPortraitMute, TextView btnPortraitPause,
      TextView btnPortraitRecord, TextView btnPortraitShot, LinearLayout btnZoomIn,
      LinearLayout btnZoomOut, TextView emptyView, ImageView ivLastDay, ImageView ivNextDay,
      LinearLayout llAlarmRootView, LinearLayout llControlRootView, LinearLayout llDateSelect,
      LinearLayout llPtzRootView, LinearLayout llTimeBarLayout, LinearLayout llVideoControl,
      RecyclerView lvAlarmList, ConstraintLayout mainToolbar, MaterialButton mainToolbarIvLeft,
      CustomRecordTimerView recordTimerView, SmartRefreshLayout refreshLayout,
      RelativeLayout rootView, ClassicsFooter rvFooter, MaterialHeader rvHeader,
      ScalableTimebarView scalableTimeBar, ZoomableTextureView textureViewPlayer,
      MaterialTextView toolbarTitle, ImageView tvFullScreen, TextView tvPlaybackTime,
      TextView tvRecordDateChoice, TextView tvSpeedTips, RelativeLayout videoLoadingView) {
    // _localFieldCount sizes the superclass's table of observed fields. The subclass passes 0
    // because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPortraitDateChoice = btnPortraitDateChoice;
    this.btnPortraitMute = btnPortraitMute;
    this.btnPortraitPause = btnPortraitPause;
    this.btnPortraitRecord = btnPortraitRecord;
    this.btnPortraitShot = btnPortraitShot;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.emptyView = emptyView;
    this.ivLastDay = ivLastDay;
    this.ivNextDay = ivNextDay;
    this.llAlarmRootView = llAlarmRootView;
    this.llControlRootView = llControlRootView;
    this.llDateSelect = llDateSelect;
    this.llPtzRootView = llPtzRootView;
    this.llTimeBarLayout = llTimeBarLayout;
    this.llVideoControl = llVideoControl;
    this.lvAlarmList = lvAlarmList;
    this.mainToolbar = mainToolbar;
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.recordTimerView = recordTimerView;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.rvFooter = rvFooter;
    this.rvHeader = rvHeader;
    this.scalableTimeBar = scalableTimeBar;
    this.textureViewPlayer = textureViewPlayer;
    this.toolbarTitle = toolbarTitle;
    this.tvFullScreen = tvFullScreen;
    this.tvPlaybackTime = tvPlaybackTime;
    this.tvRecordDateChoice = tvRecordDateChoice;
    this.tvSpeedTips = tvSpeedTips;
    this.videoLoadingView = videoLoadingView;
  }

  @NonNull
  public static ActivityPlaybackPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest form: no parent, not attached, default component, reached through the deprecated
    // component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPlaybackPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root. With false, root only supplies
    // layout params, and a null root leaves the returned view detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPlaybackPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout id and returns its binding, and the type argument fixes
    // the return type so no cast is needed.
    return ViewDataBinding.<ActivityPlaybackPlayerBinding>inflateInternal(inflater, R.layout.activity_playback_player, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPlaybackPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above with a null parent and attachToRoot false, so the caller must
    // place the returned root in a hierarchy itself.
    return ViewDataBinding.<ActivityPlaybackPlayerBinding>inflateInternal(inflater, R.layout.activity_playback_player, null, false, component);
  }

  public static ActivityPlaybackPlayerBinding bind(@NonNull View view) {
    // Used for a view already inflated from this layout; the default component is filled in before
    // the layout id is passed down.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlaybackPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding for the given layout id, so the cast restores
    // this layout's type.
    return (ActivityPlaybackPlayerBinding)bind(component, view, R.layout.activity_playback_player);
  }
}
