/*
 * Holds typed references for the activity_custom_alarm_voice layout: 23 views and one nested
 * ToolbarNormalBinding for an included toolbar layout. An instance comes from inflate, which
 * builds the tree from the layout resource, or from bind, which wraps a tree that is already
 * inflated. The constructor stores each reference once and nothing reassigns them. The overloads
 * that take no component supply DataBindingUtil's default and call the full ones, so every path
 * uses R.layout.activity_custom_alarm_voice.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

import io.github.renmevex.lineartimer.LinearTimerView;

public abstract class ActivityCustomAlarmVoiceBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnListen;

  @NonNull
  public final TextView btnListen1;

  @NonNull
  public final TextView btnUpload;

  @NonNull
  public final TextView btnUpload1;

  @NonNull
  public final ConstraintLayout clRecordVoice;

  @NonNull
  public final ConstraintLayout clText2Voice;

  @NonNull
  public final EditText etInputVoiceText;

  @NonNull
  public final ImageView ivTalk;

  /**
   * The widget class comes from the external lineartimer library, not from the Android framework.
   */
  @NonNull
  public final LinearTimerView linearTimer;

  @NonNull
  public final LinearLayoutCompat llLayoutRecordVoice;

  @NonNull
  public final LinearLayoutCompat llLayoutText2Voice;

  @NonNull
  public final LinearLayoutCompat llReset;

  @NonNull
  public final LinearLayoutCompat llReset1;

  @NonNull
  public final LinearLayout llSetTabBar;

  @NonNull
  public final LinearLayoutCompat llShowInputText;

  /**
   * The two radio buttons are separate fields; no RadioGroup is exposed, so any group that keeps
   * them exclusive lives only in the layout.
   */
  @NonNull
  public final RadioButton rbBoyVoice;

  @NonNull
  public final RadioButton rbGirlVoice;

  @NonNull
  public final AppCompatSpinner spinnerVoiceList;

  /**
   * This is the framework Chronometer, separate from linearTimer above.
   */
  @NonNull
  public final Chronometer timer;

  /**
   * This is a binding for an included layout, not a View, so its views are reached through its own
   * fields.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final TextView tvTempTab1;

  @NonNull
  public final TextView tvTempTab2;

  /**
   * These two are plain Views, so only View methods such as setVisibility or setBackgroundColor
   * apply to them without a cast.
   */
  @NonNull
  public final View viewBottomLineRecord;

  @NonNull
  public final View viewBottomLineText2Voice;

  /**
   * There are 24 positional parameters in alphabetical field order. Many share a type (four
   * TextViews, five LinearLayoutCompats, two ConstraintLayouts, two RadioButtons), so passing two
   * of them in the wrong order still compiles and silently binds the wrong view.
   */
  public ActivityCustomAlarmVoiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView btnListen, TextView btnListen1, TextView btnUpload,
      TextView btnUpload1, ConstraintLayout clRecordVoice, ConstraintLayout clText2Voice,
      EditText etInputVoiceText, ImageView ivTalk, LinearTimerView linearTimer,
      LinearLayoutCompat llLayoutRecordVoice, LinearLayoutCompat llLayoutText2Voice,
      LinearLayoutCompat llReset, LinearLayoutCompat llReset1, LinearLayout llSetTabBar,
      LinearLayoutCompat llShowInputText, RadioButton rbBoyVoice, RadioButton rbGirlVoice,
      AppCompatSpinner spinnerVoiceList, Chronometer timer, ToolbarNormalBinding toolbar,
      TextView tvTempTab1, TextView tvTempTab2, View viewBottomLineRecord,
      View viewBottomLineText2Voice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnListen = btnListen;
    this.btnListen1 = btnListen1;
    this.btnUpload = btnUpload;
    this.btnUpload1 = btnUpload1;
    this.clRecordVoice = clRecordVoice;
    this.clText2Voice = clText2Voice;
    this.etInputVoiceText = etInputVoiceText;
    this.ivTalk = ivTalk;
    this.linearTimer = linearTimer;
    this.llLayoutRecordVoice = llLayoutRecordVoice;
    this.llLayoutText2Voice = llLayoutText2Voice;
    this.llReset = llReset;
    this.llReset1 = llReset1;
    this.llSetTabBar = llSetTabBar;
    this.llShowInputText = llShowInputText;
    this.rbBoyVoice = rbBoyVoice;
    this.rbGirlVoice = rbGirlVoice;
    this.spinnerVoiceList = spinnerVoiceList;
    this.timer = timer;
    this.toolbar = toolbar;
    this.tvTempTab1 = tvTempTab1;
    this.tvTempTab2 = tvTempTab2;
    this.viewBottomLineRecord = viewBottomLineRecord;
    this.viewBottomLineText2Voice = viewBottomLineText2Voice;
  }

  @NonNull
  public static ActivityCustomAlarmVoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCustomAlarmVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends layout parameters; with true, the tree is added to
    // it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCustomAlarmVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument is valid only because this layout id maps to this binding class.
    return ViewDataBinding.<ActivityCustomAlarmVoiceBinding>inflateInternal(inflater, R.layout.activity_custom_alarm_voice, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCustomAlarmVoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is equivalent to the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityCustomAlarmVoiceBinding>inflateInternal(inflater, R.layout.activity_custom_alarm_voice, null, false, component);
  }

  public static ActivityCustomAlarmVoiceBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_custom_alarm_voice.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCustomAlarmVoiceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having come from this layout.
    return (ActivityCustomAlarmVoiceBinding)bind(component, view, R.layout.activity_custom_alarm_voice);
  }
}
