/*
 * Holds one final, non-null reference for each id'd view of the activity_lt_playback_gun_ball
 * layout, and offers static factories that return a filled instance. A subclass finds the views
 * and passes them all through the constructor, which stores each one in its matching field.
 * Callers then read views from those fields. Every public factory forwards to a deprecated
 * overload that supplies R.layout.activity_lt_playback_gun_ball. bind works on a view already
 * inflated from that layout, while inflate builds the hierarchy first. The overloads without a
 * component fetch DataBindingUtil's default one and pass it on.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.module.gun_ball_playback_lt.view.LtGunBallPlaybackPlayerView;
import com.bravavio.ac18pro.module.new_time_bar.ACTimelineView;
import com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The class is abstract, so the object the factories return is a subclass that knows how to find
 * each view. The fields are final, so the set of views is fixed for the binding's whole life.
 */
public abstract class ActivityLtPlaybackGunBallBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnZoomIn;

  @NonNull
  public final LinearLayout btnZoomOut;

  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final TextView emptyView;

  /**
   * Two fields share the LtGunBallPlaybackPlayerView type. Only the order in which the subclass
   * passes them to the constructor decides which view lands in gunBallPlayerView1 and which in
   * gunBallPlayerView2.
   */
  @NonNull
  public final LtGunBallPlaybackPlayerView gunBallPlayerView1;

  @NonNull
  public final LtGunBallPlaybackPlayerView gunBallPlayerView2;

  /**
   * idTimebar is the only field of type ACTimelineView, so callers that work with the timeline
   * reach it here rather than through a lookup.
   */
  @NonNull
  public final ACTimelineView idTimebar;

  @NonNull
  public final ImageView ivLastDay;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivNextDay;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivScreenShot;

  @NonNull
  public final LinearLayout llAlarmRootView;

  @NonNull
  public final LinearLayout llDateSelect;

  @NonNull
  public final LinearLayout llMute;

  @NonNull
  public final LinearLayout llPause;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout llScreenShot;

  @NonNull
  public final LinearLayout llSpeedUp;

  @NonNull
  public final LinearLayout llTimeBarLayout;

  @NonNull
  public final LinearLayoutCompat llVideoControl;

  @NonNull
  public final RecyclerView lvAlarmList;

  @NonNull
  public final MaterialButton mainToolbarIvLeft;

  @NonNull
  public final CustomRecordTimerView recordTimerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MaterialHeader rvHeader;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final MaterialTextView toolbarTitle;

  @NonNull
  public final ImageView tvFullScreen;

  @NonNull
  public final TextView tvPause;

  @NonNull
  public final TextView tvPlaybackTime;

  @NonNull
  public final TextView tvRecordDateChoice;

  @NonNull
  public final ImageView tvSpeedUp;

  /**
   * Parameters follow the fields in alphabetical order and must be passed in exactly that order.
   * Views of the same type, such as the eight ImageView parameters, can be swapped with no compile
   * or cast error, and the swap would silently wire an image or click to the wrong widget.
   * _localFieldCount is the number of observable slots the parent class tracks.
   */
  public ActivityLtPlaybackGunBallBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnZoomIn, LinearLayout btnZoomOut, ConstraintLayout clRootView,
      TextView emptyView, LtGunBallPlaybackPlayerView gunBallPlayerView1,
      LtGunBallPlaybackPlayerView gunBallPlayerView2, ACTimelineView idTimebar, ImageView ivLastDay,
      ImageView ivMute, ImageView ivNextDay, ImageView ivPause, ImageView ivRecord,
      ImageView ivScreenShot, LinearLayout llAlarmRootView, LinearLayout llDateSelect,
      LinearLayout llMute, LinearLayout llPause, LinearLayout llRecord, LinearLayout llScreenShot,
      LinearLayout llSpeedUp, LinearLayout llTimeBarLayout, LinearLayoutCompat llVideoControl,
      RecyclerView lvAlarmList, MaterialButton mainToolbarIvLeft,
      CustomRecordTimerView recordTimerView, SmartRefreshLayout refreshLayout,
      MaterialHeader rvHeader, ConstraintLayout toolbar, MaterialTextView toolbarTitle,
      ImageView tvFullScreen, TextView tvPause, TextView tvPlaybackTime, TextView tvRecordDateChoice,
      ImageView tvSpeedUp) {
    // Java requires the parent to be set up before the fields are assigned. The parent keeps the
    // component, the root view and the observable slot count.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.clRootView = clRootView;
    this.emptyView = emptyView;
    this.gunBallPlayerView1 = gunBallPlayerView1;
    this.gunBallPlayerView2 = gunBallPlayerView2;
    this.idTimebar = idTimebar;
    this.ivLastDay = ivLastDay;
    this.ivMute = ivMute;
    this.ivNextDay = ivNextDay;
    this.ivPause = ivPause;
    this.ivRecord = ivRecord;
    this.ivScreenShot = ivScreenShot;
    this.llAlarmRootView = llAlarmRootView;
    this.llDateSelect = llDateSelect;
    this.llMute = llMute;
    this.llPause = llPause;
    this.llRecord = llRecord;
    this.llScreenShot = llScreenShot;
    this.llSpeedUp = llSpeedUp;
    this.llTimeBarLayout = llTimeBarLayout;
    this.llVideoControl = llVideoControl;
    this.lvAlarmList = lvAlarmList;
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.recordTimerView = recordTimerView;
    this.refreshLayout = refreshLayout;
    this.rvHeader = rvHeader;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvFullScreen = tvFullScreen;
    this.tvPause = tvPause;
    this.tvPlaybackTime = tvPlaybackTime;
    this.tvRecordDateChoice = tvRecordDateChoice;
    this.tvSpeedUp = tvSpeedUp;
  }

  
  /**
   * view must be the root of an inflated activity_lt_playback_gun_ball hierarchy. The default
   * component is looked up here and passed on.
   */
  public static ActivityLtPlaybackGunBallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityLtPlaybackGunBallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this layout id through DataBindingUtil. The
    // cast relies on that layout id resolving to a binding of this type.
    return (ActivityLtPlaybackGunBallBinding)bind(component, view, com.bravavio.ac18pro.R.layout.activity_lt_playback_gun_ball);
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityLtPlaybackGunBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root, when given, supplies layout params for the inflated root. With attachToRoot true, the
   * new hierarchy is also added to root.
   */
  @NonNull
  public static ActivityLtPlaybackGunBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityLtPlaybackGunBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root under the attachToRoot rule and binds the
    // result, so the fields of the returned object are already set.
    return (ActivityLtPlaybackGunBallBinding)inflateInternal(inflater, com.bravavio.ac18pro.R.layout.activity_lt_playback_gun_ball, root, attachToRoot, component);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityLtPlaybackGunBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing null and false here is what makes the one-argument inflate produce a detached
    // hierarchy.
    return (ActivityLtPlaybackGunBallBinding)inflateInternal(inflater, com.bravavio.ac18pro.R.layout.activity_lt_playback_gun_ball, null, false, component);
  }
}
