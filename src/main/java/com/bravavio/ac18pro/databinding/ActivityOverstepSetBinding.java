/*
 * Declares the view-holding type for the activity_overstep_set layout, with 42 public final
 * fields: 41 views and the included toolbar binding. The constructor stores each argument once, so
 * the fields keep pointing at the same views for the life of the binding. The inflate overloads
 * and bind all reach ViewDataBinding with this layout id. The instance they return is the concrete
 * subclass that cast the views into the constructor's parameter order.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.live_player_view.LivePlayerView;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.bravavio.ac18pro.view.stepover.BoundaryLineView;
import com.bravavio.ac18pro.view.tabs.CustomTabsLayout;
import com.google.android.material.button.MaterialButton;
import com.suke.widget.SwitchButton;
import com.xw.repo.BubbleSeekBar;

public abstract class ActivityOverstepSetBinding extends ViewDataBinding {
  /**
   * Four fields use the MaterialButton type (addTimeFrag, btnChangeAudio, btnClearLines, btnOk),
   * while three others are plain Buttons. The declared type decides which methods callers can use
   * without a cast.
   */
  @NonNull
  public final MaterialButton addTimeFrag;

  @NonNull
  public final BoundaryLineView boundaryLineView;

  @NonNull
  public final Button btnAddLine;

  @NonNull
  public final MaterialButton btnChangeAudio;

  @NonNull
  public final Button btnChangeDirection;

  @NonNull
  public final MaterialButton btnClearLines;

  @NonNull
  public final Button btnDeleteBoundLine;

  @NonNull
  public final MaterialButton btnOk;

  /**
   * The three checkboxes are only exposed here; the binding neither reads nor sets their checked
   * state.
   */
  @NonNull
  public final CheckBox cbCar;

  @NonNull
  public final CheckBox cbHuman;

  @NonNull
  public final CheckBox cbNoCar;

  @NonNull
  public final LinearLayout changeTimeTrackLayout;

  @NonNull
  public final LinearLayout drawHumanRectLayout;

  @NonNull
  public final RelativeLayout flexibleTimeSegment;

  @NonNull
  public final LinearLayout idInputGroup;

  @NonNull
  public final LinearLayout idTimeFragsContainer;

  @NonNull
  public final ImageView ivTimeSegment;

  @NonNull
  public final LinearLayout llAudioDayNight;

  @NonNull
  public final LinearLayout llAudioUpload;

  /**
   * A BubbleSeekBar, separate from the tvSensitivity TextView field; the binding does not link the
   * two.
   */
  @NonNull
  public final BubbleSeekBar mdSenseSeekBar;

  @NonNull
  public final RelativeLayout rlDrawRectArea;

  @NonNull
  public final SwitchButton sbChangeTrack;

  @NonNull
  public final SwitchButton sbDrawRectEnable;

  @NonNull
  public final SwitchButton sbDrawTargetEnable;

  @NonNull
  public final SwitchButton sbEnableAudioDay;

  @NonNull
  public final SwitchButton sbEnableAudioNight;

  /**
   * sbEnableDay, sbEnableDayStep, sbEnableNight and sbEnableNightStep are four distinct views.
   * Only the constructor's parameter order keeps each name tied to its own view.
   */
  @NonNull
  public final SwitchButton sbEnableDay;

  @NonNull
  public final SwitchButton sbEnableDayStep;

  @NonNull
  public final SwitchButton sbEnableNight;

  @NonNull
  public final SwitchButton sbEnableNightStep;

  @NonNull
  public final SwitchButton sbLightTwinkleEnable;

  @NonNull
  public final SwitchButton sbNotifyAlarmServerEnable;

  @NonNull
  public final SwitchButton sbTrackHuman;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final CustomTabsLayout tabsLayout;

  @NonNull
  public final TextView tipDrawLines;

  /**
   * The included toolbar's binding, not a view; its own fields give access to the toolbar's views.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final LinearLayout trackHumanLayout;

  @NonNull
  public final TextView tvSensitivity;

  @NonNull
  public final LivePlayerView videoPlayerFrag;

  /**
   * Declared as LoadingSpinView, so callers reach its own methods without casting.
   */
  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * Parameters follow alphabetical field order. There are twelve SwitchButtons, four
   * MaterialButtons, three Buttons, three CheckBoxes and several LinearLayouts of the same type. A
   * subclass that swaps two same-typed arguments still compiles but binds the wrong view; for
   * example, passing sbEnableNight's view as sbEnableDay silently crosses the two.
   */
  public ActivityOverstepSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton addTimeFrag, BoundaryLineView boundaryLineView, Button btnAddLine,
      MaterialButton btnChangeAudio, Button btnChangeDirection, MaterialButton btnClearLines,
      Button btnDeleteBoundLine, MaterialButton btnOk, CheckBox cbCar, CheckBox cbHuman,
      CheckBox cbNoCar, LinearLayout changeTimeTrackLayout, LinearLayout drawHumanRectLayout,
      RelativeLayout flexibleTimeSegment, LinearLayout idInputGroup,
      LinearLayout idTimeFragsContainer, ImageView ivTimeSegment, LinearLayout llAudioDayNight,
      LinearLayout llAudioUpload, BubbleSeekBar mdSenseSeekBar, RelativeLayout rlDrawRectArea,
      SwitchButton sbChangeTrack, SwitchButton sbDrawRectEnable, SwitchButton sbDrawTargetEnable,
      SwitchButton sbEnableAudioDay, SwitchButton sbEnableAudioNight, SwitchButton sbEnableDay,
      SwitchButton sbEnableDayStep, SwitchButton sbEnableNight, SwitchButton sbEnableNightStep,
      SwitchButton sbLightTwinkleEnable, SwitchButton sbNotifyAlarmServerEnable,
      SwitchButton sbTrackHuman, ScrollView scrollContainer, CustomTabsLayout tabsLayout,
      TextView tipDrawLines, ToolbarNormalBinding toolbar, RelativeLayout topBar,
      LinearLayout trackHumanLayout, TextView tvSensitivity, LivePlayerView videoPlayerFrag,
      LoadingSpinView waitSpinView) {
    // _localFieldCount sizes the base class's table of observed fields, before any field here is
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.addTimeFrag = addTimeFrag;
    this.boundaryLineView = boundaryLineView;
    this.btnAddLine = btnAddLine;
    this.btnChangeAudio = btnChangeAudio;
    this.btnChangeDirection = btnChangeDirection;
    this.btnClearLines = btnClearLines;
    this.btnDeleteBoundLine = btnDeleteBoundLine;
    this.btnOk = btnOk;
    this.cbCar = cbCar;
    this.cbHuman = cbHuman;
    this.cbNoCar = cbNoCar;
    this.changeTimeTrackLayout = changeTimeTrackLayout;
    this.drawHumanRectLayout = drawHumanRectLayout;
    this.flexibleTimeSegment = flexibleTimeSegment;
    this.idInputGroup = idInputGroup;
    this.idTimeFragsContainer = idTimeFragsContainer;
    this.ivTimeSegment = ivTimeSegment;
    this.llAudioDayNight = llAudioDayNight;
    this.llAudioUpload = llAudioUpload;
    this.mdSenseSeekBar = mdSenseSeekBar;
    this.rlDrawRectArea = rlDrawRectArea;
    this.sbChangeTrack = sbChangeTrack;
    this.sbDrawRectEnable = sbDrawRectEnable;
    this.sbDrawTargetEnable = sbDrawTargetEnable;
    this.sbEnableAudioDay = sbEnableAudioDay;
    this.sbEnableAudioNight = sbEnableAudioNight;
    this.sbEnableDay = sbEnableDay;
    this.sbEnableDayStep = sbEnableDayStep;
    this.sbEnableNight = sbEnableNight;
    this.sbEnableNightStep = sbEnableNightStep;
    this.sbLightTwinkleEnable = sbLightTwinkleEnable;
    this.sbNotifyAlarmServerEnable = sbNotifyAlarmServerEnable;
    this.sbTrackHuman = sbTrackHuman;
    this.scrollContainer = scrollContainer;
    this.tabsLayout = tabsLayout;
    this.tipDrawLines = tipDrawLines;
    // Stored like the views, but it is a binding object, so its own pending work is separate from
    // these plain view references.
    this.toolbar = toolbar;
    this.topBar = topBar;
    this.trackHumanLayout = trackHumanLayout;
    this.tvSensitivity = tvSensitivity;
    this.videoPlayerFrag = videoPlayerFrag;
    this.waitSpinView = waitSpinView;
  }

  @NonNull
  public static ActivityOverstepSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOverstepSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityOverstepSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With root given and attachToRoot false, root only supplies layout parameters; the binding
    // still wraps the new tree.
    return ViewDataBinding.<ActivityOverstepSetBinding>inflateInternal(inflater, R.layout.activity_overstep_set, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityOverstepSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root gets no container layout parameters.
    return ViewDataBinding.<ActivityOverstepSetBinding>inflateInternal(inflater, R.layout.activity_overstep_set, null, false, component);
  }

  public static ActivityOverstepSetBinding bind(@NonNull View view) {
    // view must be the root of an inflated activity_overstep_set layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOverstepSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a general binding for this layout id; the cast narrows it to this
    // class.
    return (ActivityOverstepSetBinding)bind(component, view, R.layout.activity_overstep_set);
  }
}
