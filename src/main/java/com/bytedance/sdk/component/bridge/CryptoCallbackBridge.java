/*
 * Carries crypto status callbacks across a Function boundary as a SparseArray, with a command code
 * in slot 0 and the arguments in later slots. An instance built from a Function packs each
 * callback and passes it on. An instance built from a listener unpacks arrays in apply and calls
 * that listener. Each constructor sets only one field, so an instance acts as one end.
 */
package com.bytedance.sdk.component.bridge;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.ats.ATSKeep;

import java.util.function.Function;

import org.json.JSONObject;

@ATSKeep
public class CryptoCallbackBridge implements CryptoManager.CryptoCallback, Function {

    CryptoManager.CryptoCallback listener;
    Function callback;

    public CryptoCallbackBridge(CryptoManager.CryptoCallback listener) {
        this.listener = listener;
    }

    public CryptoCallbackBridge(Function callback) {
        this.callback = callback;
    }


    @Override
    public void setCryptInitStatus(long cost, boolean hasMprotect) {
        SparseArray<Object> args = new SparseArray<>();
        args.put(0, 1);
        // The long is boxed to a Long here, which is the type the receiving apply casts slot 1
        // back to.
        args.put(1, cost);
        args.put(2, hasMprotect);
        this.callback.apply(args);
        return;
    }

    @Override
    public void reportSoftDecData(String url, JSONObject crypt) {
        SparseArray<Object> args = new SparseArray<>();
        args.put(0, 2);
        args.put(1, url);
        args.put(2, crypt);
        this.callback.apply(args);
        return;
    }

    @Override
    public Object apply(Object arg) {
        SparseArray<Object> args = (SparseArray<Object>) arg;
        int cmd = (int) args.get(0);
        // Code 1 maps to setCryptInitStatus and code 2 to reportSoftDecData. For example, {0:1,
        // 1:120L, 2:true} becomes setCryptInitStatus(120, true). Any other code calls nothing, and
        // the method always returns null.
        switch (cmd) {
            case 1: {
                Object a = args.get(1);
                Object b = args.get(2);

                listener.setCryptInitStatus((long) a, (boolean) b);

                break;
            }
            case 2:
                Object a = args.get(1);
                Object b = args.get(2);

                listener.reportSoftDecData((String) a, (JSONObject) b);
                break;
        }
        return null;
    }
}
