/*
 * Carries every RequestBuilder2 call across a Function boundary as a SparseArray message. An
 * adapter built from a Function is the sending side. Each setter packs its argument, calls the
 * Function and returns this adapter, and the three to() overloads turn the reply into an
 * ImageTask. An adapter built from a RequestBuilder2 is the receiving side: apply unpacks the
 * message, calls the builder and returns its result. Callback, strategy and converter arguments
 * are wrapped in their adapters before sending and rewrapped from Function on arrival, while null
 * passes unchanged. Both sides must agree on ids 1 to 21.
 */
package com.bytedance.sdk.component.bridge2;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.ats.ATSKeep;

import java.util.concurrent.ExecutorService;
import java.util.function.Function;

@ATSKeep
public class RequestBuilderAdapter implements RequestBuilder2,Function {


    /**
     * Set only by the RequestBuilder2 constructor and read only by apply, so an instance built
     * this way serves messages but cannot send them.
     */
    RequestBuilder2 delegate;
    /**
     * Set only by the Function constructor; every interface method sends through it.
     */
    Function remoteFunction;


    public RequestBuilderAdapter(RequestBuilder2 request) {
        this.delegate = request;
    }


    // slot 0 holds the method id, the following slots hold the arguments
    @Override
    public Object apply(Object o) {
        // Slot 0 must hold an Integer, because unboxing a missing id fails before any case is
        // chosen.
        SparseArray sparseArray  = (SparseArray)o;
        switch ((Integer)sparseArray.get(0)){
            // For id 1, slot 1 holds a callback Function and slot 2 holds the step. The callback
            // is rewrapped as a LoadCallbackAdapter, and the returned task is wrapped in an
            // ImageTaskAdapter so the sender gets a Function back.
            case 1:Object callback,step;ImageTask imageTask;ImageTask imageTaskAdapter;return (imageTaskAdapter = (((imageTask = delegate.to(
                    (LoadCallback) (((callback = sparseArray.get(1)) != null)?new LoadCallbackAdapter((Function)callback):callback)
                    ,(Integer)(step = sparseArray.get(2)))) != null)?(new ImageTaskAdapter(imageTask)):imageTask));
            case 2:Object c;ImageTask t;ImageTask ta;return (ta = (((t = delegate.to(
                    (LoadCallback)(((c = sparseArray.get(1)) != null)?new LoadCallbackAdapter((Function)c):c)))
                    != null )?(new ImageTaskAdapter(t)):t));
            // The ImageView is passed as is; only the returned task is wrapped.
            case 3:Object t_;ImageTask im;ImageTask ia;return (ia = ((( im = delegate.to((ImageView) (t_ = sparseArray.get(1)))) != null )? (new ImageTaskAdapter(im)): im)) ;
            // Setter ids reply with whatever the builder returns, and the sending side ignores
            // that reply.
            case 4:Object url;return (delegate.from((String)(url = sparseArray.get(1))));
            case 5:Object key;return delegate.key((String)(key = sparseArray.get(1)));
            // The strategy arrives as a Function and gets its adapter here, so the builder sees a
            // CacheStrategy. A null argument reaches the builder as null.
            case 6:Object cache;return delegate.cache((CacheStrategy) (((cache = sparseArray.get(1)) != null)?new CacheStrategyAdapter((Function)cache):cache));
            case 7:Object cacheDir;return delegate.cacheDir((String)(cacheDir = sparseArray.get(1)));
            case 8:Object scaleType;return delegate.scaleType((ImageView.ScaleType)(scaleType = sparseArray.get(1)));
            case 9:Object config;return (delegate.config((Bitmap.Config)(config = sparseArray.get(1))));
            // For example, a sender calling width(300) produces {0: 10, 1: 300}, which lands here
            // as delegate.width(300) after the Integer cast unboxes 300.
            case 10:Object width;return delegate.width((Integer)(width = sparseArray.get(1)));
            case 11:Object height;return delegate.height((Integer)(height = sparseArray.get(1)));
            case 12:Object type;return delegate.type((Integer)(type = sparseArray.get(1)));
            case 13:Object trackCallback;return delegate.track((TrackCallback)(((trackCallback = sparseArray.get(1)) != null)? new TrackCallbackAdapter((Function)trackCallback):trackCallback));
            case 14:Object headers;return  delegate.headers((Boolean)(headers = sparseArray.get(1)));
            case 15:Object isTime;return delegate.requestTime((Boolean)(isTime = sparseArray.get(1)));
            case 16:Object executorService;return delegate.runIn((ExecutorService)(executorService = sparseArray.get(1)));
            case 17:Object converter;return delegate.converter((Converter2)(((converter = sparseArray.get(1)) != null)? new ConverterAdapter((Function)converter):converter));
            case 18:Object maxWidth;return delegate.maxWidth((Integer)(maxWidth = sparseArray.get(1)));
            case 19:Object maxHeight;return delegate.maxHeight((Integer)(maxHeight = sparseArray.get(1)));
            case 20:Object sync;return delegate.sync((Boolean )(sync = sparseArray.get(1)));
            case 21:Object stepCallback;return delegate.loadSetp((StepCallback)(((stepCallback = sparseArray.get(1)) != null )? new StepCallbackAdapter((Function)stepCallback):stepCallback));

        }

        // An id with no case does nothing and replies null.
        return null;
    }

    @Override
    public RequestBuilder2 cacheDir(String cacheDir) {
        SparseArray sparseArray  = new SparseArray();
        sparseArray.put(0, 7);
        sparseArray.put(1,cacheDir);
        remoteFunction.apply(sparseArray);
        // Returning this adapter rather than the reply keeps a call chain on the sending side, so
        // each later setter is forwarded too.
        return RequestBuilderAdapter.this;
    }

    @Override
    public RequestBuilder2 from(String url) {
        SparseArray sparseArray  = new SparseArray();
        sparseArray.put(0, 4);
        sparseArray.put(1,url);
        remoteFunction.apply(sparseArray);
        return RequestBuilderAdapter.this;
    }

    @Override
    public RequestBuilder2 height(int i) {
        SparseArray sparseArray  = new SparseArray();
        sparseArray.put(0, 11);
        sparseArray.put(1,i);
        remoteFunction.apply(sparseArray);
        return RequestBuilderAdapter.this;
    }

    @Override
    public RequestBuilder2 key(String key) {
        SparseArray sparseArray  = new SparseArray();
        sparseArray.put(0, 5);
        sparseArray.put(1,key);
        remoteFunction.apply(sparseArray);
        return RequestBuilderAdapter.this;
    }

    @Override
    public RequestBuilder2 maxHeight(int i) {
        SparseArray sparseArray  = new SparseArray();
        sparseArray.put(0, 19);
        sparseArray.put(1,i);
        remoteFunction.apply(sparseArray);
        return RequestBuilderAdapter.this;
    }

    @Override
    public RequestBuilder2 maxWidth(int i) {
        SparseArray sparseArray  = new SparseArray();
        sparseArray.put(0, 18);
        sparseArray.put(1,i);
        remoteFunction.apply(sparseArray);
        return RequestBuilderAdapter.this;
    }

    @Override
    public ImageTask to(ImageView target) {
        SparseArray sparseArray  = new SparseArray();
        sparseArray.put(0, 3);
        sparseArray.put(1,target);
        // The reply is a Function, and it is wrapped as an ImageTaskAdapter so callers get an
        // ImageTask. A null reply is returned as null.
        Object r;Object __r;__r = remoteFunction.apply(sparseArray);
        return (ImageTask) ((r=__r) != null ? new ImageTaskAdapter((Function) r): __r);

    }

    @Override
    public RequestBuilder2 type(int type) {
        SparseArray sparseArray  = new SparseArray();
        sparseArray.put(0, 12);
        sparseArray.put(1,type);
        remoteFunction.apply(sparseArray);
        return RequestBuilderAdapter.this;
    }

    @Override
    public RequestBuilder2 width(int i) {
        SparseArray sparseArray  = new SparseArray();
        sparseArray.put(0, 10);
        sparseArray.put(1,i);
        remoteFunction.apply(sparseArray);
        return RequestBuilderAdapter.this;
    }

    public RequestBuilderAdapter(Function function) {
        this.remoteFunction = function;
    }

    @Override
    public ImageTask to(LoadCallback callback) {
        SparseArray sparseArray  = new SparseArray();
        sparseArray.put(0, 2);
        // The local callback is wrapped so the receiving side gets a Function. Its onSuccess and
        // onFailed messages come back through that wrapper's apply to this callback.
        Object __r;sparseArray.put(1,(__r = callback)!=null? new LoadCallbackAdapter(callback):callback);
        Object r;Object __r_;__r_ = remoteFunction.apply(sparseArray);
        return (ImageTask) ((r=__r_)!=null ? new ImageTaskAdapter((Function) r):__r_);
    }

    @Override
    public ImageTask to(LoadCallback callback, int i) {
        SparseArray sparseArray  = new SparseArray();
        sparseArray.put(0, 1);
        Object __r;sparseArray.put(1,(__r = callback)!=null? new LoadCallbackAdapter(callback):callback);
        // apply reads this step value for id 1 and casts it to Integer.
        sparseArray.put(2,i);
        Object r;Object __r_;__r_ = remoteFunction.apply(sparseArray);
        return (ImageTask) ((r=__r_)!=null ? new ImageTaskAdapter((Function) r):__r_);
    }

    @Override
    public RequestBuilder2 cache(CacheStrategy strategy) {
        SparseArray sparseArray  = new SparseArray();
        sparseArray.put(0, 6);
        // Non-null arguments cross as adapters and null crosses unchanged, the same rule as for
        // the other object arguments.
        Object __r;sparseArray.put(1,(__r = strategy)!=null?new CacheStrategyAdapter(strategy):strategy);
        remoteFunction.apply(sparseArray);
        return RequestBuilderAdapter.this;
    }

    @Override
    public RequestBuilder2 config(Bitmap.Config config) {
        SparseArray sparseArray  = new SparseArray();
        sparseArray.put(0, 9);
        sparseArray.put(1,config);
        remoteFunction.apply(sparseArray);
        return RequestBuilderAdapter.this;
    }

    @Override
    public RequestBuilder2 converter(Converter2 converter) {
        SparseArray sparseArray  = new SparseArray();
        sparseArray.put(0, 17);
        Object __r;sparseArray.put(1,(__r = converter)!=null?new ConverterAdapter(converter):converter);
        remoteFunction.apply(sparseArray);
        return RequestBuilderAdapter.this;
    }

    @Override
    public RequestBuilder2 headers(boolean value) {
        SparseArray sparseArray  = new SparseArray();
        sparseArray.put(0, 14);
        // The boolean is boxed as Boolean and cast back in apply before the builder sees it.
        sparseArray.put(1,value);
        remoteFunction.apply(sparseArray);
        return RequestBuilderAdapter.this;
    }

    @Override
    public RequestBuilder2 loadSetp(StepCallback stepCallback) {
        SparseArray sparseArray  = new SparseArray();
        sparseArray.put(0, 21);
        // Wrapping means onStep calls made on the receiving side come back as messages and reach
        // this stepCallback.
        Object __r;sparseArray.put(1,(__r = stepCallback)!=null?new StepCallbackAdapter(stepCallback):stepCallback);
        remoteFunction.apply(sparseArray);
        return RequestBuilderAdapter.this;
    }

    @Override
    public RequestBuilder2 requestTime(boolean requestTime) {
        SparseArray sparseArray  = new SparseArray();
        sparseArray.put(0, 15);
        sparseArray.put(1,requestTime);
        remoteFunction.apply(sparseArray);
        return RequestBuilderAdapter.this;
    }

    @Override
    public RequestBuilder2 runIn(ExecutorService executorService) {
        SparseArray sparseArray  = new SparseArray();
        sparseArray.put(0, 16);
        // The ExecutorService reference goes into the message with no adapter around it.
        sparseArray.put(1,executorService);
        remoteFunction.apply(sparseArray);
        return RequestBuilderAdapter.this;
    }

    @Override
    public RequestBuilder2 scaleType(ImageView.ScaleType type) {
        SparseArray sparseArray  = new SparseArray();
        sparseArray.put(0, 8);
        sparseArray.put(1,type);
        remoteFunction.apply(sparseArray);
        return RequestBuilderAdapter.this;
    }

    @Override
    public RequestBuilder2 sync(boolean sync) {
        SparseArray sparseArray  = new SparseArray();
        sparseArray.put(0, 20);
        sparseArray.put(1,sync);
        remoteFunction.apply(sparseArray);
        return RequestBuilderAdapter.this;
    }

    @Override
    public RequestBuilder2 track(TrackCallback trackCallback) {
        SparseArray sparseArray  = new SparseArray();
        sparseArray.put(0, 13);
        // onStepStart and onStepEnd from the receiving side reach trackCallback through
        // TrackCallbackAdapter.apply.
        Object __r;sparseArray.put(1,(__r = trackCallback)!=null? new TrackCallbackAdapter(trackCallback):trackCallback);
        remoteFunction.apply(sparseArray);
        return RequestBuilderAdapter.this;
    }

}
