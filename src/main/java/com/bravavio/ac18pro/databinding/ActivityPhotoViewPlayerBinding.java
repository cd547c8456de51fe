/*
 * Exposes the views of the activity_photo_view_player layout as typed fields: a ConstraintLayout
 * toolbar with a MaterialButton and a MaterialTextView inside it, and a PhotoView. It also
 * provides static factories that either inflate that layout or attach to a root that is already
 * inflated. Each factory without a component argument fills in DataBindingUtil's default component
 * and forwards to a deprecated overload. That overload hands the layout id to ViewDataBinding's
 * bind or inflateInternal and casts the result to this type. The fields are final and set once in
 * the constructor, so a binding keeps the same view instances for its whole life.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

import uk.co.senab.photoview.PhotoView;

public abstract class ActivityPhotoViewPlayerBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton mainToolbarIvLeft;

  @NonNull
  public final PhotoView photoview;

  @NonNull
  public final ConstraintLayout toolbar;

  @NonNull
  public final MaterialTextView toolbarTitle;

  /**
   * Views arrive already resolved from the inflated hierarchy. The local field count goes straight
   * to ViewDataBinding, and the implementing subclass passes 0 because it observes no fields.
   */
  public ActivityPhotoViewPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton mainToolbarIvLeft, PhotoView photoview, ConstraintLayout toolbar,
      MaterialTextView toolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mainToolbarIvLeft = mainToolbarIvLeft;
    this.photoview = photoview;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  public static ActivityPhotoViewPlayerBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPhotoViewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPhotoViewPlayerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast only succeeds when the view is the root of activity_photo_view_player. Binding a
    // root from another layout cannot produce this type.
    return (ActivityPhotoViewPlayerBinding)bind(component, view, R.layout.activity_photo_view_player);
  }

  @NonNull
  public static ActivityPhotoViewPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPhotoViewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root comes back unattached.
    // LayoutInflater then does not apply the root's XML layout parameters against any parent.
    return inflate(inflater, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPhotoViewPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityPhotoViewPlayerBinding)inflateInternal(inflater, R.layout.activity_photo_view_player, root, attachToRoot, component);
  }
}
