/*
 * Typed handle to the fragment_monitor layout: it holds final references to ten views and offers
 * static factories that either bind an existing view or inflate the layout. The overloads without
 * a component fill in DataBindingUtil's default component and delegate to the deprecated
 * overloads. Those pass R.layout.fragment_monitor to the ViewDataBinding helpers and cast the
 * result. The constructor only stores the views it receives; FragmentMonitorBindingImpl resolves
 * them from the view tree.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bravavio.ac18pro.R;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class FragmentMonitorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNoNetTipsIcon;

  @NonNull
  public final LinearLayout llNoNetTipsLayout;

  @NonNull
  public final ConstraintLayout mainToolbar;

  @NonNull
  public final ImageView menuConfig;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  @NonNull
  public final ShapeableImageView tvAddDevice;

  @NonNull
  public final ImageView tvShowMode;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters are in alphabetical order of the field names and are stored one to one. Several
   * neighbours share the ImageView type, so a swapped argument would still compile.
   * _localFieldCount goes to ViewDataBinding as the number of observed fields.
   */
  public FragmentMonitorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivNoNetTipsIcon, LinearLayout llNoNetTipsLayout, ConstraintLayout mainToolbar,
      ImageView menuConfig, SmartRefreshLayout swipeRefreshLayout, TabLayout tabLayout,
      AppCompatTextView toolbarTitle, ShapeableImageView tvAddDevice, ImageView tvShowMode,
      ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNoNetTipsIcon = ivNoNetTipsIcon;
    this.llNoNetTipsLayout = llNoNetTipsLayout;
    this.mainToolbar = mainToolbar;
    this.menuConfig = menuConfig;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.toolbarTitle = toolbarTitle;
    this.tvAddDevice = tvAddDevice;
    this.tvShowMode = tvShowMode;
    this.viewPager = viewPager;
  }

  /**
   * Binds to a view already inflated from fragment_monitor instead of inflating a new one, using
   * the default component.
   */
  public static FragmentMonitorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot follows LayoutInflater: when true, the inflated view is added to root; when
    // false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMonitorBinding bind(@NonNull View view, @Nullable Object component) {
    // bind looks up the binding by this layout id, and the result is cast to this type.
    return (FragmentMonitorBinding)bind(component, view, R.layout.fragment_monitor);
  }

  @Deprecated
  @NonNull
  public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (FragmentMonitorBinding)inflateInternal(inflater, R.layout.fragment_monitor, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view gets no parent layout parameters and is left detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives the same result as the three-argument overload called with no
    // root.
    return (FragmentMonitorBinding)inflateInternal(inflater, R.layout.fragment_monitor, null, false, component);
  }
}
