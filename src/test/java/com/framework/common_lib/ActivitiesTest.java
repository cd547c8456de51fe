/*
 * Checks that ActivityLifecycleImpl, once given the application, lists live activities and drops
 * destroyed ones. ActivityUtils reports the newest one as top and finishes all of them.
 */
package com.framework.common_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.framework.common_lib.util.activity_util.ActivityLifecycleImpl;
import com.framework.common_lib.util.activity_util.ActivityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivitiesTest {

    @Test
    public void liveActivitiesAreListedNewestFirstUntilDestroyed() {
        // The tracker is initialised before either activity is built, and the count of 2 below
        // relies on it seeing both.
        ActivityLifecycleImpl.getInstance().init(RuntimeEnvironment.getApplication());
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();

        assertEquals(2, ActivityLifecycleImpl.getInstance().getActivityList().size());
        assertSame(second.get(), ActivityUtils.getTopActivity());

        // Destroying the newer activity takes it off the list, so the older one becomes top again.
        second.pause().stop().destroy();
        assertEquals(1, ActivityLifecycleImpl.getInstance().getActivityList().size());
        assertSame(first.get(), ActivityUtils.getTopActivity());

        // Afterwards the remaining activity is finishing, and isActivityAlive counts a finishing
        // activity as not alive.
        ActivityUtils.finishAllActivities();
        assertTrue(first.get().isFinishing());
        assertFalse(ActivityUtils.isActivityAlive(first.get()));
    }
}
