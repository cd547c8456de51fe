/*
 * Gives typed access to the ten views of the alarm message layout, so callers can reach them
 * without looking each one up by id. The static bind and inflate methods hand the layout id to the
 * data binding library. The library returns the matching concrete binding, and that binding fills
 * these final fields once in its constructor. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), so both forms end up on the same path.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.google.android.material.textview.MaterialTextView;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentAlarmMsgBinding extends ViewDataBinding {
  @NonNull
  public final TextView emptyView;

  @NonNull
  public final LinearLayout llSelect;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvAlarmMsg;

  @NonNull
  public final ClassicsFooter rvFooter;

  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final MaterialTextView toolbarTitle;

  @NonNull
  public final AppCompatTextView tvAlarmDate;

  @NonNull
  public final AppCompatTextView tvAlarmDevice;

  @NonNull
  public final AppCompatTextView tvAlarmType;

  /**
   * Stores views that the subclass has already found in the layout; none are looked up here.
   * _localFieldCount goes straight to ViewDataBinding, and FragmentAlarmMsgBindingImpl passes 0
   * because the layout has no observed fields.
   */
  public FragmentAlarmMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView emptyView, LinearLayout llSelect, SmartRefreshLayout refreshLayout,
      RecyclerView rvAlarmMsg, ClassicsFooter rvFooter, ConstraintLayout titleBar,
      MaterialTextView toolbarTitle, AppCompatTextView tvAlarmDate, AppCompatTextView tvAlarmDevice,
      AppCompatTextView tvAlarmType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyView = emptyView;
    this.llSelect = llSelect;
    this.refreshLayout = refreshLayout;
    this.rvAlarmMsg = rvAlarmMsg;
    this.rvFooter = rvFooter;
    this.titleBar = titleBar;
    this.toolbarTitle = toolbarTitle;
    this.tvAlarmDate = tvAlarmDate;
    this.tvAlarmDevice = tvAlarmDevice;
    this.tvAlarmType = tvAlarmType;
  }

  /**
   * The view must be the root of fragment_alarm_msg, because the deprecated overload below
   * resolves the binding by that layout id.
   */
  public static FragmentAlarmMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentAlarmMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies the layout params for the inflated root, and attachToRoot decides
    // whether the root is also added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAlarmMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only because the library maps R.layout.fragment_alarm_msg to a subclass of
    // this type.
    return (FragmentAlarmMsgBinding)bind(component, view, R.layout.fragment_alarm_msg);
  }

  @Deprecated
  @NonNull
  public static FragmentAlarmMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentAlarmMsgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_alarm_msg, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAlarmMsgBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add binding.getRoot() to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentAlarmMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, LayoutInflater drops the root element's layout
    // params until the view is added somewhere.
    return (FragmentAlarmMsgBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_alarm_msg, null, false, component);
  }
}
