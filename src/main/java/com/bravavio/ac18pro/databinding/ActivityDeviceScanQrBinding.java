/*
 * Declares typed handles for the QR-scan layout and the static factories that bind or inflate
 * activity_device_scan_qr. Each factory delegates to a ViewDataBinding helper that creates the
 * concrete subclass. That subclass locates the views and hands them to the constructor here.
 * Handles are final and fixed for the binding's lifetime.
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
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;

@SuppressWarnings("unchecked")
public abstract class ActivityDeviceScanQrBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final MaterialButton btnNext;

  /**
   * Typed as the app's own ResizableImageView, so the layout must declare that exact class for the
   * subclass's cast to succeed.
   */
  @NonNull
  public final ResizableImageView exampleImage;

  /**
   * A SimpleDraweeView from the Fresco image library, so images for it are set through that
   * library rather than plain ImageView calls.
   */
  @NonNull
  public final SimpleDraweeView scanQrcodeHint;

  /**
   * Binding object for the included toolbar_normal layout, not a View.
   */
  @NonNull
  public final ToolbarNormalBinding toolbar;

  @NonNull
  public final TextView tvBottomTip;

  @NonNull
  public final TextView tvBottomTip1;

  @NonNull
  public final TextView tvLongTimeIntent;

  /**
   * Views arrive already found by the subclass. _localFieldCount sizes the base class's
   * observed-field table and is 1 here, for the toolbar.
   */
  public ActivityDeviceScanQrBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, MaterialButton btnNext, ResizableImageView exampleImage,
      SimpleDraweeView scanQrcodeHint, ToolbarNormalBinding toolbar, TextView tvBottomTip,
      TextView tvBottomTip1, TextView tvLongTimeIntent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.btnNext = btnNext;
    this.exampleImage = exampleImage;
    this.scanQrcodeHint = scanQrcodeHint;
    this.toolbar = toolbar;
    this.tvBottomTip = tvBottomTip;
    this.tvBottomTip1 = tvBottomTip1;
    this.tvLongTimeIntent = tvLongTimeIntent;
  }

  public static ActivityDeviceScanQrBinding bind(@NonNull View view) {
    // Delegates with the default DataBindingComponent, which is null unless one was set on
    // DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view and binds the layout.
   */
  @NonNull
  public static ActivityDeviceScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDeviceScanQrBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves the binding registered for the activity_device_scan_qr layout id; that id maps to
    // this type, so the cast holds.
    return (ActivityDeviceScanQrBinding)bind(component, view, R.layout.activity_device_scan_qr);
  }

  /**
   * Inflates the view and binds the layout.
   */
  @Deprecated
  @NonNull
  public static ActivityDeviceScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityDeviceScanQrBinding)inflateInternal(inflater, R.layout.activity_device_scan_qr, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeviceScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDeviceScanQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller attaches the returned root itself, and the
    // root's layout_ attributes are not resolved against a parent.
    return (ActivityDeviceScanQrBinding)inflateInternal(inflater, R.layout.activity_device_scan_qr, null, false, component);
  }
}
