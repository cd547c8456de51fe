/*
 * Declares the view-holding type for the activity_over_step_draw layout. Each view with an id,
 * plus the included toolbar's binding, is a public final field set once in the constructor.
 * Callers get an instance through the inflate overloads or bind. Every path ends in
 * ViewDataBinding with this layout's id, and the object returned is the concrete subclass that
 * filled these fields.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.live_player_lt.view.LtCommonPlayerView;
import com.bravavio.ac18pro.view.live_player_view.LivePlayerView;
import com.bravavio.ac18pro.view.stepover.BoundaryLineView;
import com.suke.widget.SwitchButton;

import ua.polohalo.zoomabletextureview.ZoomableTextureView;

public abstract class ActivityOverStepDrawBinding extends ViewDataBinding {
  @NonNull
  public final BoundaryLineView boundaryLineView;

  @NonNull
  public final Button btnAddLine;

  @NonNull
  public final Button btnChangeDirection;

  @NonNull
  public final Button btnDeleteBoundLine;

  @NonNull
  public final LinearLayout drawHumanRectLayout;

  @NonNull
  public final LinearLayout layoutBufferingTip;

  @NonNull
  public final RelativeLayout rlDrawRectArea;

  @NonNull
  public final SwitchButton sbDrawHumanRect;

  @NonNull
  public final SwitchButton sbEnableDrawRect;

  /**
   * Holds the included toolbar's own binding rather than a view, so the toolbar's views are
   * reached through it.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final AppCompatTextView tvAlarmDate;

  @NonNull
  public final LivePlayerView videoPlayerFrag;

  @NonNull
  public final LtCommonPlayerView videoPlayerFragLt;

  @NonNull
  public final ZoomableTextureView zoomAbleTextureView;

  /**
   * Parameters come in alphabetical field order, not layout order. Three Buttons and two
   * SwitchButtons share types, so swapping two of them still compiles but wires the wrong view to
   * a field.
   */
  public ActivityOverStepDrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BoundaryLineView boundaryLineView, Button btnAddLine, Button btnChangeDirection,
      Button btnDeleteBoundLine, LinearLayout drawHumanRectLayout,
      LinearLayout layoutBufferingTip, RelativeLayout rlDrawRectArea, SwitchButton sbDrawHumanRect,
      SwitchButton sbEnableDrawRect, ToolbarNormalBinding toolbar, AppCompatTextView tvAlarmDate,
      LivePlayerView videoPlayerFrag, LtCommonPlayerView videoPlayerFragLt,
      ZoomableTextureView zoomAbleTextureView) {
    // _localFieldCount sizes the base class's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.boundaryLineView = boundaryLineView;
    this.btnAddLine = btnAddLine;
    this.btnChangeDirection = btnChangeDirection;
    this.btnDeleteBoundLine = btnDeleteBoundLine;
    this.drawHumanRectLayout = drawHumanRectLayout;
    this.layoutBufferingTip = layoutBufferingTip;
    this.rlDrawRectArea = rlDrawRectArea;
    this.sbDrawHumanRect = sbDrawHumanRect;
    this.sbEnableDrawRect = sbEnableDrawRect;
    this.toolbar = toolbar;
    this.tvAlarmDate = tvAlarmDate;
    this.videoPlayerFrag = videoPlayerFrag;
    this.videoPlayerFragLt = videoPlayerFragLt;
    this.zoomAbleTextureView = zoomAbleTextureView;
  }

  @NonNull
  public static ActivityOverStepDrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and continues to the overload that has no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOverStepDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOverStepDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters; the
    // returned binding still holds the newly inflated tree.
    return ViewDataBinding.<ActivityOverStepDrawBinding>inflateInternal(inflater, R.layout.activity_over_step_draw, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOverStepDrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<ActivityOverStepDrawBinding>inflateInternal(inflater, R.layout.activity_over_step_draw, null, false, component);
  }

  public static ActivityOverStepDrawBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_over_step_draw layout so its slots can be
    // found.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOverStepDrawBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding for this layout id; the cast narrows it to this
    // type.
    return (ActivityOverStepDrawBinding)bind(component, view, R.layout.activity_over_step_draw);
  }
}
