/*
 * Typed handle to the gun_ball_bottom_layout_home layout, holding final references to 26 views:
 * eight ImageViews, eleven LinearLayouts, two LinearLayoutCompats, two TextViews, a FrameLayout, a
 * ConstraintLayout and a ViewPager2. Static factories either bind a view already inflated from
 * that layout or inflate it. The overloads without a component fill in DataBindingUtil's default
 * component and delegate to the deprecated overloads, which call the ViewDataBinding helpers with
 * the layout id and cast the result. The constructor only stores each view in its field and
 * resolves nothing itself.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bravavio.ac18pro.R;

public abstract class GunBallBottomLayoutHomeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout g4AndAdLayout;

  @NonNull
  public final ImageView ivCloud;

  @NonNull
  public final ImageView ivMute;

  @NonNull
  public final ImageView ivPtzSet;

  @NonNull
  public final ImageView ivRatio;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final ImageView ivScreenShot;

  @NonNull
  public final ImageView ivSpeech;

  /**
   * The declared types, not the name prefixes, give the view class: ivVideoSet is a LinearLayout,
   * and tvFullScreen below is an ImageView.
   */
  @NonNull
  public final LinearLayout ivVideoSet;

  @NonNull
  public final LinearLayout llAlarmWarning;

  @NonNull
  public final LinearLayoutCompat llBottomControl;

  @NonNull
  public final LinearLayout llCloud;

  @NonNull
  public final LinearLayout llFullScreen;

  @NonNull
  public final LinearLayout llMic;

  @NonNull
  public final LinearLayout llMute;

  @NonNull
  public final LinearLayout llPlayBack;

  @NonNull
  public final LinearLayout llRatio;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout llScreenShot;

  @NonNull
  public final FrameLayout llSomeTips;

  @NonNull
  public final LinearLayoutCompat llVideoControl;

  @NonNull
  public final LinearLayout pageIndicator;

  @NonNull
  public final ImageView tvFullScreen;

  @NonNull
  public final TextView tvSpeech;

  @NonNull
  public final TextView tvVideoQuality;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Parameters come in alphabetical order of the field names and are stored one to one. Many
   * neighbours share a type, such as the eleven LinearLayouts, so a caller that swaps two
   * arguments still compiles but fills the wrong fields.
   */
  public GunBallBottomLayoutHomeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout g4AndAdLayout, ImageView ivCloud, ImageView ivMute,
      ImageView ivPtzSet, ImageView ivRatio, ImageView ivRecord, ImageView ivScreenShot,
      ImageView ivSpeech, LinearLayout ivVideoSet, LinearLayout llAlarmWarning,
      LinearLayoutCompat llBottomControl, LinearLayout llCloud, LinearLayout llFullScreen,
      LinearLayout llMic, LinearLayout llMute, LinearLayout llPlayBack, LinearLayout llRatio,
      LinearLayout llRecord, LinearLayout llScreenShot, FrameLayout llSomeTips,
      LinearLayoutCompat llVideoControl, LinearLayout pageIndicator, ImageView tvFullScreen,
      TextView tvSpeech, TextView tvVideoQuality, ViewPager2 viewPager2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.g4AndAdLayout = g4AndAdLayout;
    this.ivCloud = ivCloud;
    this.ivMute = ivMute;
    this.ivPtzSet = ivPtzSet;
    this.ivRatio = ivRatio;
    this.ivRecord = ivRecord;
    this.ivScreenShot = ivScreenShot;
    this.ivSpeech = ivSpeech;
    this.ivVideoSet = ivVideoSet;
    this.llAlarmWarning = llAlarmWarning;
    this.llBottomControl = llBottomControl;
    this.llCloud = llCloud;
    this.llFullScreen = llFullScreen;
    this.llMic = llMic;
    this.llMute = llMute;
    this.llPlayBack = llPlayBack;
    this.llRatio = llRatio;
    this.llRecord = llRecord;
    this.llScreenShot = llScreenShot;
    this.llSomeTips = llSomeTips;
    this.llVideoControl = llVideoControl;
    this.pageIndicator = pageIndicator;
    this.tvFullScreen = tvFullScreen;
    this.tvSpeech = tvSpeech;
    this.tvVideoQuality = tvVideoQuality;
    this.viewPager2 = viewPager2;
  }

  /**
   * Binds a view already inflated from this layout, using the default component.
   */
  public static GunBallBottomLayoutHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static GunBallBottomLayoutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true, the view is added to root; when false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GunBallBottomLayoutHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // bind resolves the binding from the layout id, and the result is cast to this type.
    return (GunBallBottomLayoutHomeBinding)bind(component, view, R.layout.gun_ball_bottom_layout_home);
  }

  @Deprecated
  @NonNull
  public static GunBallBottomLayoutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates gun_ball_bottom_layout_home under root, attaching it only if
    // attachToRoot is true, and returns the binding for the new view.
    return (GunBallBottomLayoutHomeBinding)inflateInternal(inflater, R.layout.gun_ball_bottom_layout_home, root, attachToRoot, component);
  }

  @NonNull
  public static GunBallBottomLayoutHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is created detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GunBallBottomLayoutHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives the view no parent layout parameters and leaves adding it to
    // a hierarchy to the caller.
    return (GunBallBottomLayoutHomeBinding)inflateInternal(inflater, R.layout.gun_ball_bottom_layout_home, null, false, component);
  }
}
