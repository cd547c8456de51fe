/*
 * Declares typed, final references to the views of the activity_humandetect_set2 layout, plus the
 * static factories that inflate or bind that layout. A concrete subclass finds each view in the
 * inflated tree and passes it through the constructor, which stores it in the field of the same
 * name; callers then use the fields instead of looking views up. The overloads without a component
 * argument supply DataBindingUtil's default component and delegate to the deprecated overloads.
 * Those call into ViewDataBinding with R.layout.activity_humandetect_set2.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.google.android.material.button.MaterialButton;
import com.suke.widget.SwitchButton;
import com.xw.repo.BubbleSeekBar;

public abstract class ActivityHumandetectSet2Binding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnOk;

  /**
   * This field is a ToolbarNormalBinding, a binding object rather than a View, so the toolbar's
   * views are reached through its fields.
   */
  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  /**
   * The LinearLayout fields from here through llWarningPushSet are only exposed; this class never
   * changes their visibility or contents.
   */
  @NonNull
  public final LinearLayout llAudioFileSet;

  @NonNull
  public final LinearLayout llAudioInterval;

  @NonNull
  public final LinearLayout llAudioTimeSet;

  @NonNull
  public final LinearLayout llAudioTimes;

  @NonNull
  public final LinearLayout llAudioWarningSet;

  @NonNull
  public final LinearLayout llAutoZoom;

  @NonNull
  public final LinearLayout llBasicSet;

  @NonNull
  public final LinearLayout llCarModeSet;

  @NonNull
  public final LinearLayout llDefenceTime;

  @NonNull
  public final LinearLayout llDrawRectSet;

  @NonNull
  public final LinearLayout llElectricVehicleCheck;

  @NonNull
  public final LinearLayout llHumanAutoZoom;

  @NonNull
  public final LinearLayout llLightTwinkle;

  @NonNull
  public final LinearLayout llOpenCarMode;

  @NonNull
  public final LinearLayout llRedBlueLightSet;

  @NonNull
  public final LinearLayout llRedBlueTimeSet;

  @NonNull
  public final LinearLayout llTrackTime;

  @NonNull
  public final LinearLayout llUnMoveNotCheck;

  @NonNull
  public final LinearLayout llWarningPushSet;

  /**
   * BubbleSeekBar views from the com.xw.repo library; no listener or progress is set here, so
   * reading and reacting to their values happens in the code that uses the binding.
   */
  @NonNull
  public final BubbleSeekBar mdSenseSeekBar;

  @NonNull
  public final BubbleSeekBar mdSenseSeekBar1;

  @NonNull
  public final BubbleSeekBar sbCarModeSensitivity;

  @NonNull
  public final BubbleSeekBar sbCarModeSensitivity1;

  /**
   * SwitchButton toggles from the com.suke.widget library; their checked state is not bound here,
   * so callers set and read it themselves.
   */
  @NonNull
  public final SwitchButton sbEnableAudioSet;

  @NonNull
  public final SwitchButton sbEnableAutoZoom;

  @NonNull
  public final SwitchButton sbEnableCarMode;

  @NonNull
  public final SwitchButton sbEnableElectricVehicleCheck;

  @NonNull
  public final SwitchButton sbEnableHumanAutoZoom;

  @NonNull
  public final SwitchButton sbEnableLightTwinkle;

  @NonNull
  public final SwitchButton sbEnableRedBlueLight;

  @NonNull
  public final SwitchButton sbEnableRegionInvade;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final SwitchButton switchUnMoveNotCheck;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * This class binds no text to any of the TextView fields that follow; whatever they show is set
   * by callers.
   */
  @NonNull
  public final TextView tvAudioIntervalChoice;

  @NonNull
  public final TextView tvAudioTimeChoice;

  @NonNull
  public final TextView tvAudioTimesChoice;

  @NonNull
  public final TextView tvCarModeSensitivity;

  @NonNull
  public final TextView tvCarModeSensitivitySeekBarValue;

  @NonNull
  public final TextView tvCarModeSensitivitySeekBarValue1;

  @NonNull
  public final TextView tvCarModeTitle;

  @NonNull
  public final TextView tvDefenceTimeChoice;

  @NonNull
  public final TextView tvLightWarningTitle;

  @NonNull
  public final TextView tvPushTimeChoice;

  @NonNull
  public final TextView tvRedBlueTimeChoice;

  @NonNull
  public final TextView tvSensitivity;

  @NonNull
  public final TextView tvSensitivitySeekBarValue;

  @NonNull
  public final TextView tvSensitivitySeekBarValueDevelop;

  @NonNull
  public final TextView tvTrackTimeChoice;

  /**
   * LoadingSpinView is a view class from this app's view.loading package; the binding only keeps a
   * reference to it.
   */
  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * Parameters come in the same alphabetical order as the fields, and the subclass must pass views
   * in exactly this order. Neighbours of the same type, such as mdSenseSeekBar and
   * mdSenseSeekBar1, would be silently swapped if misordered, because the compiler cannot tell
   * them apart.
   */
  public ActivityHumandetectSet2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnOk, ToolbarNormalBinding idToolbarNormal,
      LinearLayout llAudioFileSet, LinearLayout llAudioInterval, LinearLayout llAudioTimeSet,
      LinearLayout llAudioTimes, LinearLayout llAudioWarningSet, LinearLayout llAutoZoom,
      LinearLayout llBasicSet, LinearLayout llCarModeSet, LinearLayout llDefenceTime,
      LinearLayout llDrawRectSet, LinearLayout llElectricVehicleCheck,
      LinearLayout llHumanAutoZoom, LinearLayout llLightTwinkle, LinearLayout llOpenCarMode,
      LinearLayout llRedBlueLightSet, LinearLayout llRedBlueTimeSet, LinearLayout llTrackTime,
      LinearLayout llUnMoveNotCheck, LinearLayout llWarningPushSet, BubbleSeekBar mdSenseSeekBar,
      BubbleSeekBar mdSenseSeekBar1, BubbleSeekBar sbCarModeSensitivity,
      BubbleSeekBar sbCarModeSensitivity1, SwitchButton sbEnableAudioSet,
      SwitchButton sbEnableAutoZoom, SwitchButton sbEnableCarMode,
      SwitchButton sbEnableElectricVehicleCheck, SwitchButton sbEnableHumanAutoZoom,
      SwitchButton sbEnableLightTwinkle, SwitchButton sbEnableRedBlueLight,
      SwitchButton sbEnableRegionInvade, ScrollView scrollContainer,
      SwitchButton switchUnMoveNotCheck, RelativeLayout topBar, TextView tvAudioIntervalChoice,
      TextView tvAudioTimeChoice, TextView tvAudioTimesChoice, TextView tvCarModeSensitivity,
      TextView tvCarModeSensitivitySeekBarValue, TextView tvCarModeSensitivitySeekBarValue1,
      TextView tvCarModeTitle, TextView tvDefenceTimeChoice, TextView tvLightWarningTitle,
      TextView tvPushTimeChoice, TextView tvRedBlueTimeChoice, TextView tvSensitivity,
      TextView tvSensitivitySeekBarValue, TextView tvSensitivitySeekBarValueDevelop,
      TextView tvTrackTimeChoice, LoadingSpinView waitSpinView) {
    // Hands the component, the root view and the number of observable fields the subclass will
    // track to ViewDataBinding.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument goes to its same-named field as given, with no check.
    this.btnOk = btnOk;
    this.idToolbarNormal = idToolbarNormal;
    this.llAudioFileSet = llAudioFileSet;
    this.llAudioInterval = llAudioInterval;
    this.llAudioTimeSet = llAudioTimeSet;
    this.llAudioTimes = llAudioTimes;
    this.llAudioWarningSet = llAudioWarningSet;
    this.llAutoZoom = llAutoZoom;
    this.llBasicSet = llBasicSet;
    this.llCarModeSet = llCarModeSet;
    this.llDefenceTime = llDefenceTime;
    this.llDrawRectSet = llDrawRectSet;
    this.llElectricVehicleCheck = llElectricVehicleCheck;
    this.llHumanAutoZoom = llHumanAutoZoom;
    this.llLightTwinkle = llLightTwinkle;
    this.llOpenCarMode = llOpenCarMode;
    this.llRedBlueLightSet = llRedBlueLightSet;
    this.llRedBlueTimeSet = llRedBlueTimeSet;
    this.llTrackTime = llTrackTime;
    this.llUnMoveNotCheck = llUnMoveNotCheck;
    this.llWarningPushSet = llWarningPushSet;
    this.mdSenseSeekBar = mdSenseSeekBar;
    this.mdSenseSeekBar1 = mdSenseSeekBar1;
    this.sbCarModeSensitivity = sbCarModeSensitivity;
    this.sbCarModeSensitivity1 = sbCarModeSensitivity1;
    this.sbEnableAudioSet = sbEnableAudioSet;
    this.sbEnableAutoZoom = sbEnableAutoZoom;
    this.sbEnableCarMode = sbEnableCarMode;
    this.sbEnableElectricVehicleCheck = sbEnableElectricVehicleCheck;
    this.sbEnableHumanAutoZoom = sbEnableHumanAutoZoom;
    this.sbEnableLightTwinkle = sbEnableLightTwinkle;
    this.sbEnableRedBlueLight = sbEnableRedBlueLight;
    this.sbEnableRegionInvade = sbEnableRegionInvade;
    this.scrollContainer = scrollContainer;
    this.switchUnMoveNotCheck = switchUnMoveNotCheck;
    this.topBar = topBar;
    this.tvAudioIntervalChoice = tvAudioIntervalChoice;
    this.tvAudioTimeChoice = tvAudioTimeChoice;
    this.tvAudioTimesChoice = tvAudioTimesChoice;
    this.tvCarModeSensitivity = tvCarModeSensitivity;
    this.tvCarModeSensitivitySeekBarValue = tvCarModeSensitivitySeekBarValue;
    this.tvCarModeSensitivitySeekBarValue1 = tvCarModeSensitivitySeekBarValue1;
    this.tvCarModeTitle = tvCarModeTitle;
    this.tvDefenceTimeChoice = tvDefenceTimeChoice;
    this.tvLightWarningTitle = tvLightWarningTitle;
    this.tvPushTimeChoice = tvPushTimeChoice;
    this.tvRedBlueTimeChoice = tvRedBlueTimeChoice;
    this.tvSensitivity = tvSensitivity;
    this.tvSensitivitySeekBarValue = tvSensitivitySeekBarValue;
    this.tvSensitivitySeekBarValueDevelop = tvSensitivitySeekBarValueDevelop;
    this.tvTrackTimeChoice = tvTrackTimeChoice;
    this.waitSpinView = waitSpinView;
  }

  /**
   * Inflates under the given parent. With attachToRoot false, the parent only supplies layout
   * params and the caller must add the root view itself.
   */
  @NonNull
  public static ActivityHumandetectSet2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivityHumandetectSet2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityHumandetectSet2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the overload below. inflateInternal inflates the layout id
   * and returns the binding it creates, typed as this class.
   */
  @NonNull
  @Deprecated
  public static ActivityHumandetectSet2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHumandetectSet2Binding>inflateInternal(inflater, R.layout.activity_humandetect_set2, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityHumandetectSet2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, with a null parent and attachToRoot false.
    return ViewDataBinding.<ActivityHumandetectSet2Binding>inflateInternal(inflater, R.layout.activity_humandetect_set2, null, false, component);
  }

  @Deprecated
  public static ActivityHumandetectSet2Binding bind(@NonNull View view, @Nullable Object component) {
    // Binds through the base class using the layout id; the cast assumes the returned binding was
    // made for activity_humandetect_set2.
    return (ActivityHumandetectSet2Binding)bind(component, view, R.layout.activity_humandetect_set2);
  }
}
