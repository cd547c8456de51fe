/*
 * Holds typed references to the views of the alarm message layout and provides static ways to bind
 * an already inflated tree or to inflate the layout and bind it. The short bind and inflate
 * overloads fetch DataBindingUtil's default component and forward it to the overload that takes a
 * component, which passes this layout's id to the base class helpers. A concrete subclass supplies
 * the field values through the constructor.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ActivityAlarmMsgBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvAlarmMsg;

  /**
   * This is a nested binding for the included toolbar layout, not a View, so the toolbar's own
   * views are reached through it.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final AppCompatTextView tvAlarmDate;

  @NonNull
  public final AppCompatTextView tvAlarmType;

  /**
   * Only stores what the subclass passes in; the local field count goes to the base class, which
   * keeps one change-listener slot per observed field.
   */
  public ActivityAlarmMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView, LinearLayout llSelect, SmartRefreshLayout refreshLayout,
      RecyclerView rvAlarmMsg, ToolbarNormalBinding toolbar, AppCompatTextView tvAlarmDate,
      AppCompatTextView tvAlarmType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.llSelect = llSelect;
    this.refreshLayout = refreshLayout;
    this.rvAlarmMsg = rvAlarmMsg;
    this.toolbar = toolbar;
    this.tvAlarmDate = tvAlarmDate;
    this.tvAlarmType = tvAlarmType;
  }

  /**
   * The view is expected to be the root of a tree inflated from activity_alarm_msg.
   */
  public static ActivityAlarmMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAlarmMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAlarmMsgBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base helper returns the general binding type for this layout id, so the result is cast
    // here.
    return (ActivityAlarmMsgBinding)bind(component, view, R.layout.activity_alarm_msg);
  }

  @Deprecated
  @NonNull
  public static ActivityAlarmMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityAlarmMsgBinding)inflateInternal(inflater, R.layout.activity_alarm_msg, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAlarmMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityAlarmMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the new tree unattached and without any
    // container's layout parameters.
    return (ActivityAlarmMsgBinding)inflateInternal(inflater, R.layout.activity_alarm_msg, null, false, component);
  }
}
