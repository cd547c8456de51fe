/*
 * Exposes the views of the activity_playback_gun_ball layout as typed fields. These include a
 * toolbar with a back button, title and an ImageView. There are also two GunBallPlayBackPlayerView
 * instances, a LinearLayoutCompat holding several LinearLayout/ImageView/TextView groups, and date
 * and time TextViews next to ImageViews on either side. Further fields are an ACTimelineView
 * between two LinearLayouts, and a SmartRefreshLayout with a MaterialHeader, a RecyclerView and a
 * TextView. Static factories inflate the layout or bind an inflated root. The overloads without a
 * component supply DataBindingUtil's default component and delegate to deprecated overloads, which
 * pass R.layout.activity_playback_gun_ball to ViewDataBinding and cast the result.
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
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.new_time_bar.ACTimelineView;
import com.bravavio.ac18pro.view.playback_gun_ball_view.GunBallPlayBackPlayerView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityPlaybackGunBallBinding extends ViewDataBinding {
  /**
   * Every field is final and non-null, assigned once by the constructor from the mapped hierarchy.
   * The fields are declared in name order, which differs from the order the views occupy in the
   * layout.
   */
  @NonNull
  public final LinearLayout btnZoomIn;

  @NonNull
  public final LinearLayout btnZoomOut;

  /**
   * This ConstraintLayout is the layout's root view, so it is also the binding's root.
   */
  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final TextView emptyView;

  /**
   * Two player views of the same type are held as separate fields, so code must choose which one
   * to drive by name.
   */
  @NonNull
  public final GunBallPlayBackPlayerView gunBallPlayerView1;

  @NonNull
  public final GunBallPlayBackPlayerView gunBallPlayerView2;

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

  /**
   * LinearLayouts with an ll prefix wrap the ImageView or TextView fields that share their suffix.
   * For example, llPause holds ivPause and tvPause.
   */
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

  /**
   * The RecyclerView sits inside refreshLayout, which has rvHeader as its header.
   */
  @NonNull
  public final RecyclerView lvAlarmList;

  @NonNull
  public final MaterialButton mainToolbarIvLeft;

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
   * Arguments must arrive in exactly this name-ordered sequence. The subclass relies on it when it
   * casts each array slot, so reordering either side would mismatch view types.
   */
  public ActivityPlaybackGunBallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout btnZoomIn, LinearLayout btnZoomOut,
      ConstraintLayout clRootView, TextView emptyView, GunBallPlayBackPlayerView gunBallPlayerView1,
      GunBallPlayBackPlayerView gunBallPlayerView2, ACTimelineView idTimebar, ImageView ivLastDay,
      ImageView ivMute, ImageView ivNextDay, ImageView ivPause, ImageView ivRecord,
      ImageView ivScreenShot, LinearLayout llAlarmRootView, LinearLayout llDateSelect,
      LinearLayout llMute, LinearLayout llPause, LinearLayout llRecord, LinearLayout llScreenShot,
      LinearLayout llSpeedUp, LinearLayout llTimeBarLayout, LinearLayoutCompat llVideoControl,
      RecyclerView lvAlarmList, MaterialButton mainToolbarIvLeft,
      SmartRefreshLayout refreshLayout, MaterialHeader rvHeader, ConstraintLayout toolbar,
      MaterialTextView toolbarTitle, ImageView tvFullScreen, TextView tvPause,
      TextView tvPlaybackTime, TextView tvRecordDateChoice, ImageView tvSpeedUp) {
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

  public static ActivityPlaybackGunBallBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPlaybackGunBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlaybackGunBallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of activity_playback_gun_ball.
    return (ActivityPlaybackGunBallBinding)bind(component, view, R.layout.activity_playback_gun_ball);
  }

  @NonNull
  public static ActivityPlaybackGunBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlaybackGunBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns the root unattached, and its XML layout
    // parameters are not applied against a parent.
    return inflate(inflater, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPlaybackGunBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here. inflateInternal inflates the layout and returns the binding
    // created for it.
    return (ActivityPlaybackGunBallBinding)inflateInternal(inflater, R.layout.activity_playback_gun_ball, root, attachToRoot, component);
  }
}
