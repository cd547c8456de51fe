/*
 * Reports the outcome of an asynchronous operation as a success flag plus a result object that may
 * be null.
 */
package com.bravavio.ac18pro.util.device.callback;

import androidx.annotation.Nullable;

public interface ResultCallBack {
    void onComplete(boolean isSuccess, @Nullable Object obj);
}
