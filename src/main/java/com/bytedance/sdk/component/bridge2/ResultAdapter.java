/*
 * Exposes a Result2 across a Function boundary. An instance built from a Result2 answers
 * SparseArray messages in apply by reading or writing that result. One built from a Function turns
 * each getter into a message and casts the reply to the getter's return type. Ids 1 to 12 map one
 * method each, and HttpTime is the only returned object that gets wrapped.
 */
package com.bytedance.sdk.component.bridge2;

import android.util.SparseArray;

import com.bytedance.sdk.openadsdk.ats.ATSKeep;

import java.util.Map;
import java.util.function.Function;

@ATSKeep
public class ResultAdapter implements Result2, Function {
    Result2 delegate;
    Function remoteFunction;


    public ResultAdapter(Result2 result2) {
        this.delegate = result2;
    }

    // slot 0 holds the method id, the following slots hold the arguments
    @Override
    public Object apply(Object o) {
        SparseArray sparseArray  = (SparseArray)o;
        switch ((Integer)sparseArray.get(0)){
            case 1:return delegate.getCacheKey();
            case 2:return delegate.getUrl();
            case 3:return delegate.getResult();
            case 4:return delegate.getOriginResult();
            // Id 5 is the only message with an argument; slot 1 is stored through setResult and
            // the reply is null.
            case 5:Object __r;delegate.setResult(__r = sparseArray.get(1)); return null;
            case 6:return delegate.getWidth();
            case 7:return delegate.getHeight();
            case 8:return delegate.getHeaders();
            case 9:return delegate.isGif();
            case 10:return delegate.isLocal();
            // A non-null HttpTime is sent back as an HttpTimeAdapter so the caller can query it
            // through Function calls.
            case 11:HttpTime httpTime;return (httpTime = delegate.getHttpTime()) != null ? (new HttpTimeAdapter(httpTime)) : httpTime;
            case 12:return delegate.getFileSize();
        }
        // Unknown ids reply null.
        return null;
    }


    public  ResultAdapter(Function function) {
        this.remoteFunction = function;
    }

    @Override
    public String getCacheKey() {
        SparseArray __s = new SparseArray();
        __s.put(0, 1);
        return (String)remoteFunction.apply(__s);
    }

    @Override
    public int getFileSize() {
        SparseArray __s = new SparseArray();
        __s.put(0, 12);
        // The reply must be a non-null Integer, because unboxing a null reply throws a
        // NullPointerException; the same holds for the other int and boolean getters.
        return (Integer)remoteFunction.apply(__s);
    }

    @Override
    public Map getHeaders() {
        SparseArray __s = new SparseArray();
        __s.put(0, 8);
        return (Map)remoteFunction.apply(__s);
    }

    @Override
    public int getHeight() {
        SparseArray __s = new SparseArray();
        __s.put(0, 7);
        return (Integer)remoteFunction.apply(__s);
    }

    @Override
    public HttpTime getHttpTime() {
        SparseArray __s = new SparseArray();
        __s.put(0, 11);
        Object __r; __r = remoteFunction.apply(__s);
        // The Function reply from id 11 is rewrapped so the caller receives an HttpTime, and a
        // null reply is returned as null.
        return (HttpTime)((__r !=null)? (new HttpTimeAdapter((Function)__r)) : __r);
    }

    @Override
    public Object getOriginResult() {
        SparseArray __s = new SparseArray();
        __s.put(0, 4);
        // The reply is returned without any adapter or cast, unlike the HttpTime reply.
        return remoteFunction.apply(__s);
    }

    @Override
    public Object getResult() {
        SparseArray __s = new SparseArray();
        __s.put(0, 3);
        return remoteFunction.apply(__s);
    }

    @Override
    public String getUrl() {
        SparseArray __s = new SparseArray();
        __s.put(0, 2);
        return (String)remoteFunction.apply(__s);
    }

    @Override
    public int getWidth() {
        SparseArray __s = new SparseArray();
        __s.put(0, 6);
        return (Integer)remoteFunction.apply(__s);
    }

    @Override
    public boolean isGif() {
        SparseArray __s = new SparseArray();
        __s.put(0, 9);
        return  (Boolean)remoteFunction.apply(__s);
    }

    @Override
    public boolean isLocal() {
        SparseArray __s = new SparseArray();
        __s.put(0, 10);
        return  (Boolean)remoteFunction.apply(__s);
    }

    @Override
    public void setResult(Object o) {
        SparseArray __s = new SparseArray();
        __s.put(0, 5);
        __s.put(1, o);
        remoteFunction.apply(__s);
    }

}
