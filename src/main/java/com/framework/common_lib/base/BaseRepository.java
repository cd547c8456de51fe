package com.framework.common_lib.base;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Keeps the subscriptions of one view model's requests until it is cleared.
 */
public class BaseRepository {
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void addDisposable(Disposable disposable) {
        mDisposables.add(disposable);
    }

    /**
     * Disposes of every subscription added so far; ones added later are disposed at once.
     */
    public void clear() {
        mDisposables.dispose();
    }
}
