/*
 * Wraps a SparseArray handler so callers can request a View for an ad object of the hf.hf.xj type
 * with one typed call.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.xj.hf.xj;

import android.util.SparseArray;
import android.view.View;

import java.util.function.Function;

public class hf {

    private final Function<SparseArray<Object>, Object> xj_4;

    public hf(Function<SparseArray<Object>, Object> handler) {
        this.xj_4 = handler != null ? handler : com.bykv.xj.xj.xj.xj.xj.hf;
    }

    /**
     * Sends action 266013 with expected type View and the ad at position 0; the capacity of 3
     * matches these three entries. A null reply passes the cast, and any non-View reply throws
     * ClassCastException.
     */
    public View xj(com.bytedance.sdk.openadsdk.mediation.ad.xj.hf.hf.xj ad) {
        final SparseArray<Object> values = new SparseArray<>(3);
        values.put(-99999987, 266013);
        values.put(-99999985, View.class);
        values.put(0, ad);
        return (View) xj_4.apply(values);
    }
}
