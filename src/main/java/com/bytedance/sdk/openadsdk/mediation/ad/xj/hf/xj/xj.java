/*
 * Sends three void notifications through a SparseArray handler: 268013 carries an int and a
 * String, while 268014 and 268015 carry nothing.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.xj.hf.xj;

import android.util.SparseArray;

import java.util.function.Function;

public class xj {

    private final Function<SparseArray<Object>, Object> xj_4;

    public xj(Function<SparseArray<Object>, Object> handler) {
        this.xj_4 = handler != null ? handler : com.bykv.xj.xj.xj.xj.xj.hf;
    }

    /**
     * Capacity 4 fits the two header entries plus event at position 0 and msg at position 1. A
     * null msg is stored as is, and the handler's reply is ignored.
     */
    public void xj(int event, String msg) {
        final SparseArray<Object> values = new SparseArray<>(4);
        values.put(-99999987, 268013);
        values.put(-99999985, Void.class);
        values.put(0, event);
        values.put(1, msg);
        xj_4.apply(values);
    }

    public void xj() {
        final SparseArray<Object> values = new SparseArray<>(2);
        values.put(-99999987, 268014);
        values.put(-99999985, Void.class);
        xj_4.apply(values);
    }

    public void hf() {
        final SparseArray<Object> values = new SparseArray<>(2);
        values.put(-99999987, 268015);
        values.put(-99999985, Void.class);
        xj_4.apply(values);
    }

}
