/*
 * Gives typed access to eight views of R.layout.item_of_storage_list, including a PieChart from
 * the MPAndroidChart library, held in final fields. The constructor stores the views it is given.
 * The static inflate and bind overloads reach ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id to build or find the binding that owns those views.
 * Overloads without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.github.mikephil.charting.charts.PieChart;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

/**
 * Holds a typed, final reference to each view with an id in R.layout.item_of_storage_list.
 */
public abstract class ItemOfStorageListBinding extends ViewDataBinding {
  @NonNull
  public final Button btnFormat;

  @NonNull
  public final LinearLayout llContentLayout;

  @NonNull
  public final LinearLayout llSdCard;

  @NonNull
  public final PieChart pieChatUsage;

  @NonNull
  public final TextView tvCapacity;

  @NonNull
  public final TextView tvSdStatus;

  @NonNull
  public final TextView tvStatusDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters follow the alphabetical order of the fields, not the slot order of the layout ids,
   * so the subclass reorders its array slots to match. For example, btnFormat comes first here but
   * sits in slot 4.
   */
  public ItemOfStorageListBinding(Object _bindingComponent, View _root, int _localFieldCount
      , Button btnFormat
      , LinearLayout llContentLayout
      , LinearLayout llSdCard
      , PieChart pieChatUsage
      , TextView tvCapacity
      , TextView tvSdStatus
      , TextView tvStatusDesc
      , TextView tvTitle
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnFormat = btnFormat;
    this.llContentLayout = llContentLayout;
    this.llSdCard = llSdCard;
    this.pieChatUsage = pieChatUsage;
    this.tvCapacity = tvCapacity;
    this.tvSdStatus = tvSdStatus;
    this.tvStatusDesc = tvStatusDesc;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemOfStorageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemOfStorageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOfStorageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOfStorageListBinding>inflateInternal(inflater, R.layout.item_of_storage_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemOfStorageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the returned root carries no parent layout
    // parameters and is not yet in any container.
    return ViewDataBinding.<ItemOfStorageListBinding>inflateInternal(inflater, R.layout.item_of_storage_list, null, false, component);
  }

  public static ItemOfStorageListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOfStorageListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on view being this layout's root, as bind resolves the binding by this
    // layout id.
    return (ItemOfStorageListBinding)bind(component, view, R.layout.item_of_storage_list);
  }
}
