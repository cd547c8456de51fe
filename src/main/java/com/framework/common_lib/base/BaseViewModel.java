package com.framework.common_lib.base;

import androidx.lifecycle.ViewModel;

/**
 * Base of the screens' view models. Requests hand their subscriptions to getRepository(), which
 * disposes of them when the view model is cleared, so no answer arrives after its screen is gone.
 */
public class BaseViewModel extends ViewModel {
    private final BaseRepository mRepository = new BaseRepository();

    public BaseRepository getRepository() {
        return mRepository;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        mRepository.clear();
    }
}
