/*
 * Holds the three views of the cloud web player layout, an error text, a progress bar and a
 * WebView, and offers inflate and bind entry points for R.layout.fragment_cloud_web_player. The
 * shorter overloads fill in the default binding component, a null parent and attachToRoot false,
 * then call the fuller forms, which call inflateInternal or bind on ViewDataBinding.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public abstract class FragmentCloudWebPlayerBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvLoadError;

  @NonNull
  public final ProgressBar webProgressBar;

  @NonNull
  public final WebView webView;

  /**
   * The concrete subclass passes the views in this order after finding them in the tree, and each
   * one is stored once in a final field.
   */
  public FragmentCloudWebPlayerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView tvLoadError, ProgressBar webProgressBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLoadError = tvLoadError;
    this.webProgressBar = webProgressBar;
    this.webView = webView;
  }

  /**
   * Produces an unattached tree that gets no parent layout parameters.
   */
  @NonNull
  public static FragmentCloudWebPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Lets the caller supply the parent for layout parameters and choose whether to attach the tree
   * to it.
   */
  @NonNull
  public static FragmentCloudWebPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCloudWebPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCloudWebPlayerBinding>inflateInternal(inflater, R.layout.fragment_cloud_web_player, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCloudWebPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCloudWebPlayerBinding>inflateInternal(inflater, R.layout.fragment_cloud_web_player, null, false, component);
  }

  public static FragmentCloudWebPlayerBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCloudWebPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on fragment_cloud_web_player being bound by this class or a subclass.
    return (FragmentCloudWebPlayerBinding)bind(component, view, R.layout.fragment_cloud_web_player);
  }
}
