package com.framework.common_lib.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base of the app's screens: sets the layout of getViewLayoutId() as content through data binding,
 * creates the view model of getViewModel() in this activity's ViewModelStore, then calls
 * initToolbar, initData, initListener and registerViewModelObserver in that order.
 */
public abstract class BaseActivity<VDB extends ViewDataBinding, VM extends BaseViewModel> extends AppCompatActivity {
    public VDB mViewBinding;
    protected VM mViewModel;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewBinding = DataBindingUtil.setContentView(this, getViewLayoutId());
        mViewBinding.setLifecycleOwner(this);
        mViewModel = new ViewModelProvider(this).get(getViewModel());
        // The screens' toolbars show what initData read from the intent, so data comes first.
        initData();
        initToolbar();
        initListener();
        registerViewModelObserver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewBinding != null) {
            mViewBinding.unbind();
        }
    }

    /**
     * The layout of this screen (a data binding layout).
     */
    protected abstract int getViewLayoutId();

    /**
     * The class of the view model this screen is declared with.
     */
    protected abstract Class<VM> getViewModel();

    protected void initToolbar() {
    }

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void registerViewModelObserver() {
    }
}
