/*
 * Carries StepCallback.onStep across a Function boundary. The Function-built side packs the step
 * number and result into a SparseArray under id 1. The StepCallback-built side unpacks that
 * message in apply and calls its callback.
 */
package com.bytedance.sdk.component.bridge2;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.ats.ATSKeep;

import java.util.function.Function;

@ATSKeep
public class StepCallbackAdapter implements StepCallback, Function {


    StepCallback delegate;
    Function remoteFunction;
    public StepCallbackAdapter(StepCallback callback) {
        this.delegate = callback;
    }

    // slot 0 holds the method id, the following slots hold the arguments
    @Override
    public Object apply(Object o) {
        SparseArray sparseArray  = (SparseArray)o;
        switch ((Integer)sparseArray.get(0)){
            // The result in slot 2 is handed over unwrapped, so its type is whatever the sender
            // put there.
            case 1: Object i,result;delegate.onStep((Integer )(i = sparseArray.get(1)), (result = sparseArray.get(2)));break;
        }

        return null;
    }

    @Override
    public void onStep(int i, Object result) {
        SparseArray sparseArray  = new SparseArray();
        sparseArray.put(0, 1);
        sparseArray.put(1, i);
        sparseArray.put(2, result);
        remoteFunction.apply(sparseArray);
    }


    public StepCallbackAdapter(Function function){
        remoteFunction = function;
    }
}
