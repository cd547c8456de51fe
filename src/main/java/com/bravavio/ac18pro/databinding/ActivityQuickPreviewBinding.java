/*
 * Holds final references to the button, tab strip, title text and ViewPager2 of
 * activity_quick_preview, set once by the subclass constructor. Unlike the other bindings here, it
 * declares no inflate or bind helpers.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Typed view references for activity_quick_preview.
 */
public abstract class ActivityQuickPreviewBinding extends ViewDataBinding {
    @NonNull
    public final MaterialButton mainToolbarIvLeft;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final MaterialTextView toolbarTitle;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * The implementation passes 0 for _localFieldCount, since the layout has no include or
     * observed field.
     */
    public ActivityQuickPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialButton mainToolbarIvLeft, TabLayout tabLayout, MaterialTextView toolbarTitle, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainToolbarIvLeft = mainToolbarIvLeft;
        this.tabLayout = tabLayout;
        this.toolbarTitle = toolbarTitle;
        this.viewPager = viewPager;
    }
}
