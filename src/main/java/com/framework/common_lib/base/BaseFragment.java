package com.framework.common_lib.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

/**
 * Base of the app's fragments: inflates getViewLayoutId() through data binding, creates the view
 * model of getViewModel() in this fragment's ViewModelStore, and once the view exists calls
 * initData, initListener and registerViewModelObserver in that order.
 */
public abstract class BaseFragment<VDB extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    public VDB mViewBinding;
    protected VM mViewModel;
    /** The activity this fragment is attached to, set in onAttach. */
    protected FragmentActivity mActivity;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = requireActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mViewBinding = DataBindingUtil.inflate(inflater, getViewLayoutId(), container, false);
        mViewBinding.setLifecycleOwner(getViewLifecycleOwner());
        mViewModel = new ViewModelProvider(this).get(getViewModel());
        return mViewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        initListener();
        registerViewModelObserver();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mViewBinding != null) {
            mViewBinding.unbind();
        }
    }

    protected abstract int getViewLayoutId();

    protected abstract Class<VM> getViewModel();

    protected void initData() {
    }

    protected void initListener() {
    }

    protected void registerViewModelObserver() {
    }
}
