/*
 * Declares the typed view holder for the activity_region_draw3 layout: fifteen public final
 * references, one of them the nested toolbar binding, each set once by a subclass through the
 * constructor. The bind and inflate overloads without a component fetch DataBindingUtil's default
 * component and forward to the deprecated overloads. Those call ViewDataBinding.bind or
 * inflateInternal with R.layout.activity_region_draw3 and cast the result. Callers get either a
 * binding over an existing view tree (bind) or one over a freshly inflated tree (inflate).
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.live_player_lt.view.LtCommonPlayerView;
import com.bravavio.ac18pro.view.live_player_view.LivePlayerView;
import com.bravavio.ac18pro.view.pd_area_view.RegularPolygonShapeView;
import com.google.android.material.button.MaterialButton;
import com.suke.widget.SwitchButton;

import ua.polohalo.zoomabletextureview.ZoomableTextureView;

/**
 * Abstract: it only holds references, and a subclass supplies the slot mapping and the rebind
 * logic.
 */
public abstract class ActivityRegionDraw3Binding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnClearLines;

  @NonNull
  public final RegularPolygonShapeView drawAreaView0;

  @NonNull
  public final LinearLayout drawHumanRectLayout;

  @NonNull
  public final LinearLayout layoutBufferingTip;

  @NonNull
  public final LinearLayout llShape03;

  @NonNull
  public final LinearLayout llShape04;

  @NonNull
  public final LinearLayout llShape05;

  @NonNull
  public final RelativeLayout rlDrawRectArea;

  @NonNull
  public final SwitchButton sbDrawHumanRect;

  @NonNull
  public final SwitchButton sbEnableDrawRect;

  @NonNull
  public final TextView tipDrawLines;

  /**
   * Not a view but the binding of the included toolbar_normal layout, so its views are reached
   * through it.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final LivePlayerView videoPlayerFrag;

  @NonNull
  public final LtCommonPlayerView videoPlayerFragLt;

  @NonNull
  public final ZoomableTextureView zoomAbleTextureView;

  /**
   * _localFieldCount tells the superclass how many observed fields to track. The views come in
   * alphabetical field order, not layout order, so a subclass must pass them in exactly this
   * sequence or the typed fields get the wrong views.
   */
  public ActivityRegionDraw3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnClearLines, RegularPolygonShapeView drawAreaView0,
      LinearLayout drawHumanRectLayout, LinearLayout layoutBufferingTip, LinearLayout llShape03,
      LinearLayout llShape04, LinearLayout llShape05, RelativeLayout rlDrawRectArea,
      SwitchButton sbDrawHumanRect, SwitchButton sbEnableDrawRect, TextView tipDrawLines,
      ToolbarNormalBinding toolbar, LivePlayerView videoPlayerFrag,
      LtCommonPlayerView videoPlayerFragLt, ZoomableTextureView zoomAbleTextureView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearLines = btnClearLines;
    this.drawAreaView0 = drawAreaView0;
    this.drawHumanRectLayout = drawHumanRectLayout;
    this.layoutBufferingTip = layoutBufferingTip;
    this.llShape03 = llShape03;
    this.llShape04 = llShape04;
    this.llShape05 = llShape05;
    this.rlDrawRectArea = rlDrawRectArea;
    this.sbDrawHumanRect = sbDrawHumanRect;
    this.sbEnableDrawRect = sbEnableDrawRect;
    this.tipDrawLines = tipDrawLines;
    this.toolbar = toolbar;
    this.videoPlayerFrag = videoPlayerFrag;
    this.videoPlayerFragLt = videoPlayerFragLt;
    this.zoomAbleTextureView = zoomAbleTextureView;
  }

  /**
   * Binds an already inflated view tree with the default component.
   */
  public static ActivityRegionDraw3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Uses the default component; root and attachToRoot behave as they do for
   * LayoutInflater.inflate.
   */
  @NonNull
  public static ActivityRegionDraw3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload with an explicit component that the bind(View) overload routes through; the
   * superclass result is cast to this type.
   */
  @Deprecated
  public static ActivityRegionDraw3Binding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityRegionDraw3Binding)bind(component, view, R.layout.activity_region_draw3);
  }

  /**
   * Inflates activity_region_draw3 through inflateInternal and casts the result to this type.
   */
  @Deprecated
  @NonNull
  public static ActivityRegionDraw3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityRegionDraw3Binding)inflateInternal(inflater, R.layout.activity_region_draw3, root, attachToRoot, component);
  }

  /**
   * Same as inflating with a null parent and attachToRoot false, using the default component.
   */
  @NonNull
  public static ActivityRegionDraw3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A null root with false means no parent layout params are applied and the tree is not attached
   * anywhere.
   */
  @Deprecated
  @NonNull
  public static ActivityRegionDraw3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityRegionDraw3Binding)inflateInternal(inflater, R.layout.activity_region_draw3, null, false, component);
  }
}
