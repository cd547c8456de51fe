// Stand-in for the Aliyun device-center map builder; addKVNoN skips null values.
package com.aliyun.alink.business.devicecenter.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapUtils<K, V> {
    private final Map<K, V> map;

    public MapUtils(int capacity) {
        map = new LinkedHashMap<>(capacity);
    }

    public MapUtils<K, V> addKV(K key, V value) {
        map.put(key, value);
        return this;
    }

    public MapUtils<K, V> addKVNoN(K key, V value) {
        if (value != null) map.put(key, value);
        return this;
    }

    public Map<K, V> build() {
        return map;
    }
}
