/*
 * Declares the typed view holder for the activity_region_draw layout: nine public final
 * references, including the nested toolbar binding and a PDAreaView drawing area. A subclass
 * passes the views in through the constructor, which stores each one once. The static bind and
 * inflate entry points either use DataBindingUtil's default component or take one explicitly. They
 * resolve to ViewDataBinding.bind or inflateInternal with R.layout.activity_region_draw and cast
 * the result to this type.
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
import com.bravavio.ac18pro.view.live_player_view.LivePlayerView;
import com.bravavio.ac18pro.view.pd_area_view.PDAreaView;
import com.google.android.material.button.MaterialButton;
import com.suke.widget.SwitchButton;

/**
 * Holds references only; binding behaviour comes from a subclass.
 */
public abstract class ActivityRegionDrawBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnClearLines;

  @NonNull
  public final PDAreaView drawAreaView0;

  @NonNull
  public final LinearLayout drawHumanRectLayout;

  @NonNull
  public final RelativeLayout rlDrawRectArea;

  @NonNull
  public final SwitchButton sbDrawHumanRect;

  @NonNull
  public final SwitchButton sbEnableDrawRect;

  @NonNull
  public final TextView tipDrawLines;

  /**
   * The binding of the included toolbar_normal layout rather than a view.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final LivePlayerView videoPlayerFrag;

  /**
   * Views come in alphabetical order of their field names, which a subclass must match exactly.
   */
  public ActivityRegionDrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnClearLines, PDAreaView drawAreaView0, LinearLayout drawHumanRectLayout,
      RelativeLayout rlDrawRectArea, SwitchButton sbDrawHumanRect, SwitchButton sbEnableDrawRect,
      TextView tipDrawLines, ToolbarNormalBinding toolbar, LivePlayerView videoPlayerFrag) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearLines = btnClearLines;
    this.drawAreaView0 = drawAreaView0;
    this.drawHumanRectLayout = drawHumanRectLayout;
    this.rlDrawRectArea = rlDrawRectArea;
    this.sbDrawHumanRect = sbDrawHumanRect;
    this.sbEnableDrawRect = sbEnableDrawRect;
    this.tipDrawLines = tipDrawLines;
    this.toolbar = toolbar;
    this.videoPlayerFrag = videoPlayerFrag;
  }

  /**
   * Wraps an existing view tree, using the default component.
   */
  public static ActivityRegionDrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with the default component; root and attachToRoot follow LayoutInflater semantics.
   */
  @NonNull
  public static ActivityRegionDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component bind that the one-argument bind uses; the result is cast to this type.
   */
  @Deprecated
  public static ActivityRegionDrawBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityRegionDrawBinding)bind(component, view, R.layout.activity_region_draw);
  }

  /**
   * Inflates activity_region_draw via inflateInternal with the given parent settings.
   */
  @Deprecated
  @NonNull
  public static ActivityRegionDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityRegionDrawBinding)inflateInternal(inflater, R.layout.activity_region_draw, root, attachToRoot, component);
  }

  /**
   * Shortcut for inflating with no parent and the default component.
   */
  @NonNull
  public static ActivityRegionDrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes a null root and false, so the tree is neither attached nor given parent layout params.
   */
  @Deprecated
  @NonNull
  public static ActivityRegionDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityRegionDrawBinding)inflateInternal(inflater, R.layout.activity_region_draw, null, false, component);
  }
}
