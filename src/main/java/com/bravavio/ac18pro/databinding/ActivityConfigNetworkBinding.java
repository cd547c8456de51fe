/*
 * Holds typed references to the views of activity_config_network, with one difference: toolbar is
 * a nested ToolbarNormalBinding for the included toolbar_normal layout rather than a plain view.
 * An instance comes from inflate, which builds the tree from the layout resource, or from bind,
 * which wraps an existing tree. The overloads that take no component pass DataBindingUtil's
 * default to the full ones.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.img.ResizableImageView;
import com.google.android.material.button.MaterialButton;

public abstract class ActivityConfigNetworkBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final ResizableImageView exampleImage;

  @NonNull
  public final TextView retryConfigTip;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  /**
   * This is a binding, not a View: the included layout's own views are reached through its fields.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final TextView tvBottomTip;

  /**
   * The subclass passes 1 as _localFieldCount, the one slot it uses to observe the included
   * toolbar binding.
   */
  public ActivityConfigNetworkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, MaterialButton btnNext, ResizableImageView exampleImage,
      TextView retryConfigTip, TextView tip1, TextView tip2, ToolbarNormalBinding toolbar,
      TextView tvBottomTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnNext = btnNext;
    this.exampleImage = exampleImage;
    this.retryConfigTip = retryConfigTip;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.toolbar = toolbar;
    this.tvBottomTip = tvBottomTip;
  }

  @NonNull
  public static ActivityConfigNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and does not attach, through the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityConfigNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and is the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityConfigNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_config_network; the type argument holds only because that layout
    // maps to this class.
    return ViewDataBinding.<ActivityConfigNetworkBinding>inflateInternal(inflater, R.layout.activity_config_network, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityConfigNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This is the same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<ActivityConfigNetworkBinding>inflateInternal(inflater, R.layout.activity_config_network, null, false, component);
  }

  public static ActivityConfigNetworkBinding bind(@NonNull View view) {
    // The view must be the root of a tree inflated from activity_config_network.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConfigNetworkBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the layout id matching this class.
    return (ActivityConfigNetworkBinding)bind(component, view, R.layout.activity_config_network);
  }
}
