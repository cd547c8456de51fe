/*
 * Reads four String values from a SparseArray handler, using one action code each: xj sends
 * 267001, hf 267002, w 267003 and u 267004.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.xj.hf.xj;

import android.util.SparseArray;

import java.util.function.Function;

public class w {

    private final Function<SparseArray<Object>, Object> xj_4;

    public w(Function<SparseArray<Object>, Object> handler) {
        this.xj_4 = handler != null ? handler : com.bykv.xj.xj.xj.xj.xj.hf;
    }

    /**
     * A null reply passes the String cast and is returned as null, while any other non-String
     * reply throws ClassCastException. The other three getters behave the same way.
     */
    public String xj() {
        final SparseArray<Object> values = new SparseArray<>(2);
        values.put(-99999987, 267001);
        values.put(-99999985, String.class);
        return (String) xj_4.apply(values);
    }

    public String hf() {
        final SparseArray<Object> values = new SparseArray<>(2);
        values.put(-99999987, 267002);
        values.put(-99999985, String.class);
        return (String) xj_4.apply(values);
    }

    public String w() {
        final SparseArray<Object> values = new SparseArray<>(2);
        values.put(-99999987, 267003);
        values.put(-99999985, String.class);
        return (String) xj_4.apply(values);
    }

    public String u() {
        final SparseArray<Object> values = new SparseArray<>(2);
        values.put(-99999987, 267004);
        values.put(-99999985, String.class);
        return (String) xj_4.apply(values);
    }

}
