package com.bravavio.ac18pro.module.lan_device.util.livedata;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * LiveData that does not replay a value set before an observer subscribed: each observer only
 * receives values set after it started observing. Null values are dropped unless allowed.
 */
public class ProtectedUnPeekLiveData<T> extends LiveData<T> {

    private static final int START_VERSION = -1;

    private final AtomicInteger mCurrentVersion = new AtomicInteger(START_VERSION);

    protected boolean isAllowNullValue;

    @Override
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        super.observe(owner, new ObserverWrapper(observer, mCurrentVersion.get()));
    }

    @Override
    public void removeObserver(Observer<? super T> observer) {
        super.removeObserver(observer instanceof ProtectedUnPeekLiveData.ObserverWrapper ? observer : new ObserverWrapper(observer, START_VERSION));
    }

    @Override
    protected void setValue(T value) {
        mCurrentVersion.getAndIncrement();
        super.setValue(value);
    }

    private class ObserverWrapper implements Observer<T> {
        private final Observer<? super T> mObserver;
        private final int mVersion;

        ObserverWrapper(Observer<? super T> observer, int version) {
            mObserver = observer;
            mVersion = version;
        }

        @Override
        public void onChanged(T t) {
            if (mCurrentVersion.get() > mVersion && (t != null || isAllowNullValue)) {
                mObserver.onChanged(t);
            }
        }

        // LiveData finds a registered observer by equals(): a wrapper equals the wrapper of the same observer.
        @Override
        public boolean equals(Object o) {
            return o instanceof ProtectedUnPeekLiveData.ObserverWrapper && mObserver.equals(((ObserverWrapper) o).mObserver);
        }

        @Override
        public int hashCode() {
            return mObserver.hashCode();
        }
    }
}
