/*
 * Declares the typed view fields for the activity_record_audio layout and the static ways to
 * obtain them, either by inflating that layout or by binding a view already inflated from it. Each
 * shortcut overload fills in DataBindingUtil's default component and ends in inflateInternal or
 * ViewDataBinding.bind, whose result is cast back to this type.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.LineWaveVoiceView;

public abstract class ActivityRecordAudioBinding extends ViewDataBinding {
  @NonNull
  public final Button btRecord;

  @NonNull
  public final Button btStop;

  /**
   * This is the binding of the included toolbar layout, not a View; the subclass registers it as a
   * child binding.
   */
  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  @NonNull
  public final ImageButton ivMic;

  @NonNull
  public final LineWaveVoiceView lineWaveAnimation;

  @NonNull
  public final Chronometer timer;

  @NonNull
  public final TextView tvSoundSize;

  /**
   * Fields are filled once here and never reassigned; the local field count comes from the
   * subclass.
   */
  public ActivityRecordAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btRecord, Button btStop, ToolbarNormalBinding idToolbarNormal, ImageButton ivMic,
      LineWaveVoiceView lineWaveAnimation, Chronometer timer, TextView tvSoundSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btRecord = btRecord;
    this.btStop = btStop;
    this.idToolbarNormal = idToolbarNormal;
    this.ivMic = ivMic;
    this.lineWaveAnimation = lineWaveAnimation;
    this.timer = timer;
    this.tvSoundSize = tvSoundSize;
  }

  @NonNull
  public static ActivityRecordAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes root and attachToRoot through, so inflation can take layout params from root and can
    // optionally add the view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityRecordAudioBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_record_audio, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityRecordAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityRecordAudioBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_record_audio, null, false, component);
  }

  public static ActivityRecordAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRecordAudioBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view inflated from activity_record_audio; the layout id selects the
    // subclass.
    return (ActivityRecordAudioBinding)bind(component, view, R.layout.activity_record_audio);
  }
}
