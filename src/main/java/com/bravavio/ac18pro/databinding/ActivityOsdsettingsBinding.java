/*
 * Exposes typed view handles for the OSD settings screen. They cover paired open/close buttons for
 * CPU, ISP and temperature, a save button, line-edit fields for time position, title name, title
 * position and transparency, a switch, two containers, a spinner and the included toolbar binding.
 * The fields are final and set once by the subclass constructor from its mapped views. The static
 * inflate overloads pass this layout's id to ViewDataBinding.inflateInternal, and the bind
 * overloads wrap an already inflated view. The overloads without a component use DataBindingUtil's
 * default component.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.editext.SjLineEdit;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.google.android.material.button.MaterialButton;
import com.suke.widget.SwitchButton;

/**
 * Abstract: a subclass maps the views, supplies the local field count and casts each slot to the
 * types below.
 */
public abstract class ActivityOsdsettingsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnCpuClose;

  @NonNull
  public final Button btnCpuOpen;

  @NonNull
  public final Button btnIspClose;

  @NonNull
  public final Button btnIspOpen;

  /**
   * A MaterialButton, unlike the plain Button open/close pairs, so the subclass must cast its slot
   * to that type.
   */
  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final Button btnTempClose;

  @NonNull
  public final Button btnTempOpen;

  /**
   * A nested binding for the included toolbar layout rather than a view; its own views are reached
   * through it.
   */
  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  @NonNull
  public final SjLineEdit leTimePos;

  @NonNull
  public final SjLineEdit leTitleName;

  @NonNull
  public final SjLineEdit leTitlePos;

  @NonNull
  public final SjLineEdit leTransparency;

  /**
   * Two container layouts, exposed so callers can reach them as groups instead of through their
   * child views.
   */
  @NonNull
  public final LinearLayout llDeveloperMode;

  @NonNull
  public final LinearLayout llTransparency;

  @NonNull
  public final SwitchButton sbOpenOrOff;

  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * Parameters are in alphabetical field order, so the subclass must pass its mapped slots in this
   * order, not in layout order, for example btnCpuClose first and waitSpinView last.
   */
  public ActivityOsdsettingsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnCpuClose, Button btnCpuOpen, Button btnIspClose,
      Button btnIspOpen, MaterialButton btnSave, Button btnTempClose, Button btnTempOpen,
      ToolbarNormalBinding idToolbarNormal, SjLineEdit leTimePos, SjLineEdit leTitleName,
      SjLineEdit leTitlePos, SjLineEdit leTransparency, LinearLayout llDeveloperMode,
      LinearLayout llTransparency, SwitchButton sbOpenOrOff, LoadingSpinView waitSpinView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCpuClose = btnCpuClose;
    this.btnCpuOpen = btnCpuOpen;
    this.btnIspClose = btnIspClose;
    this.btnIspOpen = btnIspOpen;
    this.btnSave = btnSave;
    this.btnTempClose = btnTempClose;
    this.btnTempOpen = btnTempOpen;
    this.idToolbarNormal = idToolbarNormal;
    this.leTimePos = leTimePos;
    this.leTitleName = leTitleName;
    this.leTitlePos = leTitlePos;
    this.leTransparency = leTransparency;
    this.llDeveloperMode = llDeveloperMode;
    this.llTransparency = llTransparency;
    this.sbOpenOrOff = sbOpenOrOff;
    this.waitSpinView = waitSpinView;
  }

  @NonNull
  public static ActivityOsdsettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOsdsettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so nothing is attached and the root's layout parameters get no
    // parent to resolve against.
    return ViewDataBinding.<ActivityOsdsettingsBinding>inflateInternal(inflater, R.layout.activity_osdsettings, null, false, component);
  }

  @NonNull
  public static ActivityOsdsettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOsdsettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot on unchanged; with attachToRoot true, the inflated tree is
    // added to root.
    return ViewDataBinding.<ActivityOsdsettingsBinding>inflateInternal(inflater, R.layout.activity_osdsettings, root, attachToRoot, component);
  }

  /**
   * For a view already inflated from this layout, using the default component.
   */
  public static ActivityOsdsettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOsdsettingsBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding picks the binding from the layout id; the cast assumes the view came from
    // activity_osdsettings.
    return (ActivityOsdsettingsBinding)bind(component, view, R.layout.activity_osdsettings);
  }
}
