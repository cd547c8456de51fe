/*
 * Exposes the views of the activity_lt_card_playback layout as final, non-null fields typed to
 * their concrete classes. Among them are app views such as LtPlaybackPlayerView,
 * MyScheduleTimeRulerView, CustomRecordTimerView and several ImgButton instances, along with a
 * RecyclerView and a SmartRefreshLayout. Callers get an instance from one of the static inflate or
 * bind methods, which all pass R.layout.activity_lt_card_playback to ViewDataBinding and use
 * DataBindingUtil's default component when none is given. The constructor only stores views that a
 * subclass has already looked up. Nothing here reads or changes those views, so all behaviour
 * belongs to the code that holds the binding.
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
import com.bravavio.ac18pro.module.playback_lt.view.LtPlaybackPlayerView;
import com.bravavio.ac18pro.view.MyScheduleTimeRulerView;
import com.bravavio.ac18pro.view.button.ImgButton;
import com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Abstract, so callers get a working instance only through inflate or bind, which return the
 * subclass for this layout.
 */
public abstract class ActivityLtCardPlaybackBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout alarmMsgTitleView;

  @NonNull
  public final ImgButton btnChangeVideoSpeed;

  @NonNull
  public final ImgButton btnPortraitMute;

  @NonNull
  public final ImgButton btnPortraitRecord;

  @NonNull
  public final ImgButton btnPortraitShot;

  @NonNull
  public final ImgButton btnStopSpeed;

  @NonNull
  public final LinearLayout btnZoomIn;

  @NonNull
  public final LinearLayout btnZoomOut;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivLastDay;

  @NonNull
  public final ImageView ivNextDay;

  @NonNull
  public final ImageView ivPhotoShow;

  @NonNull
  public final LinearLayout llDateSelect;

  @NonNull
  public final LinearLayout llPtzRootView;

  @NonNull
  public final LinearLayout llTimeBarLayout;

  @NonNull
  public final LinearLayout llVideoControl;

  /**
   * The type is RecyclerView, so the list needs an adapter and a layout manager set by the caller
   * before it shows rows.
   */
  @NonNull
  public final RecyclerView lvAlarmList;

  @NonNull
  public final ConstraintLayout mainToolbar;

  /**
   * Typed as a MaterialButton, not an ImageView, so click and icon handling come from that class.
   */
  @NonNull
  public final MaterialButton mainToolbarIvLeft;

  /**
   * The custom player view for playback; its type is checked when the subclass casts its slot, so
   * a layout with a different class there fails at construction.
   */
  @NonNull
  public final LtPlaybackPlayerView pbPlayerView;

  @NonNull
  public final CustomRecordTimerView recordTimerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlAlarmList;

  /**
   * The root of the layout, the same view the subclass reads as slot 0; the subclass uses this
   * inherited field when it clears the root's tag.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Custom time ruler view, exposed typed so callers can use its own methods without casting.
   */
  @NonNull
  public final MyScheduleTimeRulerView scalableTimeBar;

  @NonNull
  public final MaterialTextView toolbarTitle;

  @NonNull
  public final TextView tvPlaybackTime;

  @NonNull
  public final TextView tvRecordDateChoice;

  /**
   * Each argument is stored unchanged in the field of the same name; the parameter order fixes the
   * order the subclass must pass its casts in, and _localFieldCount goes straight to
   * ViewDataBinding.
   */
  public ActivityLtCardPlaybackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout alarmMsgTitleView, ImgButton btnChangeVideoSpeed,
      ImgButton btnPortraitMute, ImgButton btnPortraitRecord, ImgButton btnPortraitShot,
      ImgButton btnStopSpeed, LinearLayout btnZoomIn, LinearLayout btnZoomOut, TextView emptyView,
      ImageView ivFullScreen, ImageView ivLastDay, ImageView ivNextDay, ImageView ivPhotoShow,
      LinearLayout llDateSelect, LinearLayout llPtzRootView, LinearLayout llTimeBarLayout,
      LinearLayout llVideoControl, RecyclerView lvAlarmList, ConstraintLayout mainToolbar,
      MaterialButton mainToolbarIvLeft, LtPlaybackPlayerView pbPlayerView,
      CustomRecordTimerView recordTimerView, SmartRefreshLayout refreshLayout,
      RelativeLayout rlAlarmList, ConstraintLayout rootView, MyScheduleTimeRulerView scalableTimeBar,
      MaterialTextView toolbarTitle, TextView tvPlaybackTime, TextView tvRecordDateChoice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.alarmMsgTitleView = alarmMsgTitleView;
    this.btnChangeVideoSpeed = btnChangeVideoSpeed;
    this.btnPortraitMute = btnPortraitMute;
    this.btnPortraitRecord = btnPortraitRecord;
    this.btnPortraitShot = btnPortraitShot;
    this.btnStopSpeed = btnStopSpeed;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.emptyView = emptyView;
    this.ivFullScreen = ivFullScreen;
    this.ivLastDay = ivLastDay;
    this.ivNextDay = ivNextDay;
    this.ivPhotoShow = ivPhotoShow;
    this.llDateSelect = llDateSelect;
    this.llPtzRootView = llPtzRootView;
    this.llTimeBarLayout = llTimeBarLayout;
    this.llVideoControl = llVideoControl;
    this.lvAlarmList = lvAlarmList;
    this.mainToolbar = mainToolbar;
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.pbPlayerView = pbPlayerView;
    this.recordTimerView = recordTimerView;
    this.refreshLayout = refreshLayout;
    this.rlAlarmList = rlAlarmList;
    this.rootView = rootView;
    this.scalableTimeBar = scalableTimeBar;
    this.toolbarTitle = toolbarTitle;
    this.tvPlaybackTime = tvPlaybackTime;
    this.tvRecordDateChoice = tvRecordDateChoice;
  }

  /**
   * Inflates with no parent and without attaching, through the component-taking overload with the
   * default component.
   */
  @NonNull
  public static ActivityLtCardPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated tree is added to root; the method returns the binding
   * either way, not the parent.
   */
  @NonNull
  public static ActivityLtCardPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both public inflate paths end here or in the overload below; inflateInternal inflates
   * R.layout.activity_lt_card_playback and returns the binding created for it.
   */
  @Deprecated
  @NonNull
  public static ActivityLtCardPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityLtCardPlaybackBinding>inflateInternal(inflater, R.layout.activity_lt_card_playback, root, attachToRoot, component);
  }

  /**
   * Same as the overload above with root null and attachToRoot false, so the caller must place the
   * returned root view itself.
   */
  @Deprecated
  @NonNull
  public static ActivityLtCardPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityLtCardPlaybackBinding>inflateInternal(inflater, R.layout.activity_lt_card_playback, null, false, component);
  }

  /**
   * For a view already inflated from activity_lt_card_playback; it uses the default component.
   */
  public static ActivityLtCardPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLtCardPlaybackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view came from R.layout.activity_lt_card_playback, because the base
    // bind picks the binding by that layout id.
    return (ActivityLtCardPlaybackBinding)bind(component, view, R.layout.activity_lt_card_playback);
  }
}
