/*
 * Declares twenty-two public final, typed handles for the after-sales layout's views, plus static
 * factories that inflate or bind that layout. No field is an included binding, so this binding has
 * nothing nested to track. A subclass finds the views and hands them to the constructor, which
 * stores them once. Every factory path ends in ViewDataBinding with R.layout.activity_after_sales.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public abstract class ActivityAfterSalesBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAssociate;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout contentPhone;

  @NonNull
  public final LinearLayout contentScan;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final View indicatorPhone;

  @NonNull
  public final View indicatorScan;

  @NonNull
  public final ImageView ivCallPhone;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout llBindStatus;

  /**
   * Typed as CardView, so code that uses it must treat it as a card and not as a LinearLayout.
   */
  @NonNull
  public final CardView llUnbindView;

  @NonNull
  public final ImageView qrCodeImage;

  /**
   * A FrameLayout, which stacks its children in one space.
   */
  @NonNull
  public final FrameLayout tabContentContainer;

  @NonNull
  public final TextView tabPhone;

  @NonNull
  public final TextView tabScan;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvEngineerState;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvStatusDesc;

  @NonNull
  public final TextView tvStatusTitle;

  @NonNull
  public final TextView tvTimeOut;

  /**
   * Arguments follow the fields' alphabetical order; a subclass must match this order exactly, as
   * ActivityAfterSalesBindingImpl does with its slot casts.
   */
  public ActivityAfterSalesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAssociate, ImageButton btnBack, LinearLayout contentPhone, LinearLayout contentScan,
      EditText etPhone, View indicatorPhone, View indicatorScan, ImageView ivCallPhone,
      ImageView ivStatus, LinearLayout llBindStatus, CardView llUnbindView, ImageView qrCodeImage,
      FrameLayout tabContentContainer, TextView tabPhone, TextView tabScan, TextView toolbarTitle,
      TextView tvDateTime, TextView tvEngineerState, TextView tvPhone, TextView tvStatusDesc,
      TextView tvStatusTitle, TextView tvTimeOut) {
    // _localFieldCount tells the base how many fields are observed; the after-sales Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAssociate = btnAssociate;
    this.btnBack = btnBack;
    this.contentPhone = contentPhone;
    this.contentScan = contentScan;
    this.etPhone = etPhone;
    this.indicatorPhone = indicatorPhone;
    this.indicatorScan = indicatorScan;
    this.ivCallPhone = ivCallPhone;
    this.ivStatus = ivStatus;
    this.llBindStatus = llBindStatus;
    this.llUnbindView = llUnbindView;
    this.qrCodeImage = qrCodeImage;
    this.tabContentContainer = tabContentContainer;
    this.tabPhone = tabPhone;
    this.tabScan = tabScan;
    this.toolbarTitle = toolbarTitle;
    this.tvDateTime = tvDateTime;
    this.tvEngineerState = tvEngineerState;
    this.tvPhone = tvPhone;
    this.tvStatusDesc = tvStatusDesc;
    this.tvStatusTitle = tvStatusTitle;
    this.tvTimeOut = tvTimeOut;
  }

  @NonNull
  public static ActivityAfterSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAfterSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated tree to root; false uses root only for layout
    // parameters.
    return ViewDataBinding.<ActivityAfterSalesBinding>inflateInternal(inflater, R.layout.activity_after_sales, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAfterSalesBinding inflate(@NonNull LayoutInflater inflater) {
    // Always inflates with no parent and attachToRoot false, through the overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAfterSalesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false mean the caller must add the returned root view to a parent itself.
    return ViewDataBinding.<ActivityAfterSalesBinding>inflateInternal(inflater, R.layout.activity_after_sales, null, false, component);
  }

  public static ActivityAfterSalesBinding bind(@NonNull View view) {
    // For a view already inflated elsewhere, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAfterSalesBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from activity_after_sales.
    return (ActivityAfterSalesBinding)bind(component, view, R.layout.activity_after_sales);
  }
}
