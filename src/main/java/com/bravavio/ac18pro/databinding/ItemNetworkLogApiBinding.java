/*
 * Binds the network-log API row layout item_network_log_api to eleven typed views and six
 * @Bindable variables. The variables are an ApiInfo, a duration in milliseconds, expanded and
 * loading flags, and a response body and status. The variable setters are abstract, so the
 * concrete subclass decides how each value reaches the views. Each getter only returns the
 * protected field that a setter stores. The inflate and bind overloads follow the same pattern as
 * the other bindings: short overloads add the default component and end in inflateInternal or bind
 * with R.layout.item_network_log_api.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.networklog.ApiInfo;
import com.google.android.material.button.MaterialButton;

public abstract class ItemNetworkLogApiBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnCopyResponse;

  @NonNull
  public final MaterialButton btnExecute;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llParamsContainer;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMethod;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvResponseBody;

  @NonNull
  public final TextView tvResponseStatus;

  @NonNull
  public final TextView tvUrl;

  @Bindable
  protected ApiInfo mApiInfo;

  /**
   * This is a boxed Long, so it can be null when no duration has been set.
   */
  @Bindable
  protected Long mDurationMs;

  /**
   * Boxed Booleans can be null, which is a third state distinct from true and false.
   */
  @Bindable
  protected Boolean mExpanded;

  @Bindable
  protected Boolean mLoading;

  @Bindable
  protected String mResponseBody;

  @Bindable
  protected String mResponseStatus;

  public ItemNetworkLogApiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnCopyResponse, MaterialButton btnExecute, ImageView ivArrow,
      LinearLayout llParamsContainer, TextView tvDesc, TextView tvDuration, TextView tvMethod,
      TextView tvName, TextView tvResponseBody, TextView tvResponseStatus, TextView tvUrl) {
    // The local field count comes from the subclass and sizes the library's table of observed
    // fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCopyResponse = btnCopyResponse;
    this.btnExecute = btnExecute;
    this.ivArrow = ivArrow;
    this.llParamsContainer = llParamsContainer;
    this.tvDesc = tvDesc;
    this.tvDuration = tvDuration;
    this.tvMethod = tvMethod;
    this.tvName = tvName;
    this.tvResponseBody = tvResponseBody;
    this.tvResponseStatus = tvResponseStatus;
    this.tvUrl = tvUrl;
  }

  /**
   * Abstract, so storing mApiInfo and scheduling a rebind are left to the subclass.
   */
  public abstract void setApiInfo(@Nullable ApiInfo apiInfo);

  @Nullable
  public ApiInfo getApiInfo() {
    // Returns the field as last stored; it is null until a setter writes it.
    return mApiInfo;
  }

  public abstract void setDurationMs(@Nullable Long durationMs);

  @Nullable
  public Long getDurationMs() {
    return mDurationMs;
  }

  public abstract void setExpanded(@Nullable Boolean expanded);

  @Nullable
  public Boolean getExpanded() {
    return mExpanded;
  }

  /**
   * The matching getter returns the stored Boolean, which may be null.
   */
  public abstract void setLoading(@Nullable Boolean loading);

  @Nullable
  public Boolean getLoading() {
    return mLoading;
  }

  public abstract void setResponseBody(@Nullable String responseBody);

  @Nullable
  public String getResponseBody() {
    return mResponseBody;
  }

  /**
   * The response status is stored as a String, not as a number.
   */
  public abstract void setResponseStatus(@Nullable String responseStatus);

  @Nullable
  public String getResponseStatus() {
    return mResponseStatus;
  }

  @NonNull
  public static ItemNetworkLogApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is supplied here so that callers can skip it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemNetworkLogApiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemNetworkLogApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only lends layout parameters to the row's top view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_network_log_api, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemNetworkLogApiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the row is left unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_network_log_api, null, false, component);
  }

  public static ItemNetworkLogApiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemNetworkLogApiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for the root view of an item_network_log_api layout.
    return (ItemNetworkLogApiBinding)bind(component, view, R.layout.item_network_log_api);
  }
}
