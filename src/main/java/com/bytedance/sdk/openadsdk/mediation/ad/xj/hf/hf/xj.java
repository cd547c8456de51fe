/*
 * Adapts a Java implementation to a SparseArray-based calling convention. apply receives an array,
 * reads an action code from it, and calls the matching abstract method with arguments taken from
 * integer keys 0 upward. Subclasses supply the behavior by implementing the abstract getters and
 * actions. Callback arguments that arrive as raw Function objects are wrapped in typed helper
 * classes before being handed over. One special action returns a PluginValueSet that am() builds
 * once and caches; its single entry exposes p().
 */
package com.bytedance.sdk.openadsdk.mediation.ad.xj.hf.hf;

import android.app.Activity;
import android.app.Dialog;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.zg.w.hf.c_2;

import java.util.List;
import java.util.Map;
import java.util.function.Function;

public abstract class xj implements Function<SparseArray<Object>, Object> {

    /**
     * Cache for am(); null until the first call, then holds the value set built by qt().
     */
    private PluginValueSet xj_4;

    @Override
    public Object apply(SparseArray<Object> value) {
        return xj(value);
    }

    /**
     * Returns null for a null array, for any action code not listed, and for the three actions
     * that return nothing (268011, 268017, 268016), which break out to the final return. Primitive
     * results from pl(), y(), d() and tf() are boxed by the class casts; for example, d()
     * returning 3 yields Integer 3.
     */
    public Object xj(SparseArray<Object> value) {
        if (value == null) {
            return null;
        }

        // The incoming array is read through a value set built from it, so arguments are fetched
        // by key with a requested type instead of by raw casts.
        final PluginValueSet valueSet = com.bykv.xj.xj.xj.xj.xj.xj(value).hf();
        // key -99999987 carries the action code, key -99999985 the expected result type
        final int event = valueSet.intValue(-99999987);
        valueSet.objectValue(-99999985, Class.class);
        switch (event) {
            // Does not consult the subclass: it hands back the array form of the value set cached
            // by am(), so repeated requests see the same entries.
            case -99999986:
                return am().sparseArray();
            case 268102:
                return xj(valueSet.objectValue(0, Activity.class));
            case 268103:
                return xj(valueSet.objectValue(0, Activity.class), valueSet.objectValue(1, Map.class));
            case 268011:
                // Arguments are read by position 0 to 5. The raw Function at position 5 is wrapped
                // in the u helper, so the subclass calls typed int getters instead of building
                // arrays itself.
                xj(valueSet.objectValue(0, Activity.class),
                        valueSet.objectValue(1, ViewGroup.class),
                        valueSet.objectValue(2, List.class),
                        valueSet.objectValue(3, List.class),
                        valueSet.objectValue(4, List.class),
                        new com.bytedance.sdk.openadsdk.mediation.ad.xj.hf.xj.u(valueSet.objectValue(5, Function.class))
                );
                break;
            case 268017:
                xj(valueSet.objectValue(0, Dialog.class),
                        valueSet.arrayValue(1, Integer.class));
                break;
            case 268012:
                return Boolean.class.cast(pl());
            case 268019:
                return hf(valueSet.objectValue(0, Dialog.class),
                        valueSet.arrayValue(1, Integer.class));
            case 268018:
                return hf(valueSet.objectValue(0, Activity.class));
            case 268016:
                // Position 1 holds a raw Function, which is wrapped in a listener object before it
                // reaches the subclass.
                xj(
                        valueSet.objectValue(0, Activity.class),
                        new com.bytedance.sdk.openadsdk.v.xj.hf.xj.xj(valueSet.objectValue(1, Function.class))
                );
                break;
            case 268001:
                return xj();
            case 268002:
                return hf();
            case 268003:
                return w();
            case 268004:
                return u();
            case 268005:
                return kd();
            case 268006:
                return Double.class.cast(y());
            case 268009:
                return Integer.class.cast(d());
            case 268010:
                return Integer.class.cast(tf());
            case 268007:
                return c();
            case 268008:
                return f();
            case 268020:
                return g();
        }
        return null;
    }

    public abstract void xj(Activity ctx, com.bytedance.sdk.openadsdk.v.xj.hf.xj.xj listener);

    public abstract String hf();

    public abstract String w();

    public abstract double y();

    public abstract String u();

    public abstract String kd();

    public abstract int d();

    public abstract int tf();

    public abstract String xj();

    public abstract String f();

    public abstract List<String> c();

    public abstract com.bytedance.sdk.openadsdk.zg.w.hf.u g();

    public abstract boolean pl();

    public abstract void xj(Dialog dialog, Integer[] values);

    public abstract c_2 hf(Activity activity);

    public abstract c_2 hf(Dialog dialog, Integer[] values);

    public abstract void xj(Activity activity, ViewGroup container, List<View> positionViewList, List<View> clickViewList, List<View> creativeViewList, com.bytedance.sdk.openadsdk.mediation.ad.xj.hf.xj.u dislike);

    public abstract w xj(Activity activity);

    public abstract w xj(Activity activity, Map<String, Object> params);

    /**
     * Called only from am(), so under normal use it runs once per instance; p() is passed as a
     * method reference rather than as a value.
     */
    private PluginValueSet qt() {
        final com.bykv.xj.xj.xj.xj.xj builder = com.bykv.xj.xj.xj.xj.xj.xj();

        // expose p() under key 268101
        builder.xj(268101, com.bytedance.sdk.openadsdk.zg.w.u.xj(this::p));
        return builder.hf();
    }

    public abstract u p();

    /**
     * Lazily builds the value set on the first call and stores it in xj_4; later calls return that
     * same instance without calling qt() again.
     */
    public PluginValueSet am() {
        if (xj_4 != null) {
            return xj_4;
        }
        return xj_4 = qt();
    }
}
