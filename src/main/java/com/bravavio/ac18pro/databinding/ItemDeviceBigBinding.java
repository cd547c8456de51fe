/*
 * Holds typed references to the 18 id-carrying views of the item_device_big layout, so callers can
 * update them without calling findViewById. The static factories either inflate that layout or
 * bind an existing view from it. The overloads without a component fetch
 * DataBindingUtil.getDefaultComponent() and delegate, and the deprecated overloads give
 * R.layout.item_device_big to ViewDataBinding. ViewDataBinding builds ItemDeviceBigBindingImpl,
 * which passes the located views into the constructor here.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.view.textview.CornerLabelView;

public abstract class ItemDeviceBigBinding extends ViewDataBinding {
    /**
     * Taken from the view with id btn_share_img.
     */
    @NonNull
    public final AppCompatTextView btnShareImg;

    /**
     * Taken from the view with id draweeView_shotScreenShow, and typed here as a plain ImageView.
     */
    @NonNull
    public final ImageView draweeViewShotScreenShow;

    @NonNull
    public final ImageView ivPlayerIcon;

    /**
     * Declared as AppCompatTextView, so only text-view methods apply to it.
     */
    @NonNull
    public final AppCompatTextView ivSafe;

    @NonNull
    public final LinearLayoutCompat llBottom;

    @NonNull
    public final LinearLayout llDeviceNoActivated;

    @NonNull
    public final LinearLayout llDeviceOffline;

    @NonNull
    public final TextView tvDeviceId;

    @NonNull
    public final AppCompatTextView tvDeviceMore;

    @NonNull
    public final TextView tvDeviceName;

    /**
     * Uses the app's own CornerLabelView type, so code touching it needs that class's API instead
     * of TextView's.
     */
    @NonNull
    public final CornerLabelView tvDeviceState;

    @NonNull
    public final TextView tvIsUserShare;

    @NonNull
    public final AppCompatTextView tvMobileNet;

    @NonNull
    public final AppCompatTextView tvMonitorDeviceCloud;

    @NonNull
    public final TextView tvNetState;

    @NonNull
    public final TextView tvPreConnectTime;

    @NonNull
    public final TextView tvTipsCheckNet;

    @NonNull
    public final TextView tvTipsNoActivated;

    /**
     * The parameters run in field order, and the subclass must pass its casts in exactly this
     * order; for example btnShareImg, the first, receives bindings[15] in
     * ItemDeviceBigBindingImpl. Swapping two parameters of the same type would compile and
     * silently wire the wrong view.
     */
    public ItemDeviceBigBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView btnShareImg, ImageView draweeViewShotScreenShow,
            ImageView ivPlayerIcon, AppCompatTextView ivSafe, LinearLayoutCompat llBottom,
            LinearLayout llDeviceNoActivated, LinearLayout llDeviceOffline, TextView tvDeviceId,
            AppCompatTextView tvDeviceMore, TextView tvDeviceName, CornerLabelView tvDeviceState,
            TextView tvIsUserShare, AppCompatTextView tvMobileNet,
            AppCompatTextView tvMonitorDeviceCloud, TextView tvNetState, TextView tvPreConnectTime,
            TextView tvTipsCheckNet, TextView tvTipsNoActivated) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnShareImg = btnShareImg;
        this.draweeViewShotScreenShow = draweeViewShotScreenShow;
        this.ivPlayerIcon = ivPlayerIcon;
        this.ivSafe = ivSafe;
        this.llBottom = llBottom;
        this.llDeviceNoActivated = llDeviceNoActivated;
        this.llDeviceOffline = llDeviceOffline;
        this.tvDeviceId = tvDeviceId;
        this.tvDeviceMore = tvDeviceMore;
        this.tvDeviceName = tvDeviceName;
        this.tvDeviceState = tvDeviceState;
        this.tvIsUserShare = tvIsUserShare;
        this.tvMobileNet = tvMobileNet;
        this.tvMonitorDeviceCloud = tvMonitorDeviceCloud;
        this.tvNetState = tvNetState;
        this.tvPreConnectTime = tvPreConnectTime;
        this.tvTipsCheckNet = tvTipsCheckNet;
        this.tvTipsNoActivated = tvTipsNoActivated;
    }

    @NonNull
    public static ItemDeviceBigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component from DataBindingUtil; the result may be null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDeviceBigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemDeviceBigBinding>inflateInternal(inflater, R.layout.item_device_big, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDeviceBigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDeviceBigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates without a parent, so no parent layout parameters apply, and the caller must
        // attach the root.
        return ViewDataBinding.<ItemDeviceBigBinding>inflateInternal(inflater, R.layout.item_device_big, null, false, component);
    }

    public static ItemDeviceBigBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDeviceBigBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the lookup for R.layout.item_device_big returning this class.
        return (ItemDeviceBigBinding)bind(component, view, R.layout.item_device_big);
    }
}
