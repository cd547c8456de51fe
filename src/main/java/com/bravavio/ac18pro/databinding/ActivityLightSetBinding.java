/*
 * Holds typed references to the views of the activity_light_set layout, so code can reach them
 * without looking up ids. The references cover radio groups and radio buttons, seek bars and their
 * text views, line edits, a switch, a save button, a loading spinner, and the binding of an
 * included toolbar. Each reference is final and is set once by the constructor, which a concrete
 * subclass calls after mapping the inflated views. The static inflate methods create the layout
 * and its binding in one step, and the bind methods wrap a view tree that already exists. The
 * overloads without a component argument pass the default component from DataBindingUtil.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.editext.SjLineEdit;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.google.android.material.button.MaterialButton;
import com.suke.widget.SwitchButton;
import com.xw.repo.BubbleSeekBar;

/**
 * Declared abstract, so every instance is a subclass that supplies all the views to the
 * constructor; the static inflate and bind methods are the usual way to get one.
 */
public abstract class ActivityLightSetBinding extends ViewDataBinding {
    /**
     * Every field is final and assigned exactly once in the constructor, so a view cannot be
     * swapped later; the annotation marks each as never null to callers.
     */
    @NonNull
    public final MaterialButton btnSave;
    @NonNull
    public final TextView closeLightEdit;
    @NonNull
    public final BubbleSeekBar closeLightSenseSeekBar;
    @NonNull
    public final BubbleSeekBar envBrightSeekBar;
    @NonNull
    public final LinearLayout idSettingsGroupContent;
    /**
     * A binding rather than a view: the toolbar's own views are reached through it, and the
     * enclosing binding runs its pending bindings.
     */
    @NonNull
    public final ToolbarNormalBinding idToolbarNormal;
    @NonNull
    public final LinearLayout ircutLedModeLayout;
    @NonNull
    public final RadioButton ivAlwaysClose;
    @NonNull
    public final RadioButton ivAlwaysOpen;
    @NonNull
    public final RadioButton ivAuto;
    @NonNull
    public final RadioButton ivInfraredMode;
    @NonNull
    public final RadioButton ivIntelligentDoubleLight;
    @NonNull
    public final RadioButton ivTiming;
    @NonNull
    public final RadioButton ivWhiteLightMode;
    @NonNull
    public final SjLineEdit leIrcutLedMode;
    @NonNull
    public final SjLineEdit leIrcutLedOption;
    @NonNull
    public final SjLineEdit leLedBrightnessDeveloperModel;
    @NonNull
    public final SjLineEdit leLedBrightnessValue;
    @NonNull
    public final LinearLayout ledSwitchLayout;
    @NonNull
    public final LinearLayout llAutoOpenClose;
    @NonNull
    public final LinearLayout llLight;
    @NonNull
    public final LinearLayout llLightSwitch;
    @NonNull
    public final LinearLayout llTimingOpenClose;
    @NonNull
    public final TextView openLightEdit;
    @NonNull
    public final RadioGroup rgChoiceLightMode;
    @NonNull
    public final RadioGroup rgLightOpenTimeMode;
    @NonNull
    public final SwitchButton sbLedSwitch;
    @NonNull
    public final BubbleSeekBar subBrightSenseSeekBar;
    @NonNull
    public final TextView tvCloseLightSenseSeekBarValue;
    @NonNull
    public final TextView tvEnvBrightSeekBarValue;
    @NonNull
    public final TextView tvLedBrightnessRemind;
    @NonNull
    public final TextView tvSubBrightSeekBarValue;
    @NonNull
    public final View viewLine1;
    @NonNull
    public final View viewLine2;
    @NonNull
    public final LoadingSpinView waitSpinView;

    /**
     * Hands the component, the root view and the count of observed local fields to
     * ViewDataBinding, then stores each view. Several parameters share a type (seven RadioButtons,
     * six TextViews), so the compiler cannot catch a swapped argument; the caller's order must
     * match this list exactly.
     */
    public ActivityLightSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton btnSave, TextView closeLightEdit, BubbleSeekBar closeLightSenseSeekBar,
        BubbleSeekBar envBrightSeekBar, LinearLayout idSettingsGroupContent,
        ToolbarNormalBinding idToolbarNormal, LinearLayout ircutLedModeLayout,
        RadioButton ivAlwaysClose, RadioButton ivAlwaysOpen, RadioButton ivAuto,
        RadioButton ivInfraredMode, RadioButton ivIntelligentDoubleLight, RadioButton ivTiming,
        RadioButton ivWhiteLightMode, SjLineEdit leIrcutLedMode, SjLineEdit leIrcutLedOption,
        SjLineEdit leLedBrightnessDeveloperModel, SjLineEdit leLedBrightnessValue,
        LinearLayout ledSwitchLayout, LinearLayout llAutoOpenClose, LinearLayout llLight,
        LinearLayout llLightSwitch, LinearLayout llTimingOpenClose, TextView openLightEdit,
        RadioGroup rgChoiceLightMode, RadioGroup rgLightOpenTimeMode, SwitchButton sbLedSwitch,
        BubbleSeekBar subBrightSenseSeekBar, TextView tvCloseLightSenseSeekBarValue,
        TextView tvEnvBrightSeekBarValue, TextView tvLedBrightnessRemind,
        TextView tvSubBrightSeekBarValue, View viewLine1, View viewLine2,
        LoadingSpinView waitSpinView) {
        // Must come first: ViewDataBinding records the root here and uses _localFieldCount for the
        // number of observable fields it tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnSave = btnSave;
        this.closeLightEdit = closeLightEdit;
        this.closeLightSenseSeekBar = closeLightSenseSeekBar;
        this.envBrightSeekBar = envBrightSeekBar;
        this.idSettingsGroupContent = idSettingsGroupContent;
        this.idToolbarNormal = idToolbarNormal;
        this.ircutLedModeLayout = ircutLedModeLayout;
        this.ivAlwaysClose = ivAlwaysClose;
        this.ivAlwaysOpen = ivAlwaysOpen;
        this.ivAuto = ivAuto;
        this.ivInfraredMode = ivInfraredMode;
        this.ivIntelligentDoubleLight = ivIntelligentDoubleLight;
        this.ivTiming = ivTiming;
        this.ivWhiteLightMode = ivWhiteLightMode;
        this.leIrcutLedMode = leIrcutLedMode;
        this.leIrcutLedOption = leIrcutLedOption;
        this.leLedBrightnessDeveloperModel = leLedBrightnessDeveloperModel;
        this.leLedBrightnessValue = leLedBrightnessValue;
        this.ledSwitchLayout = ledSwitchLayout;
        this.llAutoOpenClose = llAutoOpenClose;
        this.llLight = llLight;
        this.llLightSwitch = llLightSwitch;
        this.llTimingOpenClose = llTimingOpenClose;
        this.openLightEdit = openLightEdit;
        this.rgChoiceLightMode = rgChoiceLightMode;
        this.rgLightOpenTimeMode = rgLightOpenTimeMode;
        this.sbLedSwitch = sbLedSwitch;
        this.subBrightSenseSeekBar = subBrightSenseSeekBar;
        this.tvCloseLightSenseSeekBarValue = tvCloseLightSenseSeekBarValue;
        this.tvEnvBrightSeekBarValue = tvEnvBrightSeekBarValue;
        this.tvLedBrightnessRemind = tvLedBrightnessRemind;
        this.tvSubBrightSeekBarValue = tvSubBrightSeekBarValue;
        this.viewLine1 = viewLine1;
        this.viewLine2 = viewLine2;
        this.waitSpinView = waitSpinView;
    }

    /**
     * Inflates with no parent and no attachment, so the top view gets no layout parameters from a
     * container.
     */
    @NonNull
    public static ActivityLightSetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With a non-null root and attachToRoot true, the new tree is added to root; with attachToRoot
     * false, root only supplies layout parameters for the top view.
     */
    @NonNull
    public static ActivityLightSetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityLightSetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_light_set and returns the binding created for that
        // layout id, cast to this type.
        return ViewDataBinding.<ActivityLightSetBinding>inflateInternal(inflater, R.layout.activity_light_set, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ActivityLightSetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return ViewDataBinding.<ActivityLightSetBinding>inflateInternal(inflater, R.layout.activity_light_set, null, false, component);
    }

    /**
     * Wraps a view that was already inflated from activity_light_set instead of inflating a new
     * tree.
     */
    public static ActivityLightSetBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityLightSetBinding bind(@NonNull View view, @Nullable Object component) {
        // The lookup is keyed on the activity_light_set layout id, and the result is cast down to
        // this abstract type.
        return (ActivityLightSetBinding)bind(component, view, R.layout.activity_light_set);
    }
}
