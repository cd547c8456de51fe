/*
 * Declares typed references to the push-settings layout's notice list container, included toolbar
 * binding and loading spinner, and offers static helpers that inflate activity_msg_push_set or
 * attach to an existing view. Each helper without a component argument delegates to its deprecated
 * twin with DataBindingUtil's default component.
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

public abstract class ActivityMsgPushSetBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout noticeListContainer;

  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * Fields are final, so a subclass fixes the view references once here; _localFieldCount goes to
   * the base class as the number of observed fields.
   */
  public ActivityMsgPushSetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout noticeListContainer, ToolbarNormalBinding toolbar,
      LoadingSpinView waitSpinView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeListContainer = noticeListContainer;
    this.toolbar = toolbar;
    this.waitSpinView = waitSpinView;
  }

  @NonNull
  public static ActivityMsgPushSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMsgPushSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false: the root gets no layout params from a parent and stays
    // detached until the caller adds it.
    return ViewDataBinding.<ActivityMsgPushSetBinding>inflateInternal(inflater, R.layout.activity_msg_push_set, null, false, component);
  }

  @NonNull
  public static ActivityMsgPushSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMsgPushSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMsgPushSetBinding>inflateInternal(inflater, R.layout.activity_msg_push_set, root, attachToRoot, component);
  }

  public static ActivityMsgPushSetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMsgPushSetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view's layout is activity_msg_push_set.
    return (ActivityMsgPushSetBinding)bind(component, view, R.layout.activity_msg_push_set);
  }
}
