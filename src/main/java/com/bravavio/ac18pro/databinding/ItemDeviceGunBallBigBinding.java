/*
 * Gives typed access to the 18 id-carrying views of the item_device_gun_ball_big layout and
 * provides static factories that inflate that layout or bind a view already created from it. The
 * layout differs from item_device_big by having two ImageView fields, draweeViewShotScreenShow1
 * and draweeViewShotScreenShow2, where that layout has one. It also has no tvPreConnectTime field.
 * Factories without a component use DataBindingUtil.getDefaultComponent() and delegate to the
 * deprecated overloads, which pass R.layout.item_device_gun_ball_big to ViewDataBinding to obtain
 * the concrete binding.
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

public abstract class ItemDeviceGunBallBigBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatTextView btnShareImg;

    /**
     * The first of two image views, kept as separate fields so callers can set each one on its
     * own.
     */
    @NonNull
    public final ImageView draweeViewShotScreenShow1;

    @NonNull
    public final ImageView draweeViewShotScreenShow2;

    @NonNull
    public final ImageView ivPlayerIcon;

    /**
     * Typed as AppCompatTextView, so it takes text-view calls rather than image calls.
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
     * Uses the app's CornerLabelView type, so updates go through that class's API.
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
    public final TextView tvTipsCheckNet;

    @NonNull
    public final TextView tvTipsNoActivated;

    /**
     * A subclass must supply views in this exact parameter order. Several neighbouring parameters
     * share a type (for example draweeViewShotScreenShow1, draweeViewShotScreenShow2 and
     * ivPlayerIcon are all ImageView), so a misordered argument would still compile but bind the
     * wrong view. _localFieldCount is the number of observable fields the subclass tracks.
     */
    public ItemDeviceGunBallBigBinding(Object _bindingComponent, View _root,
            int _localFieldCount, AppCompatTextView btnShareImg, ImageView draweeViewShotScreenShow1,
            ImageView draweeViewShotScreenShow2, ImageView ivPlayerIcon, AppCompatTextView ivSafe,
            LinearLayoutCompat llBottom, LinearLayout llDeviceNoActivated,
            LinearLayout llDeviceOffline, TextView tvDeviceId, AppCompatTextView tvDeviceMore,
            TextView tvDeviceName, CornerLabelView tvDeviceState, TextView tvIsUserShare,
            AppCompatTextView tvMobileNet, AppCompatTextView tvMonitorDeviceCloud,
            TextView tvNetState, TextView tvTipsCheckNet, TextView tvTipsNoActivated) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnShareImg = btnShareImg;
        this.draweeViewShotScreenShow1 = draweeViewShotScreenShow1;
        this.draweeViewShotScreenShow2 = draweeViewShotScreenShow2;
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
        this.tvTipsCheckNet = tvTipsCheckNet;
        this.tvTipsNoActivated = tvTipsNoActivated;
    }

    @NonNull
    public static ItemDeviceGunBallBigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing attachToRoot true with a null root gives no parent to attach to, so the view is
        // returned detached.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDeviceGunBallBigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemDeviceGunBallBigBinding>inflateInternal(inflater, R.layout.item_device_gun_ball_big, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDeviceGunBallBigBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDeviceGunBallBigBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The root view returned has no parent and no parent layout parameters until the caller
        // adds it.
        return ViewDataBinding.<ItemDeviceGunBallBigBinding>inflateInternal(inflater, R.layout.item_device_gun_ball_big, null, false, component);
    }

    public static ItemDeviceGunBallBigBinding bind(@NonNull View view) {
        // bind does not inflate; it wraps a view already built from item_device_gun_ball_big.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDeviceGunBallBigBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the lookup by R.layout.item_device_gun_ball_big resolves to a
        // subclass of this type.
        return (ItemDeviceGunBallBigBinding)bind(component, view, R.layout.item_device_gun_ball_big);
    }
}
