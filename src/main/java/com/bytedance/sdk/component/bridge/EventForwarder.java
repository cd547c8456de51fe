/*
 * Packs each event callback into a SparseArray and hands it to the wrapped Function, ignoring the
 * reply. Slot 0 holds the command code and the arguments follow it.
 */
package com.bytedance.sdk.component.bridge;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.ats.ATSKeep;

import java.util.function.Function;

import org.json.JSONObject;

@ATSKeep
public class EventForwarder implements EventListener {
    Function callback;

    public EventForwarder(Function dcf) {
        this.callback = dcf;
    }

    @Override
    public void onExceptionEvent(String apiName, JSONObject exceptionInfo, Throwable exThrowable) {
        SparseArray<Object> args = new SparseArray<>();
        // Code 1 marks an exception event, with its three arguments in slots 1 to 3.
        args.put(0, 1);
        args.put(1, apiName);
        args.put(2, exceptionInfo);
        args.put(3, exThrowable);
        this.callback.apply(args);
    }

    @Override
    public void onStatsEvent(String type, JSONObject data) {
        SparseArray<Object> args = new SparseArray<>();
        // Code 2 marks a stats event, with its two arguments in slots 1 and 2.
        args.put(0, 2);
        args.put(1, type);
        args.put(2, data);
        this.callback.apply(args);
    }
}
