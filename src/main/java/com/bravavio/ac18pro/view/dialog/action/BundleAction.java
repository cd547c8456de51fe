/*
 * Typed getters are provided as default methods over a Bundle, so an implementer only supplies
 * getBundle(). Whenever that bundle is null, object getters return null and primitive getters
 * return the caller's default, or zero or false when none is given. A missing key behaves the same
 * way, because the default is also passed to the bundle lookup.
 */
package com.bravavio.ac18pro.view.dialog.action;

import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 解决 Bundle 空指针异常问题
 */
public interface BundleAction {

    /**
     * May return null; every default method below checks this before reading.
     */
    @Nullable
    Bundle getBundle();

    /**
     * 获取 String
     */
    default String getString(String key) {
        BaseBundle bundle = getBundle();
        if (bundle == null) {
            return null;
        }
        return bundle.getString(key);
    }

    /**
     * 获取 Serializable
     */
    @SuppressWarnings("unchecked")
    default <S extends Serializable> S getSerializable(String key) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return null;
        }
        // The cast to S is unchecked, so a stored value of another Serializable type fails with
        // ClassCastException only where the caller assigns the result.
        return (S) bundle.getSerializable(key);
    }

    /**
     * 获取 String ArrayList
     */
    default ArrayList<String> getStringArrayList(String key) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return null;
        }
        return bundle.getStringArrayList(key);
    }

    /**
     * 获取 Integer ArrayList
     */
    default ArrayList<Integer> getIntegerArrayList(String key) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return null;
        }
        return bundle.getIntegerArrayList(key);
    }

    /**
     * 获取 Parcelable
     */
    default <P extends Parcelable> P getParcelable(String key) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return null;
        }
        return bundle.getParcelable(key);
    }

    default boolean getBoolean(String key) {
        // A null bundle and a missing key both give false.
        return getBoolean(key, false);
    }

    default boolean getBoolean(String key, boolean defaultValue) {
        BaseBundle bundle = getBundle();
        if (bundle == null) {
            return defaultValue;
        }
        return bundle.getBoolean(key, defaultValue);
    }

    default int getInt(String key) {
        return getInt(key, 0);
    }

    default int getInt(String key, int defaultValue) {
        BaseBundle bundle = getBundle();
        if (bundle == null) {
            return defaultValue;
        }
        return bundle.getInt(key, defaultValue);
    }

    default long getLong(String key) {
        // The int 0 is widened to a long, so a missing key yields 0L.
        return getLong(key, 0);
    }

    /**
     * The default is an int that is widened to long both for the bundle lookup and on the early
     * return.
     */
    default long getLong(String key, int defaultValue) {
        BaseBundle bundle = getBundle();
        if (bundle == null) {
            return defaultValue;
        }
        return bundle.getLong(key, defaultValue);
    }

    default float getFloat(String key) {
        return getFloat(key, 0);
    }

    /**
     * An int default is widened to float; for example, getFloat(key) on an empty bundle returns
     * 0.0f.
     */
    default float getFloat(String key, int defaultValue) {
        Bundle bundle = getBundle();
        if (bundle == null) {
            return defaultValue;
        }
        return bundle.getFloat(key, defaultValue);
    }

    default double getDouble(String key) {
        return getDouble(key, 0);
    }

    /**
     * The int default is widened to double in both return paths.
     */
    default double getDouble(String key, int defaultValue) {
        BaseBundle bundle = getBundle();
        if (bundle == null) {
            return defaultValue;
        }
        return bundle.getDouble(key, defaultValue);
    }
}
