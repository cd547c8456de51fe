/*
 * Gives typed access to 22 identified views of R.layout.fragment_mine, each held in a final field
 * set once in the constructor. The views include shapeable image views, LinearLayout entries,
 * title and count text views, and a LinearLayout container. The inflate overloads create the tree
 * from the layout, and the bind overloads wrap a tree that is already inflated. The overloads
 * without a component pass DataBindingUtil's default component to the deprecated ones.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class FragmentMineBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivPersonCenter;

  @NonNull
  public final ShapeableImageView ivSysSetting;

  @NonNull
  public final ShapeableImageView ivUserQr;

  @NonNull
  public final LinearLayout llAlbum;

  @NonNull
  public final LinearLayout llEngineerDesc;

  @NonNull
  public final LinearLayout llFeedBack;

  @NonNull
  public final LinearLayout llMine4G;

  @NonNull
  public final LinearLayout llMineCloud;

  @NonNull
  public final LinearLayout llMineOrder;

  @NonNull
  public final LinearLayout llMineTool;

  @NonNull
  public final LinearLayout llSettingLayout;

  @NonNull
  public final LinearLayout llUserAbout;

  @NonNull
  public final LinearLayout llUserHelp;

  /**
   * Typed as LinearLayoutCompat, unlike the other ll-prefixed fields; LinearLayoutCompat does not
   * extend LinearLayout, so a cast to LinearLayout would fail.
   */
  @NonNull
  public final LinearLayoutCompat llUserInfo;

  @NonNull
  public final LinearLayout llUserTool;

  @NonNull
  public final TextView tvCommonSettingTitle;

  @NonNull
  public final TextView tvDeviceCount;

  @NonNull
  public final TextView tvMallSettingTitle;

  @NonNull
  public final TextView tvSettingTitle;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ShapeableImageView userIcon;

  @NonNull
  public final LinearLayout webViewGroup;

  /**
   * The 22 views come in alphabetical field order, and a subclass must pass them in that order.
   * Swapping two views of the same type, such as two LinearLayouts, would compile but bind the
   * wrong views.
   */
  public FragmentMineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivPersonCenter, ShapeableImageView ivSysSetting,
      ShapeableImageView ivUserQr, LinearLayout llAlbum, LinearLayout llEngineerDesc,
      LinearLayout llFeedBack, LinearLayout llMine4G, LinearLayout llMineCloud,
      LinearLayout llMineOrder, LinearLayout llMineTool, LinearLayout llSettingLayout,
      LinearLayout llUserAbout, LinearLayout llUserHelp, LinearLayoutCompat llUserInfo,
      LinearLayout llUserTool, TextView tvCommonSettingTitle, TextView tvDeviceCount,
      TextView tvMallSettingTitle, TextView tvSettingTitle, TextView tvUserName,
      ShapeableImageView userIcon, LinearLayout webViewGroup) {
    // Passes the component, the root and the local field count through unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPersonCenter = ivPersonCenter;
    this.ivSysSetting = ivSysSetting;
    this.ivUserQr = ivUserQr;
    this.llAlbum = llAlbum;
    this.llEngineerDesc = llEngineerDesc;
    this.llFeedBack = llFeedBack;
    this.llMine4G = llMine4G;
    this.llMineCloud = llMineCloud;
    this.llMineOrder = llMineOrder;
    this.llMineTool = llMineTool;
    this.llSettingLayout = llSettingLayout;
    this.llUserAbout = llUserAbout;
    this.llUserHelp = llUserHelp;
    this.llUserInfo = llUserInfo;
    this.llUserTool = llUserTool;
    this.tvCommonSettingTitle = tvCommonSettingTitle;
    this.tvDeviceCount = tvDeviceCount;
    this.tvMallSettingTitle = tvMallSettingTitle;
    this.tvSettingTitle = tvSettingTitle;
    this.tvUserName = tvUserName;
    this.userIcon = userIcon;
    this.webViewGroup = webViewGroup;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot decides whether the tree is added to root or only
    // takes layout parameters from it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_mine and returns a binding typed by the type
    // argument.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent container, so no parent layout parameters apply.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the returned root still has to be added to a
    // container.
    return ViewDataBinding.<FragmentMineBinding>inflateInternal(inflater, R.layout.fragment_mine, null, false, component);
  }

  public static FragmentMineBinding bind(@NonNull View view) {
    // Wraps an already inflated fragment_mine tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMineBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with the layout id; the cast narrows its general result to
    // this type.
    return (FragmentMineBinding)bind(component, view, R.layout.fragment_mine);
  }
}
