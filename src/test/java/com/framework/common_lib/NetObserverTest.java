/*
 * Checks that CommonObserver calls onStart first, then either onSuccess or onFail, then onFinish.
 * It also checks that a network error reaches onFail as a readable message.
 */
package com.framework.common_lib;

import static org.junit.Assert.assertEquals;

import com.framework.common_lib.net.observer.CommonObserver;

import org.junit.Test;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

public class NetObserverTest {

    /**
     * Subscribes an observer that records each callback as a string. Observable.just and
     * Observable.error emit on the subscribing thread, so the list is complete when the method
     * returns.
     */
    private static List<String> run(Observable<String> source) {
        List<String> events = new ArrayList<>();
        source.subscribe(new CommonObserver<String>() {
            @Override
            public void onStart(Disposable d) {
                events.add("start");
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }

            @Override
            public void onSuccess(String s) {
                events.add("success " + s);
            }

            @Override
            public void onFail(String errorMsg) {
                events.add("fail " + errorMsg);
            }
        });
        return events;
    }

    @Test
    public void successAndFailuresEndWithFinishAndReadableMessages() {
        assertEquals(List.of("start", "success ok", "finish"), run(Observable.just("ok")));
        assertEquals(List.of("start", "fail Connection timed out, please try again", "finish"),
                run(Observable.error(new SocketTimeoutException())));
        // A 404 reply with an empty body; the message gives the HTTP code.
        HttpException notFound = new HttpException(Response.error(404,
                ResponseBody.create("", MediaType.get("text/plain"))));
        assertEquals(List.of("start", "fail Server error (HTTP 404)", "finish"), run(Observable.error(notFound)));
    }
}
