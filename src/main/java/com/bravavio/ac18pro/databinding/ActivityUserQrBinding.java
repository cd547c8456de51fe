/*
 * Declares the views of the user QR screen as public final fields and offers ways to create or
 * attach that binding. Each inflate overload fills in a default component, or a null parent with
 * attach set to false, and every overload ends in inflateInternal with the activity_user_qr
 * layout. Both bind overloads end in the library bind call with that same layout and cast the
 * result. A concrete subclass supplies the views through the constructor.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ActivityUserQrBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.bravavio.ac18pro.view.img.ResizableImageView ivQrView;
    @NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat llUserInfo;
    @NonNull
    public final com.bravavio.ac18pro.databinding.ToolbarNormalBinding toolbar;
    @NonNull
    public final android.widget.TextView tvSaveQr;
    @NonNull
    public final android.widget.TextView tvShareQr;
    @NonNull
    public final android.widget.TextView tvUserName;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView userIcon;
    /**
     * _localFieldCount tells the base class how many observed fields the subclass tracks. Each
     * view is stored exactly as given, in parameter order.
     */
    public ActivityUserQrBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.bravavio.ac18pro.view.img.ResizableImageView ivQrView
        , androidx.appcompat.widget.LinearLayoutCompat llUserInfo
        , com.bravavio.ac18pro.databinding.ToolbarNormalBinding toolbar
        , android.widget.TextView tvSaveQr
        , android.widget.TextView tvShareQr
        , android.widget.TextView tvUserName
        , com.google.android.material.imageview.ShapeableImageView userIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivQrView = ivQrView;
        this.llUserInfo = llUserInfo;
        this.toolbar = toolbar;
        this.tvSaveQr = tvSaveQr;
        this.tvShareQr = tvShareQr;
        this.tvUserName = tvUserName;
        this.userIcon = userIcon;
    }

    @NonNull
    public static ActivityUserQrBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default binding component, then continues in the overload that passes a null
        // parent and false for attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserQrBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        // Adds the default component. Whether the inflated root joins parent is decided by
        // attachToParent.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUserQrBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // The layout id is fixed here. A caller-supplied component is passed through unchanged,
        // including null.
        return androidx.databinding.ViewDataBinding.<ActivityUserQrBinding>inflateInternal(inflater, com.bravavio.ac18pro.R.layout.activity_user_qr, parent, attachToParent, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ActivityUserQrBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The parent is null and attach is false, so the root view comes out without a parent.
        return androidx.databinding.ViewDataBinding.<ActivityUserQrBinding>inflateInternal(inflater, com.bravavio.ac18pro.R.layout.activity_user_qr, null, false, bindingComponent);
    }
    public static ActivityUserQrBinding bind(@NonNull android.view.View view) {
        // Fills in the default component and defers to the two-argument bind.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityUserQrBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The library lookup is done against the activity_user_qr layout, and its result is cast
        // to this type.
        return (ActivityUserQrBinding)bind(bindingComponent, view, com.bravavio.ac18pro.R.layout.activity_user_qr);
    }
}
