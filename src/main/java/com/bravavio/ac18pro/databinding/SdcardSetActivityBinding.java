/*
 * Holds typed references to the views of the sdcard_set_activity layout and offers static ways to
 * inflate that layout or attach to one already inflated. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.sdcard_set_activity. When the caller passes no
 * component, the default binding component is filled in. bind does the same for an existing view
 * tree. The fields are set once in the constructor and then stay fixed.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.loading.LoadingSpinView;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class SdcardSetActivityBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView emptyPic;

  @NonNull
  public final RelativeLayout emptyView;

  @NonNull
  public final LinearLayout idStorageListContainer;

  @NonNull
  public final SwipeRefreshLayout ptrFrameLayout;

  @NonNull
  public final RelativeLayout rlFormatContent;

  /**
   * This field is the binding of the included toolbar layout rather than a view, so the toolbar's
   * own views are reached through it.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final LoadingSpinView waitSpinView;

  /**
   * Arguments arrive in field-name order, which the subclass casts must match. _localFieldCount
   * tells the base class how many observed fields to track.
   */
  public SdcardSetActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView emptyPic, RelativeLayout emptyView, LinearLayout idStorageListContainer,
      SwipeRefreshLayout ptrFrameLayout, RelativeLayout rlFormatContent,
      ToolbarNormalBinding toolbar, LoadingSpinView waitSpinView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyPic = emptyPic;
    this.emptyView = emptyView;
    this.idStorageListContainer = idStorageListContainer;
    this.ptrFrameLayout = ptrFrameLayout;
    this.rlFormatContent = rlFormatContent;
    this.toolbar = toolbar;
    this.waitSpinView = waitSpinView;
  }

  @NonNull
  public static SdcardSetActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SdcardSetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's container and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SdcardSetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.sdcard_set_activity, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SdcardSetActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the root gets no layout params from a container, and the
    // caller must add it to a hierarchy.
    return ViewDataBinding.inflateInternal(inflater, R.layout.sdcard_set_activity, null, false, component);
  }

  public static SdcardSetActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SdcardSetActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // Reads the binding for a view tree already inflated from sdcard_set_activity. The cast
    // assumes the tree came from that layout.
    return (SdcardSetActivityBinding)bind(component, view, R.layout.sdcard_set_activity);
  }
}
