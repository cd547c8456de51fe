/*
 * Gives typed access to the twenty-eight views of the card playback layout. They cover a video
 * container with speed, mute, record and snapshot buttons. There are also two time-bar widgets
 * with date stepping and zoom controls, an alarm list inside a pull-to-refresh layout, and a
 * channel list. Each field is final and set once by the concrete binding's constructor. The static
 * bind and inflate methods pass R.layout.fragment_card_playback and a binding component to the
 * data binding library. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(), so both forms share one path.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.new_time_bar.ACTimelineView;
import com.bravavio.ac18pro.view.button.ImgButton;
import com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView;
import com.mcxinyu.scheduletimeruler.ScheduleTimeRulerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentCardPlaybackBinding extends ViewDataBinding {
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
  public final ACTimelineView idTimebar;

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
  public final CustomRecordTimerView recordTimerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * This is the layout's root view itself, not a child, so it is the same object that getRoot()
   * returns.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvNvrChannelList;

  @NonNull
  public final ScheduleTimeRulerView scalableTimeBar;

  @NonNull
  public final FrameLayout textureViewPlayer;

  @NonNull
  public final TextView tvPlaybackTime;

  @NonNull
  public final TextView tvRecordDateChoice;

  @NonNull
  public final TextView tvSpeedTips;

  /**
   * Typed only as View, so it offers no widget-specific methods.
   */
  @NonNull
  public final View viewSpace;

  /**
   * Parameters arrive in alphabetical field order, and the subclass must pass them in exactly this
   * order. Two neighbouring parameters of the same type, such as ivLastDay and ivNextDay, would
   * still compile if swapped but would bind the wrong views.
   */
  public FragmentCardPlaybackBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImgButton btnChangeVideoSpeed, ImgButton btnPortraitMute,
      ImgButton btnPortraitRecord, ImgButton btnPortraitShot, ImgButton btnStopSpeed,
      LinearLayout btnZoomIn, LinearLayout btnZoomOut, TextView emptyView, ACTimelineView idTimebar,
      ImageView ivLastDay, ImageView ivNextDay, LinearLayout llAlarmRootView,
      LinearLayout llControlRootView, LinearLayout llDateSelect, LinearLayout llPtzRootView,
      LinearLayout llTimeBarLayout, LinearLayout llVideoControl, RecyclerView lvAlarmList,
      CustomRecordTimerView recordTimerView, SmartRefreshLayout refreshLayout,
      RelativeLayout rootView, RecyclerView rvNvrChannelList, ScheduleTimeRulerView scalableTimeBar,
      FrameLayout textureViewPlayer, TextView tvPlaybackTime, TextView tvRecordDateChoice,
      TextView tvSpeedTips, View viewSpace) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnChangeVideoSpeed = btnChangeVideoSpeed;
    this.btnPortraitMute = btnPortraitMute;
    this.btnPortraitRecord = btnPortraitRecord;
    this.btnPortraitShot = btnPortraitShot;
    this.btnStopSpeed = btnStopSpeed;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.emptyView = emptyView;
    this.idTimebar = idTimebar;
    this.ivLastDay = ivLastDay;
    this.ivNextDay = ivNextDay;
    this.llAlarmRootView = llAlarmRootView;
    this.llControlRootView = llControlRootView;
    this.llDateSelect = llDateSelect;
    this.llPtzRootView = llPtzRootView;
    this.llTimeBarLayout = llTimeBarLayout;
    this.llVideoControl = llVideoControl;
    this.lvAlarmList = lvAlarmList;
    this.recordTimerView = recordTimerView;
    this.refreshLayout = refreshLayout;
    this.rootView = rootView;
    this.rvNvrChannelList = rvNvrChannelList;
    this.scalableTimeBar = scalableTimeBar;
    this.textureViewPlayer = textureViewPlayer;
    this.tvPlaybackTime = tvPlaybackTime;
    this.tvRecordDateChoice = tvRecordDateChoice;
    this.tvSpeedTips = tvSpeedTips;
    this.viewSpace = viewSpace;
  }

  /**
   * The view must be the root of the card playback layout, because the overload below resolves the
   * binding by that layout id.
   */
  public static FragmentCardPlaybackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCardPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies the layout params for the root RelativeLayout, and attachToRoot decides
    // whether the root is added to that parent right away.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCardPlaybackBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the library maps this layout id to a subclass of this type.
    return (FragmentCardPlaybackBinding)bind(component, view, R.layout.fragment_card_playback);
  }

  @Deprecated
  @NonNull
  public static FragmentCardPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload goes through inflateInternal with the same layout id. Only the
    // parent, attach flag and component differ between them.
    return (FragmentCardPlaybackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_card_playback, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCardPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the caller attaches binding.getRoot() itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCardPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false flag mean the root's layout params are not applied until the view
    // is added to a container.
    return (FragmentCardPlaybackBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_card_playback, null, false, component);
  }
}
