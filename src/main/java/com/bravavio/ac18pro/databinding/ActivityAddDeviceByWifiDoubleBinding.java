/*
 * Declares typed fields for the views of the activity_add_device_by_wifi_double layout, and static
 * entry points that inflate that layout or bind an already inflated view. Every entry point ends
 * in ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's resource id. The
 * binding object that comes back runs the constructor, which stores the looked-up views once.
 * Overloads without a component argument pass DataBindingUtil's default component, and the
 * overloads that take one are deprecated. After inflation, callers reach the views directly
 * through the final public fields.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public abstract class ActivityAddDeviceByWifiDoubleBinding extends ViewDataBinding {


    /**
     * There are fourteen view fields plus the toolbar binding. All are final and marked non-null,
     * and each is assigned exactly once in the constructor.
     */
    @NonNull
    public final android.widget.TextView btnDetectWifi;
    @NonNull
    public final com.google.android.material.button.MaterialButton btnNext;
    @NonNull
    public final com.google.android.material.checkbox.MaterialCheckBox cbWifiPswVisible;
    @NonNull
    public final android.widget.EditText etWifiPassword;
    @NonNull
    public final android.widget.EditText etWifiSsid;
    @NonNull
    public final android.widget.ImageView ivAccountClear;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivPswIcon;
    @NonNull
    public final android.widget.ImageView ivPwdClear;
    @NonNull
    public final android.widget.ImageView ivWifiDetect;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivWifiIcon;
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivWifiToggle;
    @NonNull
    public final android.widget.LinearLayout llWifiDetect;
    @NonNull
    public final com.bravavio.ac18pro.view.img.ResizableImageView riJudgeFrequency;
    @NonNull
    public final android.widget.TextView tipConnectRoute;
    /**
     * This holds the included toolbar's own binding rather than a plain view, so the toolbar's
     * views are reached through it.
     */
    @NonNull
    public final com.bravavio.ac18pro.databinding.ToolbarNormalBinding toolbar;

    public ActivityAddDeviceByWifiDoubleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView btnDetectWifi
        , com.google.android.material.button.MaterialButton btnNext
        , com.google.android.material.checkbox.MaterialCheckBox cbWifiPswVisible
        , android.widget.EditText etWifiPassword
        , android.widget.EditText etWifiSsid
        , android.widget.ImageView ivAccountClear
        , com.google.android.material.imageview.ShapeableImageView ivPswIcon
        , android.widget.ImageView ivPwdClear
        , android.widget.ImageView ivWifiDetect
        , com.google.android.material.imageview.ShapeableImageView ivWifiIcon
        , com.google.android.material.imageview.ShapeableImageView ivWifiToggle
        , android.widget.LinearLayout llWifiDetect
        , com.bravavio.ac18pro.view.img.ResizableImageView riJudgeFrequency
        , android.widget.TextView tipConnectRoute
        , com.bravavio.ac18pro.databinding.ToolbarNormalBinding toolbar
    ) {
        // _localFieldCount sizes ViewDataBinding's table of observed fields. The subclass in this
        // package passes 1, for the toolbar.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDetectWifi = btnDetectWifi;
        this.btnNext = btnNext;
        this.cbWifiPswVisible = cbWifiPswVisible;
        this.etWifiPassword = etWifiPassword;
        this.etWifiSsid = etWifiSsid;
        this.ivAccountClear = ivAccountClear;
        this.ivPswIcon = ivPswIcon;
        this.ivPwdClear = ivPwdClear;
        this.ivWifiDetect = ivWifiDetect;
        this.ivWifiIcon = ivWifiIcon;
        this.ivWifiToggle = ivWifiToggle;
        this.llWifiDetect = llWifiDetect;
        this.riJudgeFrequency = riJudgeFrequency;
        this.tipConnectRoute = tipConnectRoute;
        this.toolbar = toolbar;
    }

    @NonNull
    public static ActivityAddDeviceByWifiDoubleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component. When attachToRoot is false, the parent is used only for
        // layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddDeviceByWifiDoubleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the two-argument deprecated
        // overload.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddDeviceByWifiDoubleBinding bind(@NonNull View view) {
        // Binds a view that was already inflated from this layout, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityAddDeviceByWifiDoubleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The explicit type argument lets inflateInternal's result come back already typed as this
        // binding, with no cast.
        return androidx.databinding.ViewDataBinding.<ActivityAddDeviceByWifiDoubleBinding>inflateInternal(inflater, R.layout.activity_add_device_by_wifi_double, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    public static ActivityAddDeviceByWifiDoubleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<ActivityAddDeviceByWifiDoubleBinding>inflateInternal(inflater, R.layout.activity_add_device_by_wifi_double, null, false, bindingComponent);
    }
    @Deprecated
    public static ActivityAddDeviceByWifiDoubleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast is needed because ViewDataBinding.bind returns the base binding type. The
        // layout id tells the lookup which binding class to build.
        return (ActivityAddDeviceByWifiDoubleBinding)bind(bindingComponent, view, R.layout.activity_add_device_by_wifi_double);
    }
}
