/*
 * Answers app id, key and name queries through one stored function, which ConfigApplier sets via
 * setProvider. Each getter passes the function a SparseArray with one key mapped to String.class.
 * It returns the answer only if it is a String. Otherwise, or before any provider is set, it
 * returns null.
 */
package com.bytedance.msdk.config;

import android.util.SparseArray;

import java.util.function.Function;

public class ParamProvider {
    // Queried with a single key mapped to the expected result type.
    private static Function<SparseArray<Object>, Object> provider;

    public static String getAppName() {
        if (provider != null) {
            Object result = provider.apply(new SparseArray<Object>() {
                {
                    put(10005, String.class);
                }
            });
            // A null answer or any non-String answer makes the getter fall back to null.
            if (result instanceof String) {
                return result.toString();
            }
        }
        return null;
    }


    public static String getAppKey() {
        if (provider != null) {
            Object result = provider.apply(new SparseArray<Object>() {
                {
                    put(10006, String.class);
                }
            });
            if (result instanceof String) {
                return result.toString();
            }
        }
        return null;
    }

    /**
     * Replaces the function shared by all three getters; passing null makes each of them return
     * null.
     */
    public static void setProvider(Function<SparseArray<Object>, Object> provider) {
        ParamProvider.provider = provider;
    }


    public static String getAppId() {
        if (provider != null) {
            Object result = provider.apply(new SparseArray<Object>() {
                {
                    put(10004, String.class);
                }
            });
            if (result instanceof String) {
                return result.toString();
            }
        }
        return null;
    }
}
