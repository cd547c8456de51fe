/*
 * Wraps a SparseArray handler to send a single void action, 270012, whose reply is ignored.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.xj.hf.xj;

import android.util.SparseArray;

import java.util.function.Function;

public class y {

    private final Function<SparseArray<Object>, Object> xj_4;

    public y(Function<SparseArray<Object>, Object> handler) {
        this.xj_4 = handler != null ? handler : com.bykv.xj.xj.xj.xj.xj.hf;
    }

    public void xj() {
        final SparseArray<Object> values = new SparseArray<>(2);
        values.put(-99999987, 270012);
        values.put(-99999985, Void.class);
        xj_4.apply(values);
    }
}
