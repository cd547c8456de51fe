/*
 * Binds the list-row layout item_local_storage to typed references for six of its views: a
 * checkbox, a video-mask image, a shaped right icon, a Fresco thumbnail and two text lines. The
 * abstract class holds the view fields and the static entry points. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with the layout id. The bind overloads wrap a view that has
 * already been inflated. The concrete subclass fills the fields from the view tree and holds the
 * rebinding state.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ItemLocalStorageBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox cbEditeChoice;

  @NonNull
  public final ImageView idIsVideoMask;

  @NonNull
  public final ShapeableImageView idRightIcon;

  @NonNull
  public final SimpleDraweeView idThumbnail;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  public ItemLocalStorageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox cbEditeChoice, ImageView idIsVideoMask, ShapeableImageView idRightIcon,
      SimpleDraweeView idThumbnail, TextView tvSubTitle, TextView tvTitle) {
    // The subclass passes 0 as the local field count because this layout observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.cbEditeChoice = cbEditeChoice;
    this.idIsVideoMask = idIsVideoMask;
    this.idRightIcon = idRightIcon;
    this.idThumbnail = idThumbnail;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemLocalStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Both short overloads pass DataBindingUtil's default component, so only the deprecated
    // overloads name R.layout.item_local_storage.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemLocalStorageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemLocalStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated row is added to root. When it is false, root only
    // supplies layout parameters for the row's top view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_local_storage, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemLocalStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the top view's layout_* attributes get no parent
    // to resolve against.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_local_storage, null, false, component);
  }

  public static ItemLocalStorageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLocalStorageBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view. The cast only
    // holds when the view is this layout's root.
    return (ItemLocalStorageBinding)bind(component, view, R.layout.item_local_storage);
  }
}
