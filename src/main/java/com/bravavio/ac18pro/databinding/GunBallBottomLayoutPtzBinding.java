/*
 * Abstract binding for the gun_ball_bottom_layout_ptz layout. It exposes each id-tagged view of
 * that layout as a public final field, filled once through the constructor by a concrete subclass
 * that maps the view tree. Callers get an instance only through the static factories: the inflate
 * overloads build a new tree from R.layout.gun_ball_bottom_layout_ptz, and the bind overloads
 * attach to a tree that already exists. Each overload without a component argument supplies
 * DataBindingUtil's default component and delegates to the deprecated overload that takes one.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.checkbox.IconStateCheckBox;
import com.bravavio.ac18pro.view.ptz.DirectionView;
import com.bravavio.ac18pro.view.ptz.DirectionView2;
import com.xw.repo.BubbleSeekBar;

public abstract class GunBallBottomLayoutPtzBinding extends ViewDataBinding {
  /**
   * The fields have no setters and are assigned only in the constructor, so a binding always
   * refers to the views it was created with, and inflating again yields a new binding object.
   */
  @NonNull
  public final CheckBox cbBallGenZong;

  @NonNull
  public final CheckBox cbGunBallLiangDong;

  @NonNull
  public final CheckBox cbGunBallLiangYong;

  /**
   * Typed as IconStateCheckBox rather than CheckBox, unlike the three fields above and
   * cbLensCover. The declared type must match the view class in the layout, or the subclass cast
   * fails.
   */
  @NonNull
  public final IconStateCheckBox cbHumanTrack;

  @NonNull
  public final CheckBox cbLensCover;

  @NonNull
  public final IconStateCheckBox cbLowPower;

  @NonNull
  public final ConstraintLayout clCloudView;

  @NonNull
  public final ConstraintLayout clGunBallLiveZoomLayout;

  @NonNull
  public final ConstraintLayout clLiveGunBallFocusLayout;

  @NonNull
  public final ConstraintLayout clPrePointSetView;

  @NonNull
  public final ConstraintLayout clSweepLayout;

  /**
   * directionView and directionViewSweep have distinct types, DirectionView2 and DirectionView.
   * Swapping the two controls means changing both the layout and these declarations.
   */
  @NonNull
  public final DirectionView2 directionView;

  @NonNull
  public final DirectionView directionViewSweep;

  @NonNull
  public final RelativeLayout flPtzContainer;

  /**
   * Declared as a RecyclerView. Nothing here sets its adapter or layout manager, so the screen
   * that owns this binding must do that before items can show.
   */
  @NonNull
  public final RecyclerView gridViewPrePoint;

  @NonNull
  public final ImageView ivBgSpeedLeft;

  @NonNull
  public final ImageView ivBgSpeedRight;

  @NonNull
  public final ImageView ivCloseLayout;

  @NonNull
  public final ImageView ivFocusIn;

  @NonNull
  public final ImageView ivFocusOut;

  @NonNull
  public final ImageView ivZoomIn;

  @NonNull
  public final ImageView ivZoomOut;

  @NonNull
  public final LinearLayout llDirectSpeech;

  @NonNull
  public final LinearLayout llOnVifPrePoint;

  @NonNull
  public final LinearLayout llPointEditMenuBar;

  @NonNull
  public final LinearLayout llPrePointMenuBar;

  @NonNull
  public final LinearLayout llSetTabBar;

  /**
   * llShowCloud and llShowPrePoint are ConstraintLayouts, unlike the LinearLayout fields around
   * them. Each field's type follows the view class in the XML, not the ll prefix.
   */
  @NonNull
  public final ConstraintLayout llShowCloud;

  @NonNull
  public final ConstraintLayout llShowPrePoint;

  @NonNull
  public final LinearLayout llSweepSpeed;

  /**
   * BubbleSeekBar comes from the com.xw.repo library, so its range and listener API are that
   * library's rather than SeekBar's.
   */
  @NonNull
  public final BubbleSeekBar sbSpeed;

  @NonNull
  public final TextView tvAddPrePoint;

  @NonNull
  public final TextView tvAdvanceSet;

  @NonNull
  public final TextView tvChangeSpeed;

  @NonNull
  public final TextView tvDeSpeed;

  @NonNull
  public final TextView tvDeleteHomeIcon;

  @NonNull
  public final TextView tvDeletePoint;

  @NonNull
  public final TextView tvFouc;

  @NonNull
  public final TextView tvInSpeed;

  @NonNull
  public final TextView tvOnVifCallPrePoint;

  @NonNull
  public final TextView tvOnVifDeletePrePoint;

  @NonNull
  public final TextView tvOnVifSetPrePoint;

  /**
   * AppCompatCheckedTextView, as with tvPointSweep, carries a checked state that the plain
   * TextView fields lack.
   */
  @NonNull
  public final AppCompatCheckedTextView tvPointAutoStart;

  @NonNull
  public final TextView tvPointConfig;

  @NonNull
  public final TextView tvPointConfigFinish;

  @NonNull
  public final TextView tvPointRename;

  @NonNull
  public final AppCompatCheckedTextView tvPointSweep;

  @NonNull
  public final TextView tvResetPtz;

  @NonNull
  public final TextView tvSetHomeIcon;

  @NonNull
  public final TextView tvSetLeftOutLineBack;

  @NonNull
  public final TextView tvSetOutLine;

  @NonNull
  public final TextView tvSetRightOutLineBack;

  @NonNull
  public final TextView tvSpeedValue;

  @NonNull
  public final TextView tvSweepFinish;

  @NonNull
  public final TextView tvSweepNext;

  @NonNull
  public final TextView tvSweepStart;

  @NonNull
  public final TextView tvSweepTips;

  @NonNull
  public final TextView tvTempTab1;

  @NonNull
  public final TextView tvTempTab2;

  /**
   * A plain View, as is viewBottomLinePrePoint, so only generic View methods such as visibility
   * are available without a cast.
   */
  @NonNull
  public final View viewBottomLineCloud;

  @NonNull
  public final View viewBottomLinePrePoint;

  /**
   * Takes every view already cast by the subclass, in the field order declared above. Parameter
   * position is the only thing tying each subclass cast to a field, so adding a view means
   * extending this list, the assignments below and the subclass call together.
   */
  public GunBallBottomLayoutPtzBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbBallGenZong, CheckBox cbGunBallLiangDong, CheckBox cbGunBallLiangYong,
      IconStateCheckBox cbHumanTrack, CheckBox cbLensCover, IconStateCheckBox cbLowPower,
      ConstraintLayout clCloudView, ConstraintLayout clGunBallLiveZoomLayout,
      ConstraintLayout clLiveGunBallFocusLayout, ConstraintLayout clPrePointSetView,
      ConstraintLayout clSweepLayout, DirectionView2 directionView, DirectionView directionViewSweep,
      RelativeLayout flPtzContainer, RecyclerView gridViewPrePoint, ImageView ivBgSpeedLeft,
      ImageView ivBgSpeedRight, ImageView ivCloseLayout, ImageView ivFocusIn, ImageView ivFocusOut,
      ImageView ivZoomIn, ImageView ivZoomOut, LinearLayout llDirectSpeech,
      LinearLayout llOnVifPrePoint, LinearLayout llPointEditMenuBar, LinearLayout llPrePointMenuBar,
      LinearLayout llSetTabBar, ConstraintLayout llShowCloud, ConstraintLayout llShowPrePoint,
      LinearLayout llSweepSpeed, BubbleSeekBar sbSpeed, TextView tvAddPrePoint,
      TextView tvAdvanceSet, TextView tvChangeSpeed, TextView tvDeSpeed, TextView tvDeleteHomeIcon,
      TextView tvDeletePoint, TextView tvFouc, TextView tvInSpeed, TextView tvOnVifCallPrePoint,
      TextView tvOnVifDeletePrePoint, TextView tvOnVifSetPrePoint,
      AppCompatCheckedTextView tvPointAutoStart, TextView tvPointConfig,
      TextView tvPointConfigFinish, TextView tvPointRename, AppCompatCheckedTextView tvPointSweep,
      TextView tvResetPtz, TextView tvSetHomeIcon, TextView tvSetLeftOutLineBack,
      TextView tvSetOutLine, TextView tvSetRightOutLineBack, TextView tvSpeedValue,
      TextView tvSweepFinish, TextView tvSweepNext, TextView tvSweepStart, TextView tvSweepTips,
      TextView tvTempTab1, TextView tvTempTab2, View viewBottomLineCloud,
      View viewBottomLinePrePoint) {
    // _localFieldCount tells the base class how many observable fields it tracks, and
    // _bindingComponent is whatever the factory passed, possibly the default component.
    super(_bindingComponent, _root, _localFieldCount);
    // Each assignment mirrors one parameter. Because the fields are final, leaving one out is a
    // compile error rather than a null field.
    this.cbBallGenZong = cbBallGenZong;
    this.cbGunBallLiangDong = cbGunBallLiangDong;
    this.cbGunBallLiangYong = cbGunBallLiangYong;
    this.cbHumanTrack = cbHumanTrack;
    this.cbLensCover = cbLensCover;
    this.cbLowPower = cbLowPower;
    this.clCloudView = clCloudView;
    this.clGunBallLiveZoomLayout = clGunBallLiveZoomLayout;
    this.clLiveGunBallFocusLayout = clLiveGunBallFocusLayout;
    this.clPrePointSetView = clPrePointSetView;
    this.clSweepLayout = clSweepLayout;
    this.directionView = directionView;
    this.directionViewSweep = directionViewSweep;
    this.flPtzContainer = flPtzContainer;
    this.gridViewPrePoint = gridViewPrePoint;
    this.ivBgSpeedLeft = ivBgSpeedLeft;
    this.ivBgSpeedRight = ivBgSpeedRight;
    this.ivCloseLayout = ivCloseLayout;
    this.ivFocusIn = ivFocusIn;
    this.ivFocusOut = ivFocusOut;
    this.ivZoomIn = ivZoomIn;
    this.ivZoomOut = ivZoomOut;
    this.llDirectSpeech = llDirectSpeech;
    this.llOnVifPrePoint = llOnVifPrePoint;
    this.llPointEditMenuBar = llPointEditMenuBar;
    this.llPrePointMenuBar = llPrePointMenuBar;
    this.llSetTabBar = llSetTabBar;
    this.llShowCloud = llShowCloud;
    this.llShowPrePoint = llShowPrePoint;
    this.llSweepSpeed = llSweepSpeed;
    this.sbSpeed = sbSpeed;
    this.tvAddPrePoint = tvAddPrePoint;
    this.tvAdvanceSet = tvAdvanceSet;
    this.tvChangeSpeed = tvChangeSpeed;
    this.tvDeSpeed = tvDeSpeed;
    this.tvDeleteHomeIcon = tvDeleteHomeIcon;
    this.tvDeletePoint = tvDeletePoint;
    this.tvFouc = tvFouc;
    this.tvInSpeed = tvInSpeed;
    this.tvOnVifCallPrePoint = tvOnVifCallPrePoint;
    this.tvOnVifDeletePrePoint = tvOnVifDeletePrePoint;
    this.tvOnVifSetPrePoint = tvOnVifSetPrePoint;
    this.tvPointAutoStart = tvPointAutoStart;
    this.tvPointConfig = tvPointConfig;
    this.tvPointConfigFinish = tvPointConfigFinish;
    this.tvPointRename = tvPointRename;
    this.tvPointSweep = tvPointSweep;
    this.tvResetPtz = tvResetPtz;
    this.tvSetHomeIcon = tvSetHomeIcon;
    this.tvSetLeftOutLineBack = tvSetLeftOutLineBack;
    this.tvSetOutLine = tvSetOutLine;
    this.tvSetRightOutLineBack = tvSetRightOutLineBack;
    this.tvSpeedValue = tvSpeedValue;
    this.tvSweepFinish = tvSweepFinish;
    this.tvSweepNext = tvSweepNext;
    this.tvSweepStart = tvSweepStart;
    this.tvSweepTips = tvSweepTips;
    this.tvTempTab1 = tvTempTab1;
    this.tvTempTab2 = tvTempTab2;
    this.viewBottomLineCloud = viewBottomLineCloud;
    this.viewBottomLinePrePoint = viewBottomLinePrePoint;
  }

  /**
   * Inflates without a parent, so the new tree is not attached and the root's layout_ attributes
   * from the XML are not applied until the caller adds the view to a container.
   */
  @NonNull
  public static GunBallBottomLayoutPtzBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Kept for callers that pass their own binding component. The non-deprecated overload routes
   * here with the default component.
   */
  @Deprecated
  @NonNull
  public static GunBallBottomLayoutPtzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, cast to this
    // type.
    return ViewDataBinding.<GunBallBottomLayoutPtzBinding>inflateInternal(inflater, R.layout.gun_ball_bottom_layout_ptz, null, false, component);
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters. When it is true, the new
   * tree is also added to root.
   */
  @NonNull
  public static GunBallBottomLayoutPtzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GunBallBottomLayoutPtzBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<GunBallBottomLayoutPtzBinding>inflateInternal(inflater, R.layout.gun_ball_bottom_layout_ptz, root, attachToRoot, component);
  }

  /**
   * Expects view to be the root of an already inflated gun_ball_bottom_layout_ptz tree, and no
   * inflation takes place.
   */
  public static GunBallBottomLayoutPtzBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GunBallBottomLayoutPtzBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding. The layout id selects
    // which concrete binding is created for the view.
    return (GunBallBottomLayoutPtzBinding)bind(component, view, R.layout.gun_ball_bottom_layout_ptz);
  }
}
