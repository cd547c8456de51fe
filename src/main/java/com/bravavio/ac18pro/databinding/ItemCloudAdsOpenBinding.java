/*
 * Exposes the two id-carrying views of the item_cloud_ads_open layout as final fields and provides
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * Each factory without a component argument fetches DataBindingUtil.getDefaultComponent() and
 * forwards it to the deprecated overload of the same shape. Those overloads pass the layout id to
 * ViewDataBinding, which creates the concrete binding and fills these fields through the
 * constructor.
 */
package com.bravavio.ac18pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bravavio.ac18pro.R;

public abstract class ItemCloudAdsOpenBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout llContainerRemind;

    @NonNull
    public final LinearLayout llRemaining;

    /**
     * Takes views the concrete subclass has already located; _localFieldCount is how many
     * observable fields the binding tracks, and ItemCloudAdsOpenBindingImpl passes 0.
     */
    public ItemCloudAdsOpenBinding(Object _bindingComponent, View _root, int _localFieldCount,
            FrameLayout llContainerRemind, LinearLayout llRemaining) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llContainerRemind = llContainerRemind;
        this.llRemaining = llRemaining;
    }

    @NonNull
    public static ItemCloudAdsOpenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCloudAdsOpenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemCloudAdsOpenBinding>inflateInternal(inflater, R.layout.item_cloud_ads_open, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCloudAdsOpenBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attachment, the caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCloudAdsOpenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<ItemCloudAdsOpenBinding>inflateInternal(inflater, R.layout.item_cloud_ads_open, null, false, component);
    }

    public static ItemCloudAdsOpenBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCloudAdsOpenBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from item_cloud_ads_open for the lookup by that layout
        // id to produce this class.
        return (ItemCloudAdsOpenBinding)bind(component, view, R.layout.item_cloud_ads_open);
    }
}
