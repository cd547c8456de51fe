/*
 * Sends three void actions, 142102 to 142104, over a SparseArray handler, and builds on a
 * superclass that also receives that handler.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.xj.hf.xj;

import android.util.SparseArray;
import android.view.View;

import java.util.function.Function;

public class kd extends com.bytedance.sdk.openadsdk.dk.xj.hf.xj.w {

    private final Function<SparseArray<Object>, Object> xj_5;

    /**
     * The superclass gets the handler as passed, possibly null, while xj_5 falls back to the
     * shared default, so the field is set even when no handler is given.
     */
    public kd(Function<SparseArray<Object>, Object> handler) {
        super(handler);
        this.xj_5 = handler != null ? handler : com.bykv.xj.xj.xj.xj.xj.hf;
    }

    /**
     * Capacity 5 holds the two header entries plus view, tag and event at positions 0 to 2. The
     * handler's return value is discarded, as in the other two methods.
     */
    public void xj(View view, String tag, int event) {
        final SparseArray<Object> values = new SparseArray<>(5);
        values.put(-99999987, 142102);
        values.put(-99999985, Void.class);
        values.put(0, view);
        values.put(1, tag);
        values.put(2, event);
        xj_5.apply(values);
    }

    public void hf() {
        final SparseArray<Object> values = new SparseArray<>(2);
        values.put(-99999987, 142104);
        values.put(-99999985, Void.class);
        xj_5.apply(values);
    }

    public void xj() {
        final SparseArray<Object> values = new SparseArray<>(2);
        values.put(-99999987, 142103);
        values.put(-99999985, Void.class);
        xj_5.apply(values);
    }
}
