/*
 * Exposes a SparseArray handler as a set of int getters plus one map getter, each sending a fixed
 * action code with no arguments. Every method builds a fresh two-entry array, with the action code
 * under key -99999987 and the expected type under -99999985, and converts the handler's reply with
 * a cast.
 */
package com.bytedance.sdk.openadsdk.mediation.ad.xj.hf.xj;

import android.util.SparseArray;

import java.util.Map;
import java.util.function.Function;

public class u {

    private final Function<SparseArray<Object>, Object> xj_4;

    /**
     * A null handler is replaced by the shared default, so the field is set even when no handler
     * is given.
     */
    public u(Function<SparseArray<Object>, Object> handler) {
        this.xj_4 = handler != null ? handler : com.bykv.xj.xj.xj.xj.xj.hf;
    }

    /**
     * The (int) cast unboxes the reply, so a null reply throws NullPointerException and a
     * non-Integer reply throws ClassCastException. The same holds for every int getter here.
     */
    public int c() {
        final SparseArray<Object> values = new SparseArray<>(2);
        values.put(-99999987, 271027);
        values.put(-99999985, int.class);
        return (int) xj_4.apply(values);
    }

    /**
     * Codes do not follow method-name order: c() sends 271027, f() sends 271028 and d() sends
     * 271029, so match methods by their code, not by their position in the file.
     */
    public int d() {
        final SparseArray<Object> values = new SparseArray<>(2);
        values.put(-99999987, 271029);
        values.put(-99999985, int.class);
        return (int) xj_4.apply(values);
    }

    public int f() {
        final SparseArray<Object> values = new SparseArray<>(2);
        values.put(-99999987, 271028);
        values.put(-99999985, int.class);
        return (int) xj_4.apply(values);
    }

    public int hf() {
        final SparseArray<Object> values = new SparseArray<>(2);
        values.put(-99999987, 271022);
        values.put(-99999985, int.class);
        return (int) xj_4.apply(values);
    }

    public int kd() {
        final SparseArray<Object> values = new SparseArray<>(2);
        values.put(-99999987, 271025);
        values.put(-99999985, int.class);
        return (int) xj_4.apply(values);
    }

    public int p() {
        final SparseArray<Object> values = new SparseArray<>(2);
        values.put(-99999987, 271031);
        values.put(-99999985, int.class);
        return (int) xj_4.apply(values);
    }

    public int pl() {
        final SparseArray<Object> values = new SparseArray<>(2);
        values.put(-99999987, 271032);
        values.put(-99999985, int.class);
        return (int) xj_4.apply(values);
    }

    public int tf() {
        final SparseArray<Object> values = new SparseArray<>(2);
        values.put(-99999987, 271030);
        values.put(-99999985, int.class);
        return (int) xj_4.apply(values);
    }

    public int u() {
        final SparseArray<Object> values = new SparseArray<>(2);
        values.put(-99999987, 271024);
        values.put(-99999985, int.class);
        return (int) xj_4.apply(values);
    }

    public int w() {
        final SparseArray<Object> values = new SparseArray<>(2);
        values.put(-99999987, 271023);
        values.put(-99999985, int.class);
        return (int) xj_4.apply(values);
    }

    public int xj() {
        final SparseArray<Object> values = new SparseArray<>(2);
        values.put(-99999987, 271021);
        values.put(-99999985, int.class);
        return (int) xj_4.apply(values);
    }

    public int y() {
        final SparseArray<Object> values = new SparseArray<>(2);
        values.put(-99999987, 271026);
        values.put(-99999985, int.class);
        return (int) xj_4.apply(values);
    }

    /**
     * The cast to Map<String, Integer> is unchecked, so wrong entry types surface only when a
     * caller reads a value; a null reply is returned as null.
     */
    public Map<String, Integer> g() {
        final SparseArray<Object> values = new SparseArray<>(2);
        values.put(-99999987, 271034);
        values.put(-99999985, Map.class);
        return (Map<String, Integer>) xj_4.apply(values);
    }

}
