/*
 * Holds typed references to the views of layout activity_live_player_gun_ball_lt and to four
 * nested bindings for its included bottom layouts, plus static factories that create an instance
 * by inflating that layout or by binding an existing view. The constructor only stores what it is
 * given, so a subclass decides which view goes into which field. The four factory overloads
 * without a component fall back to DataBindingUtil's default component and pass through to
 * ViewDataBinding, which returns the concrete subclass for this layout.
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
import com.bravavio.ac18pro.module.gun_ball_live_lt.view.LtGunBallPlayerView;
import com.bravavio.ac18pro.view.img.RedDotImageView;
import com.bravavio.ac18pro.view.ptz.DirectionView;
import com.bravavio.ac18pro.view.timer_view.CustomRecordTimerView;
import com.bravavio.ac18pro.view.zoom_view.ZoomView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 * Abstract, so instances only come from the factories below or a subclass; fields are final and
 * set once in the constructor.
 */
public abstract class ActivityLivePlayerGunBallLtBinding extends ViewDataBinding {
  /**
   * The four bottom-layout fields are bindings of included layouts, not views, so the subclass
   * forwards invalidation, lifecycle owner and binding execution to each of them.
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

  /**
   * The view types of these fields come from the layout's declared classes, so a mismatch between
   * a field type and the layout breaks the cast that fills it.
   */
  @NonNull
  public final DirectionView directionViewScreenFull;

  @NonNull
  public final LtGunBallPlayerView gunBallPlayerView1;

  /**
   * Both player fields share one view type and differ only by the layout id they are looked up
   * with.
   */
  @NonNull
  public final LtGunBallPlayerView gunBallPlayerView2;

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
   * Typed as RedDotImageView, not LinearLayout, whatever its name suggests; code using it must
   * treat it as an image view.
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
   * Arguments after _localFieldCount are in alphabetical field order, not layout order, so callers
   * must pass each view in exactly this position; _localFieldCount is the number of observable
   * slots ViewDataBinding reserves for change tracking.
   */
  public ActivityLivePlayerGunBallLtBinding(Object _bindingComponent, View _root,
      int _localFieldCount, GunBallBottomLayoutHomeBinding bottomLayoutHome,
      GunBallBottomLayoutPtzBinding bottomLayoutPtz, GunBallBottomLayoutSetBinding bottomLayoutSet,
      GunBallBottomLayoutTalkBinding bottomLayoutTalk, CheckBox cbShowSmallVideo2,
      ConstraintLayout clRootView, DirectionView directionViewScreenFull,
      LtGunBallPlayerView gunBallPlayerView1, LtGunBallPlayerView gunBallPlayerView2,
      ImageView ivCloseFullTalk, ImageView ivFullTalk, ImageView ivFullTalkStart,
      ImageView ivFullTalkStartPhone, ImageView ivMute2, ImageView ivRatio2, ImageView ivRecord2,
      ImageView ivScreenShot2, LinearLayout llFullTalk, LinearLayout llLayoutFullTalk,
      LinearLayout llMute2, RedDotImageView llPtzSet, LinearLayout llRatio2, LinearLayout llRecord2,
      LinearLayout llScreenShot2, LinearLayoutCompat llVideoControl2,
      MaterialButton mainToolbarIvLeft, MaterialButton mainToolbarIvRight,
      CustomRecordTimerView recordTimerView, ConstraintLayout toolbar, MaterialTextView toolbarTitle,
      TextView tvFullScreenMenuTalk, TextView tvFullTalkTips, TextView tvFullTalkTipsPhone,
      TextView tvVideoQuality2, ZoomView zoomView) {
    // The super call must come first, and registers the root and observable slot count before any
    // field is assigned.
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

  @NonNull
  public static ActivityLivePlayerGunBallLtBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload with DataBindingUtil's default component, inflating with
    // no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLivePlayerGunBallLtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated hierarchy is added to root; with false, root only
    // supplies layout parameters and the caller adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLivePlayerGunBallLtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and builds the binding for it in one step, so
    // the returned object's fields already point at the new views.
    return ViewDataBinding.<ActivityLivePlayerGunBallLtBinding>inflateInternal(inflater, R.layout.activity_live_player_gun_ball_lt, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLivePlayerGunBallLtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false means the inflated views get no parent layout parameters;
    // the caller must attach the root view later.
    return ViewDataBinding.<ActivityLivePlayerGunBallLtBinding>inflateInternal(inflater, R.layout.activity_live_player_gun_ball_lt, null, false, component);
  }

  public static ActivityLivePlayerGunBallLtBinding bind(@NonNull View view) {
    // Binds a view that already exists, for example one inflated elsewhere from the same layout,
    // using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLivePlayerGunBallLtBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the lookup for this layout id returning this binding type; the view must
    // have been inflated from activity_live_player_gun_ball_lt.
    return (ActivityLivePlayerGunBallLtBinding)bind(component, view, R.layout.activity_live_player_gun_ball_lt);
  }
}
