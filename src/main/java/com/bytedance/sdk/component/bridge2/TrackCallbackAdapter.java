/*
 * Bridges TrackCallback events across a Function boundary as SparseArray messages: id 1 for
 * onStepStart and id 2 for onStepEnd, each carrying a key and an ImageTask. The Function-built
 * side sends these messages, and the TrackCallback-built side receives them in apply and calls its
 * callback.
 */
package com.bytedance.sdk.component.bridge2;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.ats.ATSKeep;

import java.util.function.Function;

@ATSKeep
public class TrackCallbackAdapter implements TrackCallback, Function {

    TrackCallback delegate;
    Function remoteFunction;

    public TrackCallbackAdapter(TrackCallback c) {
        this.delegate = c;
    }

    // slot 0 holds the method id, the following slots hold the arguments
    @Override
    public Object apply(Object o) {
        SparseArray sparseArray  = (SparseArray)o;
        switch ((Integer)sparseArray.get(0)){
            case 1:
                Object key1,i1;
                // The task arrives as a Function and is rewrapped as an ImageTaskAdapter so the
                // callback gets an ImageTask. A null task stays null.
                delegate.onStepStart((String)(key1 = sparseArray.get(1)), (ImageTask) (((i1 = sparseArray.get(2)) != null)? new ImageTaskAdapter((Function)i1):i1));
                break;
            case 2:
                Object key2,i2;
                delegate.onStepEnd((String)(key2 = sparseArray.get(1)), (ImageTask) (((i2 = sparseArray.get(2)) != null)? new ImageTaskAdapter((Function)i2):i2));
                break;
        }
        return null;
    }

    @Override
    public void onStepEnd(String key, ImageTask imageTask) {
        SparseArray sparseArray  = new SparseArray();
        sparseArray.put(0,2);
        sparseArray.put(1,key);
        // A local task is wrapped so the receiving side can call it back through Function
        // messages.
        sparseArray.put(2, (imageTask != null)? new ImageTaskAdapter(imageTask):imageTask);
        remoteFunction.apply(sparseArray);

    }

    @Override
    public void onStepStart(String key, ImageTask imageTask) {
        SparseArray sparseArray  = new SparseArray();
        sparseArray.put(0,1);
        sparseArray.put(1,key);
        // Same packing as onStepEnd except for id 1, which apply routes to onStepStart.
        sparseArray.put(2, (imageTask != null)? new ImageTaskAdapter(imageTask):imageTask);
        remoteFunction.apply(sparseArray);
    }
    public TrackCallbackAdapter(Function remoteFunction) {
        this.remoteFunction = remoteFunction;
    }

}
