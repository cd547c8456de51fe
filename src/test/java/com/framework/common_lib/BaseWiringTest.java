package com.framework.common_lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.framework.common_lib.base.BaseViewModel;

import org.junit.Test;

import io.reactivex.rxjava3.disposables.Disposable;

public class BaseWiringTest {

    @Test
    public void clearingTheViewModelDisposesItsRequests() {
        ViewModelStore store = new ViewModelStore();
        BaseViewModel viewModel = new ViewModelProvider(store, new ViewModelProvider.NewInstanceFactory())
                .get(BaseViewModel.class);
        Disposable request = Disposable.empty();
        viewModel.getRepository().addDisposable(request);
        assertFalse(request.isDisposed());

        store.clear();
        assertTrue(request.isDisposed());
        Disposable late = Disposable.empty();
        viewModel.getRepository().addDisposable(late);
        assertTrue(late.isDisposed());
    }
}
