/*
 * Copies settings from an init config into static holders. It asks the config's flag provider for
 * a Boolean and then a Map, each request being a SparseArray with one key mapped to the wanted
 * class. It then passes on the config's settings and parameter provider. Answers of the wrong type
 * are dropped.
 */
package com.bytedance.msdk.config;

import android.util.SparseArray;

import java.util.Map;
import java.util.function.Function;

public class ConfigApplier {

    public static void applyConfig(com.bytedance.sdk.gromore.init.config.InitConfig config) {
        // A null config leaves every holder untouched.
        if (config == null) {
            return;
        }
        Function<SparseArray<Object>, Object> flagProvider = config.getFlagProvider();
        if (flagProvider != null) {
            Object apply = flagProvider.apply(new SparseArray<Object>() {
                {
                    put(10001, Boolean.class);
                }
            });
            // A null or non-Boolean answer leaves FlagHolder unchanged.
            if (apply instanceof Boolean) {
                FlagHolder.setFlag((Boolean) apply);
            }
        }
        // Only the presence of the extras is checked; the map itself is queried from the flag provider.
        if (config.getExtras() != null && flagProvider != null) {
            Object apply = flagProvider.apply(new SparseArray<Object>() {
                {
                    put(10003, Map.class);
                }
            });
            if (apply instanceof Map) {
                apply.toString();
                ExtraSettings.setExtras((Map) apply);
            }
        }
        // These two calls run even without a flag provider, passing on whatever the config
        // returns, including null.
        SettingsHolder.setSettings(config.getSettings());
        ParamProvider.setProvider(config.getParamProvider());
    }
}
