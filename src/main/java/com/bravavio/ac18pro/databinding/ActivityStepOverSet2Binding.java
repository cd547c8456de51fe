/*
 * Holds typed references to the views of the activity_step_over_set2 layout and offers static
 * factories that return this type. Callers get a binding in one of two ways: bind wraps a view
 * tree that is already inflated, and inflate builds the tree from
 * R.layout.activity_step_over_set2. Both cast the ViewDataBinding returned by the base class
 * helpers to this type. The constructor only stores the views it is handed. Finding those views is
 * left to ActivityStepOverSet2BindingImpl, which looks them up and passes them in. Every field is
 * final and set once, so a field keeps pointing at the same view for the life of the binding.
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

/**
 * The class is abstract so that the subclass supplies view lookup and binding execution. Code that
 * drives the screen depends only on these public fields.
 */
public abstract class ActivityStepOverSet2Binding extends ViewDataBinding {
    @NonNull
    public final MaterialButton btnOk;
    @NonNull
    public final ToolbarNormalBinding idToolbarNormal;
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
    public final LinearLayout llHumanAutoZoom;
    @NonNull
    public final LinearLayout llOpenCarMode;
    @NonNull
    public final LinearLayout llRedBlueLightSet;
    @NonNull
    public final LinearLayout llRedBlueTimeSet;
    @NonNull
    public final LinearLayout llWarningPushSet;
    @NonNull
    public final BubbleSeekBar mdSenseSeekBar;
    @NonNull
    public final BubbleSeekBar sbCarModeSensitivity;
    @NonNull
    public final SwitchButton sbEnableAudioSet;
    @NonNull
    public final SwitchButton sbEnableAutoZoom;
    @NonNull
    public final SwitchButton sbEnableCarMode;
    @NonNull
    public final SwitchButton sbEnableHumanAutoZoom;
    @NonNull
    public final SwitchButton sbEnableRedBlueLight;
    @NonNull
    public final SwitchButton sbEnableRegionInvade;
    @NonNull
    public final ScrollView scrollContainer;
    @NonNull
    public final RelativeLayout topBar;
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
    public final TextView tvCarModeTitle;
    @NonNull
    public final TextView tvDefenceTimeChoice;
    @NonNull
    public final TextView tvPushTimeChoice;
    @NonNull
    public final TextView tvRedBlueTimeChoice;
    @NonNull
    public final TextView tvSensitivity;
    @NonNull
    public final LoadingSpinView waitSpinView;

    /**
     * Each view passed in is stored in its matching field. The argument order must match the order
     * in which the subclass passes its cast array entries. Many parameters share a type, such as
     * the fifteen LinearLayouts, so swapping two of them still compiles but points a field at the
     * wrong view. _localFieldCount tells the base class how many observed local fields to track;
     * the subclass passes 1, for the toolbar binding.
     */
    public ActivityStepOverSet2Binding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton btnOk, ToolbarNormalBinding idToolbarNormal, LinearLayout llAudioFileSet,
        LinearLayout llAudioInterval, LinearLayout llAudioTimeSet, LinearLayout llAudioTimes,
        LinearLayout llAudioWarningSet, LinearLayout llAutoZoom, LinearLayout llBasicSet,
        LinearLayout llCarModeSet, LinearLayout llDefenceTime, LinearLayout llDrawRectSet,
        LinearLayout llHumanAutoZoom, LinearLayout llOpenCarMode, LinearLayout llRedBlueLightSet,
        LinearLayout llRedBlueTimeSet, LinearLayout llWarningPushSet, BubbleSeekBar mdSenseSeekBar,
        BubbleSeekBar sbCarModeSensitivity, SwitchButton sbEnableAudioSet, SwitchButton sbEnableAutoZoom,
        SwitchButton sbEnableCarMode, SwitchButton sbEnableHumanAutoZoom, SwitchButton sbEnableRedBlueLight,
        SwitchButton sbEnableRegionInvade, ScrollView scrollContainer, RelativeLayout topBar,
        TextView tvAudioIntervalChoice, TextView tvAudioTimeChoice, TextView tvAudioTimesChoice,
        TextView tvCarModeSensitivity, TextView tvCarModeSensitivitySeekBarValue, TextView tvCarModeTitle,
        TextView tvDefenceTimeChoice, TextView tvPushTimeChoice, TextView tvRedBlueTimeChoice,
        TextView tvSensitivity, LoadingSpinView waitSpinView) {
        super(_bindingComponent, _root, _localFieldCount);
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
        this.llHumanAutoZoom = llHumanAutoZoom;
        this.llOpenCarMode = llOpenCarMode;
        this.llRedBlueLightSet = llRedBlueLightSet;
        this.llRedBlueTimeSet = llRedBlueTimeSet;
        this.llWarningPushSet = llWarningPushSet;
        this.mdSenseSeekBar = mdSenseSeekBar;
        this.sbCarModeSensitivity = sbCarModeSensitivity;
        this.sbEnableAudioSet = sbEnableAudioSet;
        this.sbEnableAutoZoom = sbEnableAutoZoom;
        this.sbEnableCarMode = sbEnableCarMode;
        this.sbEnableHumanAutoZoom = sbEnableHumanAutoZoom;
        this.sbEnableRedBlueLight = sbEnableRedBlueLight;
        this.sbEnableRegionInvade = sbEnableRegionInvade;
        this.scrollContainer = scrollContainer;
        this.topBar = topBar;
        this.tvAudioIntervalChoice = tvAudioIntervalChoice;
        this.tvAudioTimeChoice = tvAudioTimeChoice;
        this.tvAudioTimesChoice = tvAudioTimesChoice;
        this.tvCarModeSensitivity = tvCarModeSensitivity;
        this.tvCarModeSensitivitySeekBarValue = tvCarModeSensitivitySeekBarValue;
        this.tvCarModeTitle = tvCarModeTitle;
        this.tvDefenceTimeChoice = tvDefenceTimeChoice;
        this.tvPushTimeChoice = tvPushTimeChoice;
        this.tvRedBlueTimeChoice = tvRedBlueTimeChoice;
        this.tvSensitivity = tvSensitivity;
        this.waitSpinView = waitSpinView;
    }

    /**
     * Wraps an already inflated tree of this layout using DataBindingUtil's app-wide default
     * component, which is null unless one has been set.
     */
    public static ActivityStepOverSet2Binding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityStepOverSet2Binding bind(@NonNull View view,
        @Nullable Object bindingComponent) {
        // The base class helper produces the binding for the layout id given here, and the cast
        // relies on that id selecting this binding type.
        return (ActivityStepOverSet2Binding)bind(bindingComponent, view, R.layout.activity_step_over_set2);
    }

    @NonNull
    public static ActivityStepOverSet2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the default component; root and attachToRoot keep the meaning they have in
        // LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityStepOverSet2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the layout params on the XML root are
        // not resolved against a parent, and the caller must attach the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityStepOverSet2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal inflates R.layout.activity_step_over_set2 and binds the new tree in one
        // step, so the returned fields already point at the fresh views.
        return (ActivityStepOverSet2Binding)inflateInternal(inflater, R.layout.activity_step_over_set2, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityStepOverSet2Binding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // Behaves like the four-argument overload called with a null root and attachToRoot false.
        return (ActivityStepOverSet2Binding)inflateInternal(inflater, R.layout.activity_step_over_set2, null, false, bindingComponent);
    }
}
