/*
 * Passes LoadCallback calls across a boundary where only Function objects travel, carrying each
 * call as a SparseArray message. An instance built from a LoadCallback handles messages in apply
 * and invokes that callback. An instance built from a Function turns onSuccess and onFailed into
 * messages sent to it.
 */
package com.bytedance.sdk.component.bridge2;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.ats.ATSKeep;

import java.util.function.Function;

@ATSKeep
public class LoadCallbackAdapter implements LoadCallback, Function {

    /**
     * Set only by the LoadCallback constructor and read only by apply.
     */
    LoadCallback delegate;
    /**
     * Set only by the Function constructor; onSuccess and onFailed both send through it, so they
     * need an instance built that way.
     */
    Function remoteFunction;

    public LoadCallbackAdapter(LoadCallback c) {
        this.delegate = c;
    }
    // slot 0 holds the method id, the following slots hold the arguments
    @Override
    public Object apply(Object o) {
        SparseArray sparseArray  = (SparseArray)o;
        switch ((Integer)sparseArray.get(0)){
            // A non-null result arrives as a Function and is rewrapped as a ResultAdapter, so the
            // callback gets a Result2 whose getters send messages back. A null result stays null.
            case 1:Object r;Result2 __r;delegate.onSuccess((__r = (Result2) (((r = sparseArray.get(1)) != null)? new ResultAdapter((Function)r):r))); break;
            case 2:Object code,msg,t;delegate.onFailed((Integer)(code = sparseArray.get(1)),(String)(msg = sparseArray.get(2)),(Throwable)(t = sparseArray.get(3)));
        }

        return null;
    }

    @Override
    public void onFailed(int code, String str, Throwable th) {//method id 2
        SparseArray sparseArray  = new SparseArray();
        sparseArray.put(0, 2);
        // The int code is boxed here, and apply unboxes it with an Integer cast before calling
        // onFailed.
        sparseArray.put(1, code);
        sparseArray.put(2, str);
        sparseArray.put(3, th);
        remoteFunction.apply(sparseArray);

    }


    public LoadCallbackAdapter(Function function){
        remoteFunction = function;
    }
    @Override
    public void onSuccess(Result2 result2) {//method id 1
        SparseArray sparseArray  = new SparseArray();
        sparseArray.put(0, 1);
        sparseArray.put(1, (result2 != null) ? new ResultAdapter(result2): result2);
        remoteFunction.apply(sparseArray);
    }
}
