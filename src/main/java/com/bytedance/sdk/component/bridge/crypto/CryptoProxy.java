/*
 * Bridges a cipher across a Function boundary in either direction. Built from a Function, it packs
 * encrypt, decrypt and type calls into a SparseArray with code 1, 2 or 3 in slot 0 and forwards
 * them. Built from a CryptoCipher, its apply unpacks those arrays and calls that cipher. Only the
 * field matching the constructor is set.
 */
package com.bytedance.sdk.component.bridge.crypto;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.ats.ATSKeep;

import java.util.function.Function;

@ATSKeep
public class CryptoProxy implements CryptoCipher, Function {
  CryptoCipher delegate;
  Function callback;

  public CryptoProxy(CryptoCipher delegate) {
    this.delegate = delegate;
  }

  public CryptoProxy(Function callback) {
    this.callback = callback;
  }


  @Override
  public String encrypt(String data) {
    SparseArray<Object> args = new SparseArray<>();
    args.put(0, 1);
    args.put(1, data);
    return (String) this.callback.apply(args);
  }

  @Override
  public String decrypt(String cryptData) {
    SparseArray<Object> args = new SparseArray<>();
    args.put(0, 2);
    args.put(1, cryptData);
    return (String) this.callback.apply(args);
  }

  @Override
  public int type() {
    SparseArray<Object> args = new SparseArray<>();
    args.put(0, 3);
    // The reply must be a non-null Integer, because the cast unboxes it.
    return (int) this.callback.apply(args);
  }

  @Override
  public Object apply(Object arg) {
    SparseArray<Object> args = (SparseArray<Object>) arg;
    int cmd = (int) args.get(0);
    // Codes 1 and 2 pass slot 1 to the delegate as the string to encrypt or decrypt. Code 3 needs
    // no argument, and an unknown code returns null without calling the delegate.
    switch (cmd) {
      case 1: {
        Object a = args.get(1);

        return delegate.encrypt((String) a);
      }
      case 2:
        Object a = args.get(1);

        return delegate.decrypt((String) a);
      case 3:
        return delegate.type();
    }
    return null;
  }
}
