package com.belrenor.kv;

/**
 * Turns a stored object value into bytes and back.
 */
public interface ObjectConverter<T> {
    byte[] encode(T obj);

    T decode(byte[] bytes);
}
