/*
 * Implements a key-value preference store whose reads and writes all go through one Function. Each
 * call packs a command code in slot 0, then the key, and for writes the value after it. It then
 * casts the Function's reply to the method's return type.
 */
package com.bytedance.sdk.component.bridge;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.ats.ATSKeep;

import java.util.function.Function;

@ATSKeep
public class PreferenceProxy implements PreferenceStore {

  Function callback;

  public PreferenceProxy(Function dcf) {
    this.callback = dcf;
  }

  @Override
  public String get(String key) {
    SparseArray<Object> args = new SparseArray<>();
    // The codes are 1 for a string read, 2 for an int, 3 for a long, 4 for a boolean and 5 for a
    // write.
    args.put(0, 1);
    args.put(1, key);
    return (String) this.callback.apply(args);
  }

  @Override
  public void set(String key, String value) {
    SparseArray<Object> args = new SparseArray<>();
    args.put(0, 5);
    args.put(1, key);
    args.put(2, value);
    this.callback.apply(args);
  }

  @Override
  public int getInt(String key) {
    SparseArray<Object> args = new SparseArray<>();
    args.put(0, 2);
    args.put(1, key);
    // The reply must be a non-null Integer, because the cast unboxes it. A null reply or a
    // different box type throws.
    return (int) this.callback.apply(args);
  }

  @Override
  public long getLong(String key) {
    SparseArray<Object> args = new SparseArray<>();
    args.put(0, 3);
    args.put(1, key);
    return (long) this.callback.apply(args);
  }

  @Override
  public boolean getBoolean(String key) {
    SparseArray<Object> args = new SparseArray<>();
    args.put(0, 4);
    args.put(1, key);
    return (boolean) this.callback.apply(args);
  }
}
