/*
 * Keeps a typed, final reference to each of the four views with ids in the dev sort layout, so
 * screen code reads them as fields instead of looking them up. ActivityDevSortBindingImpl finds
 * the views and passes them in through the constructor. The ViewDataBinding base owns the root
 * view and the rebind cycle.
 */
package com.bravavio.ac18pro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import android.widget.Button;
import android.widget.TextView;
import com.google.android.material.button.MaterialButton;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Typed view references for activity_dev_sort.
 */
public abstract class ActivityDevSortBinding extends ViewDataBinding {
    @NonNull
    public final Button btnCreateGroup;

    @NonNull
    public final MaterialButton mainToolbarIvLeft;

    @NonNull
    public final SwipeRecyclerView recyclerGroupManager;

    @NonNull
    public final TextView tvSaveData;

    /**
     * Only assigns the fields. The subclass does all view lookup and passes views it has already
     * cast from its mapped slot array.
     */
    public ActivityDevSortBinding(Object _bindingComponent, View _root, int _localFieldCount, Button btnCreateGroup, MaterialButton mainToolbarIvLeft, SwipeRecyclerView recyclerGroupManager, TextView tvSaveData) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnCreateGroup = btnCreateGroup;
        this.mainToolbarIvLeft = mainToolbarIvLeft;
        this.recyclerGroupManager = recyclerGroupManager;
        this.tvSaveData = tvSaveData;
    }
}
