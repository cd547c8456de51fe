/*
 * Declares the typed view handles for the sub-IPC info layout: an OK button, the included toolbar
 * binding, a root container and a loading spinner. The static inflate overloads pass the layout id
 * to ViewDataBinding.inflateInternal, and the bind overloads hand an already inflated view to
 * ViewDataBinding.bind. The overloads without a component argument fill in DataBindingUtil's
 * default component.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;

import deadline.statebutton.StateButton;

/**
 * Abstract: instances come from a subclass that maps the views and supplies the local field count.
 */
public abstract class ActivityNvrSubIpcInfoBinding extends ViewDataBinding {
  @NonNull
  public final StateButton btnOk;

  /**
   * A nested binding for the included toolbar layout, not a plain view.
   */
  @NonNull
  public final ToolbarNormalBinding idToolbarNormal;

  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * Each field is set once from the subclass's mapped views. _localFieldCount is how many observed
   * fields the subclass tracks (1 for the toolbar in the implementation).
   */
  public ActivityNvrSubIpcInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      StateButton btnOk, ToolbarNormalBinding idToolbarNormal, LinearLayout rootContainer,
      LoadingSpinView waitSpinView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.idToolbarNormal = idToolbarNormal;
    this.rootContainer = rootContainer;
    this.waitSpinView = waitSpinView;
  }

  @NonNull
  public static ActivityNvrSubIpcInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNvrSubIpcInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root's layout parameters get no parent to resolve against,
    // and nothing is attached.
    return ViewDataBinding.<ActivityNvrSubIpcInfoBinding>inflateInternal(inflater, R.layout.activity_nvr_sub_ipc_info, null, false, component);
  }

  @NonNull
  public static ActivityNvrSubIpcInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNvrSubIpcInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters; with true, the inflated tree
    // is added to root.
    return ViewDataBinding.<ActivityNvrSubIpcInfoBinding>inflateInternal(inflater, R.layout.activity_nvr_sub_ipc_info, root, attachToRoot, component);
  }

  public static ActivityNvrSubIpcInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNvrSubIpcInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to create for the view; the cast to this
    // type depends on that id.
    return (ActivityNvrSubIpcInfoBinding)bind(component, view, R.layout.activity_nvr_sub_ipc_info);
  }
}
