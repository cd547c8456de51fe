package com.bravavio.ac18pro.module.lan_device.util.livedata;

/**
 * Makes setValue and postValue public on top of the parent class; the builder below is the way to
 * create an instance that accepts null values.
 */
public class UnPeekLiveData<T> extends ProtectedUnPeekLiveData<T> {


    /**
     * Publicly exposed so callers can post values.
     *
     * @param value The new value
     */
    @Override
    public void postValue(T value) {
        super.postValue(value);
    }

    /**
     * Publicly exposed so callers can set values.
     *
     * @param value The new value
     */
    @Override
    public void setValue(T value) {
        super.setValue(value);
    }


    public static class Builder<T> {
        private boolean isAllowNullValue = false;

        public Builder() {
        }

        public Builder<T> setAllowNullValue(boolean allowNullValue) {
            isAllowNullValue = allowNullValue;
            return this;
        }

        public UnPeekLiveData<T> create() {
            UnPeekLiveData<T> tUnPeekLiveData = new UnPeekLiveData<>();
            // The flag is copied onto the new instance at creation, so calling setAllowNullValue
            // later does not change instances the builder already made.
            tUnPeekLiveData.isAllowNullValue = isAllowNullValue;
            return tUnPeekLiveData;
        }
    }
}
