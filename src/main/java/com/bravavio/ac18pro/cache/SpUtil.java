/*
 * Wraps named SharedPreferences files and keeps one instance per file name for the life of the
 * process. Reads and writes pick the typed SharedPreferences call from the runtime type of the
 * default or value passed in. Every write is committed with apply, so it returns before the data
 * reaches disk.
 */
package com.bravavio.ac18pro.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class SpUtil {
    private static final String DEFAULT_SP_NAME = "app_sp";
    private static final Map<String, SpUtil> INSTANCE_MAP = new ConcurrentHashMap<>();
    private final SharedPreferences sp;

    private SpUtil(Context context, String spName) {
        // Uses the application context, so the cached instance does not hold on to the caller's
        // context.
        sp = context.getApplicationContext()
                .getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    public static SpUtil getInstance(Context context) {
        return getInstance(context, DEFAULT_SP_NAME);
    }

    public static SpUtil getInstance(Context context, String spName) {
        // A null or empty name falls back to app_sp, so both share one instance.
        if (TextUtils.isEmpty(spName)) {
            spName = DEFAULT_SP_NAME;
        }
        SpUtil instance = INSTANCE_MAP.get(spName);
        if (instance == null) {
            // The second check under the lock stops two threads that both missed the map from
            // creating separate instances for one name.
            synchronized (SpUtil.class) {
                instance = INSTANCE_MAP.get(spName);
                if (instance == null) {
                    instance = new SpUtil(context, spName);
                    INSTANCE_MAP.put(spName, instance);
                }
            }
        }
        return instance;
    }


    public void clear() {
        sp.edit().clear().apply();
    }

    public boolean contains(String key) {
        return sp.contains(key);
    }

    public SharedPreferences.Editor edit() {
        // Changes made on the returned editor are kept only after the caller calls apply or
        // commit.
        return sp.edit();
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        Object result;
        // The runtime type of the default picks the getter: get(k, 0) reads an int and get(k, 0L)
        // reads a long. If the stored value has a different type, SharedPreferences throws
        // ClassCastException.
        if (defaultValue instanceof String) {
            result = sp.getString(key, (String) defaultValue);
        } else if (defaultValue instanceof Integer) {
            result = sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            result = sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Float) {
            result = sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Long) {
            result = sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue == null) {
            result = sp.getString(key, null);
        } else {
            throw new IllegalArgumentException("Unsupported type");
        }
        return (T) result;
    }

    public Map<String, ?> getAll() {
        return sp.getAll();
    }

    public Set<String> getStringSet(String key, Set<String> defaultValues) {
        return sp.getStringSet(key, defaultValues);
    }

    public void put(String key, Object value) {
        // A null value is ignored and does not remove an existing entry; remove does that.
        if (value == null) {
            return;
        }

        SharedPreferences.Editor editor = sp.edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Set) {
            try {
                editor.putStringSet(key, (Set<String>) value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Throwing here skips apply, so nothing is written for an unsupported value.
            throw new IllegalArgumentException("Unsupported type: " + value.getClass().getSimpleName());
        }
        editor.apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
