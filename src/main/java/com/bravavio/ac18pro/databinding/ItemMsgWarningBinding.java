/*
 * Binds the message-warning row layout item_msg_warning to five typed view references: a Fresco
 * capture picture, an inner LinearLayout and three text views. The inflate overloads pass their
 * arguments, with the default component where none is given, to ViewDataBinding.inflateInternal
 * with the layout id. The bind overloads attach a binding to a row that has already been inflated.
 * The subclass assigns the fields from the mapped view tree.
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
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class ItemMsgWarningBinding extends ViewDataBinding {
  @NonNull
  public final SimpleDraweeView ivCatchPic;

  @NonNull
  public final LinearLayout llItemLeftRootView;

  @NonNull
  public final TextView tvDetectDeviceName;

  @NonNull
  public final TextView tvDetectTitle;

  @NonNull
  public final TextView tvTime;

  public ItemMsgWarningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SimpleDraweeView ivCatchPic, LinearLayout llItemLeftRootView, TextView tvDetectDeviceName,
      TextView tvDetectTitle, TextView tvTime) {
    // The subclass passes 0 as the local field count because nothing in this layout is observed.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCatchPic = ivCatchPic;
    // llItemLeftRootView is a LinearLayout inside the row and is not the row's root view.
    this.llItemLeftRootView = llItemLeftRootView;
    this.tvDetectDeviceName = tvDetectDeviceName;
    this.tvDetectTitle = tvDetectTitle;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemMsgWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so that both three-argument and one-argument callers reach
    // the deprecated overloads that name the layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMsgWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMsgWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated row is added to root or only takes layout
    // parameters from it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_warning, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMsgWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the row's top view has no parent to resolve its layout_* attributes against.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_msg_warning, null, false, component);
  }

  public static ItemMsgWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMsgWarningBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast succeeds only when the view is the root of an item_msg_warning layout.
    return (ItemMsgWarningBinding)bind(component, view, R.layout.item_msg_warning);
  }
}
