/*
 * Holds typed references to the views of the live player gun-ball activity layout and to the
 * bindings of its four included bottom layouts, and supplies static factories that produce a
 * binding for that layout. Each `bind` or `inflate` overload without a component passes
 * `DataBindingUtil.getDefaultComponent()` to the overload that takes one. That overload then calls
 * `ViewDataBinding`'s `bind` or `inflateInternal` with `R.layout.activity_live_player_gun_ball`.
 * All view fields are final and are set once, in the constructor that the concrete subclass calls
 * after it has located the views.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.gun_ball_view.GunBallPlayerView;
import com.bravavio.ac18pro.view.img.RedDotImageView;
import com.bravavio.ac18pro.view.ptz.DirectionView;
import com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView;
import com.bravavio.ac18pro.view.zoom_view.ZoomView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract because the view lookup and the dirty-flag handling live in the generated subclass,
 * while callers only use this type and its factories.
 */
public abstract class ActivityLivePlayerGunBallBinding extends ViewDataBinding {
  /**
   * The four `bottomLayout*` fields are child bindings for included layouts rather than plain
   * views. Change them as bindings, not through view methods.
   */
  @NonNull
  public final GunBallBottomLayoutHomeBinding bottomLayoutHome;

  @NonNull
  public final GunBallBottomLayoutPtzBinding bottomLayoutPtz;

  @NonNull
  public final GunBallBottomLayoutSetBinding bottomLayoutSet;

  @NonNull
  public final GunBallBottomLayoutTalkBinding bottomLayoutTalk;

  @NonNull
  public final CheckBox cbShowSmallVideo2;

  @NonNull
  public final ConstraintLayout clRootView;

  @NonNull
  public final DirectionView directionViewScreenFull;

  /**
   * There are two player views, numbered 1 and 2, each bound to its own view id.
   */
  @NonNull
  public final GunBallPlayerView gunBallPlayerView1;

  @NonNull
  public final GunBallPlayerView gunBallPlayerView2;

  @NonNull
  public final ImageView ivCloseFullTalk;

  @NonNull
  public final ImageView ivFullTalk;

  @NonNull
  public final ImageView ivFullTalkStart;

  @NonNull
  public final ImageView ivFullTalkStartPhone;

  @NonNull
  public final ImageView ivMute2;

  @NonNull
  public final ImageView ivRatio2;

  @NonNull
  public final ImageView ivRecord2;

  @NonNull
  public final ImageView ivScreenShot2;

  @NonNull
  public final LinearLayout llFullTalk;

  @NonNull
  public final LinearLayout llLayoutFullTalk;

  @NonNull
  public final LinearLayout llMute2;

  /**
   * The `ll` prefix does not match the type here: this field is a `RedDotImageView`, not a
   * `LinearLayout`.
   */
  @NonNull
  public final RedDotImageView llPtzSet;

  @NonNull
  public final LinearLayout llRatio2;

  @NonNull
  public final LinearLayout llRecord2;

  @NonNull
  public final LinearLayout llScreenShot2;

  @NonNull
  public final LinearLayoutCompat llVideoControl2;

  @NonNull
  public final MaterialButton mainToolbarIvLeft;

  @NonNull
  public final MaterialButton mainToolbarIvRight;

  @NonNull
  public final CustomRecordTimerView recordTimerView;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final MaterialTextView toolbarTitle;

  @NonNull
  public final TextView tvFullScreenMenuTalk;

  @NonNull
  public final TextView tvFullTalkTips;

  @NonNull
  public final TextView tvFullTalkTipsPhone;

  @NonNull
  public final TextView tvVideoQuality2;

  @NonNull
  public final ZoomView zoomView;

  /**
   * The parameters follow the field order, which is alphabetical, not the order of views in the
   * layout. The subclass therefore picks each argument from its view array by index.
   * `_localFieldCount` sizes the base class's table of observed objects.
   */
  public ActivityLivePlayerGunBallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GunBallBottomLayoutHomeBinding bottomLayoutHome,
      GunBallBottomLayoutPtzBinding bottomLayoutPtz, GunBallBottomLayoutSetBinding bottomLayoutSet,
      GunBallBottomLayoutTalkBinding bottomLayoutTalk, CheckBox cbShowSmallVideo2,
      ConstraintLayout clRootView, DirectionView directionViewScreenFull,
      GunBallPlayerView gunBallPlayerView1, GunBallPlayerView gunBallPlayerView2,
      ImageView ivCloseFullTalk, ImageView ivFullTalk, ImageView ivFullTalkStart,
      ImageView ivFullTalkStartPhone, ImageView ivMute2, ImageView ivRatio2, ImageView ivRecord2,
      ImageView ivScreenShot2, LinearLayout llFullTalk, LinearLayout llLayoutFullTalk,
      LinearLayout llMute2, RedDotImageView llPtzSet, LinearLayout llRatio2,
      LinearLayout llRecord2, LinearLayout llScreenShot2, LinearLayoutCompat llVideoControl2,
      MaterialButton mainToolbarIvLeft, MaterialButton mainToolbarIvRight,
      CustomRecordTimerView recordTimerView, ConstraintLayout toolbar,
      MaterialTextView toolbarTitle, TextView tvFullScreenMenuTalk, TextView tvFullTalkTips,
      TextView tvFullTalkTipsPhone, TextView tvVideoQuality2, ZoomView zoomView) {
    // `super` has to run first, because the base constructor stores the root view and component
    // before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayoutHome = bottomLayoutHome;
    this.bottomLayoutPtz = bottomLayoutPtz;
    this.bottomLayoutSet = bottomLayoutSet;
    this.bottomLayoutTalk = bottomLayoutTalk;
    this.cbShowSmallVideo2 = cbShowSmallVideo2;
    this.clRootView = clRootView;
    this.directionViewScreenFull = directionViewScreenFull;
    this.gunBallPlayerView1 = gunBallPlayerView1;
    this.gunBallPlayerView2 = gunBallPlayerView2;
    this.ivCloseFullTalk = ivCloseFullTalk;
    this.ivFullTalk = ivFullTalk;
    this.ivFullTalkStart = ivFullTalkStart;
    this.ivFullTalkStartPhone = ivFullTalkStartPhone;
    this.ivMute2 = ivMute2;
    this.ivRatio2 = ivRatio2;
    this.ivRecord2 = ivRecord2;
    this.ivScreenShot2 = ivScreenShot2;
    this.llFullTalk = llFullTalk;
    this.llLayoutFullTalk = llLayoutFullTalk;
    this.llMute2 = llMute2;
    this.llPtzSet = llPtzSet;
    this.llRatio2 = llRatio2;
    this.llRecord2 = llRecord2;
    this.llScreenShot2 = llScreenShot2;
    this.llVideoControl2 = llVideoControl2;
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.mainToolbarIvRight = mainToolbarIvRight;
    this.recordTimerView = recordTimerView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvFullScreenMenuTalk = tvFullScreenMenuTalk;
    this.tvFullTalkTips = tvFullTalkTips;
    this.tvFullTalkTipsPhone = tvFullTalkTipsPhone;
    this.tvVideoQuality2 = tvVideoQuality2;
    this.zoomView = zoomView;
  }

  /**
   * Binds an already inflated view hierarchy of this layout, using the default binding component.
   */
  public static ActivityLivePlayerGunBallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * `root` supplies layout parameters for the inflated root view. When `attachToRoot` is true, the
   * inflated tree is also added to `root`.
   */
  @NonNull
  public static ActivityLivePlayerGunBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLivePlayerGunBallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base `bind` returns a general binding for the given layout id, and it is cast to this
    // type here.
    return (ActivityLivePlayerGunBallBinding)bind(component, view, R.layout.activity_live_player_gun_ball);
  }

  @Deprecated
  @NonNull
  public static ActivityLivePlayerGunBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // `inflateInternal` inflates the layout resource and builds its binding in one step, typed
    // through the explicit generic argument.
    return ViewDataBinding.<ActivityLivePlayerGunBallBinding>inflateInternal(inflater, R.layout.activity_live_player_gun_ball, root, attachToRoot, component);
  }

  /**
   * For inflation with no parent, such as a call to `setContentView`.
   */
  @NonNull
  public static ActivityLivePlayerGunBallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLivePlayerGunBallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent with `attachToRoot` false, so the root's layout parameters are not
    // resolved against any container.
    return ViewDataBinding.<ActivityLivePlayerGunBallBinding>inflateInternal(inflater, R.layout.activity_live_player_gun_ball, null, false, component);
  }
}
