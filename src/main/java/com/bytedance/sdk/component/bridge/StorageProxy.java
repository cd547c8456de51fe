/*
 * Implements a storage store by sending each call through one Function as a SparseArray command,
 * with the code in slot 0. The codes are 1 for lookup by name, 2 for lookup by domain and type, 3
 * for a cipher, 4 for store and 5 for clear. Lookups that return objects receive a Function and
 * wrap it in a local proxy, so the returned item or cipher also forwards its calls. A null reply
 * comes back as null.
 */
package com.bytedance.sdk.component.bridge;

import android.util.SparseArray;

import com.bytedance.sdk.component.bridge.crypto.CryptoCipher;
import com.bytedance.sdk.component.bridge.crypto.CryptoProxy;
import com.bytedance.sdk.component.bridge.crypto.StorageItem;
import com.bytedance.sdk.component.bridge.crypto.StorageItemProxy;
import com.bytedance.sdk.openadsdk.ats.ATSKeep;

import java.util.function.Function;

@ATSKeep
public class StorageProxy implements StorageStore {
    Function callback;

    public StorageProxy(Function dcf) {
        this.callback = dcf;
    }

    @Override
    public StorageItem get(String name) {
        SparseArray<Object> args = new SparseArray<>();
        args.put(0, 1);
        args.put(1, name);
        // the other side hands back a Function, wrapped here as a StorageItem
        Object result = this.callback.apply(args);
        StorageItem item = null;
        if (result != null) {
            item = new StorageItemProxy((Function) result);
        }
        return item;
    }

    public StorageItem get(String domain, int type) {
        SparseArray<Object> args = new SparseArray<>();
        args.put(0, 2);
        args.put(1, domain);
        args.put(2, type);
        // Wraps the result the same way as the single-name lookup; only the code and the extra
        // type slot differ.
        Object result = this.callback.apply(args);
        StorageItem item = null;
        if (result != null) {
            item = new StorageItemProxy((Function) result);
        }
        return item;
    }

    @Override
    public void store() {
        SparseArray<Object> args = new SparseArray<>();
        args.put(0, 4);
        // The reply is ignored, so store and clear give the caller no result.
        this.callback.apply(args);
    }

    public void clear() {
        SparseArray<Object> args = new SparseArray<>();
        args.put(0, 5);
        this.callback.apply(args);
    }

    @Override
    public CryptoCipher getEncrypt(int type) {
        SparseArray<Object> args = new SparseArray<>();
        args.put(0, 3);
        args.put(1, type);
        Object result = this.callback.apply(args);
        CryptoCipher cryptoCipher = null;
        if (result != null) {
            // Uses the Function constructor, so this CryptoProxy forwards encrypt, decrypt and
            // type calls instead of using a local delegate.
            cryptoCipher = new CryptoProxy((Function) result);
        }
        return cryptoCipher;
    }
}
