package com.bravavio.ac18pro.module.lan_device.util.livedata;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The reply channel of the settings screens: a screen that starts observing must not be handed
 * the reply another screen got before it, and one that stops must get no more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UnPeekLiveDataTest {
    @Test
    public void observerGetsOnlyRepliesSentWhileItObserves() {
        LifecycleOwner screen = new LifecycleOwner() {
            private final LifecycleRegistry lifecycle = new LifecycleRegistry(this);

            @Override
            public Lifecycle getLifecycle() {
                return lifecycle;
            }
        };
        ((LifecycleRegistry) screen.getLifecycle()).setCurrentState(Lifecycle.State.RESUMED);
        UnPeekLiveData<String> replies = new UnPeekLiveData<>();
        replies.setValue("808 of the previous screen");

        List<String> got = new ArrayList<>();
        Observer<String> observer = got::add;
        replies.observe(screen, observer);
        replies.setValue("808");
        replies.setValue(null);
        replies.removeObserver(observer);
        replies.setValue("829");
        assertEquals(Arrays.asList("808"), got);
    }
}
