/*
 * Gives typed access to four text views of layout_downloading_sd_foramt. It creates the binding
 * either by inflating that layout or by binding a view tree already inflated from it. Inflate
 * overloads without a component pass DataBindingUtil's default component on to the overloads that
 * take one. Those call ViewDataBinding.inflateInternal with this layout id. Field values come only
 * from the subclass constructor, which finds the views before the call.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Holds a typed, final reference to each view with an id in R.layout.layout_downloading_sd_foramt.
 */
public abstract class LayoutDownloadingSdForamtBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvFormatCancel;

  @NonNull
  public final TextView tvFormatConfirm;

  @NonNull
  public final TextView tvFormatContent;

  @NonNull
  public final TextView tvUpdateFirmwareState;

  /**
   * Parameter order is cancel, confirm, content, firmware state, matching slots 1 to 4 in the
   * subclass. The fields are final, so they never change after construction.
   */
  public LayoutDownloadingSdForamtBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView tvFormatCancel
      , TextView tvFormatConfirm
      , TextView tvFormatContent
      , TextView tvUpdateFirmwareState
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvFormatCancel = tvFormatCancel;
    this.tvFormatConfirm = tvFormatConfirm;
    this.tvFormatContent = tvFormatContent;
    this.tvUpdateFirmwareState = tvUpdateFirmwareState;
  }

  @NonNull
  public static LayoutDownloadingSdForamtBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutDownloadingSdForamtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot is then ignored and the view is returned detached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutDownloadingSdForamtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutDownloadingSdForamtBinding>inflateInternal(inflater, R.layout.layout_downloading_sd_foramt, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutDownloadingSdForamtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with a null parent and false.
    return ViewDataBinding.<LayoutDownloadingSdForamtBinding>inflateInternal(inflater, R.layout.layout_downloading_sd_foramt, null, false, component);
  }

  public static LayoutDownloadingSdForamtBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDownloadingSdForamtBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of this layout's tree, because the layout id given here selects the
    // binding.
    return (LayoutDownloadingSdForamtBinding)bind(component, view, R.layout.layout_downloading_sd_foramt);
  }
}
