/*
 * Holds typed references to the views of the video encode screen. These are two matching groups of
 * main-stream and sub-stream setting views, a save button, a loading spinner and the binding of an
 * included toolbar. Every static inflate and bind overload ends in a ViewDataBinding call keyed by
 * R.layout.activity_video_encode. The non-deprecated overloads only add
 * DataBindingUtil.getDefaultComponent() before delegating. The concrete subclass finds the views
 * and passes them to the constructor, which only stores them.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.editext.SjLineEdit;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.sevenheaven.segmentcontrol.SegmentControl;

import deadline.statebutton.StateButton;

/**
 * Abstract, so it cannot be created directly; instances come from the static inflate and bind
 * methods, which return the subclass the data binding library picks for this layout.
 */
public abstract class ActivityVideoEncodeBinding extends ViewDataBinding {
  @NonNull
  public final StateButton btnSave;

  @NonNull
  public final LinearLayout idMainStreamSettingsLayout;

  @NonNull
  public final LinearLayout idSubStreamSettingsLayout;

  /**
   * A nested binding rather than a View; the toolbar's own views are reached through this object.
   */
  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  @NonNull
  public final SjLineEdit leMainBitRateControl;

  @NonNull
  public final SjLineEdit leMainCodec;

  @NonNull
  public final SjLineEdit leMainResolution;

  /**
   * The main and sub groups mirror each other field for field: codec, resolution, bit rate
   * control, custom bitrate, frame rate and the range labels.
   */
  @NonNull
  public final SjLineEdit leMainStreamCustomBitrate;

  @NonNull
  public final SjLineEdit leMainStreamFramerate;

  @NonNull
  public final SjLineEdit leSubBitRateControl;

  @NonNull
  public final SjLineEdit leSubCodec;

  @NonNull
  public final SjLineEdit leSubResolution;

  @NonNull
  public final SjLineEdit leSubStreamCustomBitrate;

  @NonNull
  public final SjLineEdit leSubStreamFramerate;

  @NonNull
  public final LinearLayout mainCustomBitrateLayout;

  @NonNull
  public final TextView mainStreamBitrateRange;

  @NonNull
  public final TextView mainStreamFramerateRange;

  @NonNull
  public final SegmentControl mainStreamQualityListView;

  @NonNull
  public final LinearLayout subCustomBitrateLayout;

  @NonNull
  public final TextView subStreamBitrateRange;

  @NonNull
  public final TextView subStreamFramerateRange;

  @NonNull
  public final SegmentControl subStreamQualityListView;

  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * Views arrive already found and cast, in field-name order rather than layout order; for example
   * btnSave is the first argument although the subclass reads it from slot 22 of its lookup array.
   */
  public ActivityVideoEncodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StateButton btnSave, LinearLayout idMainStreamSettingsLayout,
      LinearLayout idSubStreamSettingsLayout, ToolbarNormalBinding idToolbarNormal,
      SjLineEdit leMainBitRateControl, SjLineEdit leMainCodec, SjLineEdit leMainResolution,
      SjLineEdit leMainStreamCustomBitrate, SjLineEdit leMainStreamFramerate,
      SjLineEdit leSubBitRateControl, SjLineEdit leSubCodec, SjLineEdit leSubResolution,
      SjLineEdit leSubStreamCustomBitrate, SjLineEdit leSubStreamFramerate,
      LinearLayout mainCustomBitrateLayout, TextView mainStreamBitrateRange,
      TextView mainStreamFramerateRange, SegmentControl mainStreamQualityListView,
      LinearLayout subCustomBitrateLayout, TextView subStreamBitrateRange,
      TextView subStreamFramerateRange, SegmentControl subStreamQualityListView,
      LoadingSpinView waitSpinView) {
    // Must run first; _localFieldCount tells the base class how many observed local fields to
    // track.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSave = btnSave;
    this.idMainStreamSettingsLayout = idMainStreamSettingsLayout;
    this.idSubStreamSettingsLayout = idSubStreamSettingsLayout;
    this.idToolbarNormal = idToolbarNormal;
    this.leMainBitRateControl = leMainBitRateControl;
    this.leMainCodec = leMainCodec;
    this.leMainResolution = leMainResolution;
    this.leMainStreamCustomBitrate = leMainStreamCustomBitrate;
    this.leMainStreamFramerate = leMainStreamFramerate;
    this.leSubBitRateControl = leSubBitRateControl;
    this.leSubCodec = leSubCodec;
    this.leSubResolution = leSubResolution;
    this.leSubStreamCustomBitrate = leSubStreamCustomBitrate;
    this.leSubStreamFramerate = leSubStreamFramerate;
    this.mainCustomBitrateLayout = mainCustomBitrateLayout;
    this.mainStreamBitrateRange = mainStreamBitrateRange;
    this.mainStreamFramerateRange = mainStreamFramerateRange;
    this.mainStreamQualityListView = mainStreamQualityListView;
    this.subCustomBitrateLayout = subCustomBitrateLayout;
    this.subStreamBitrateRange = subStreamBitrateRange;
    this.subStreamFramerateRange = subStreamFramerateRange;
    this.subStreamQualityListView = subStreamQualityListView;
    this.waitSpinView = waitSpinView;
  }

  /**
   * With attachToRoot false the new view is not added to root, though root can still supply layout
   * parameters; root and component may be null.
   */
  @Deprecated
  public static ActivityVideoEncodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoEncodeBinding>inflateInternal(inflater,
        R.layout.activity_video_encode, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityVideoEncodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view gets no parent layout parameters until it is added
    // somewhere.
    return ViewDataBinding.<ActivityVideoEncodeBinding>inflateInternal(inflater, R.layout.activity_video_encode, null, false, component);
  }

  public static ActivityVideoEncodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoEncodeBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view instead of inflating; the cast requires view to be the root
    // of an activity_video_encode layout.
    return (ActivityVideoEncodeBinding)bind(component, view, R.layout.activity_video_encode);
  }

  public static ActivityVideoEncodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Like the other non-deprecated entry points, this only supplies the default component and
    // defers to a deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityVideoEncodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}
