/*
 * Schedules repeated refreshes of a banner view for one placement id. b() looks up the placement's
 * settings by id, drops any pending c_2, and, only when am() equals 1, builds a new c_2 from an
 * interval and the runnable e. When e runs, it clears flag f. It then asks the weakly held view to
 * refresh or, if that view is gone, drops the schedule through c(). b() does nothing until
 * a(String) has set the id, and the adapter from a(CustomBannerAdapter) only affects the interval.
 */
package com.anythink.banner.b;

import android.text.TextUtils;

import com.anythink.banner.unitgroup.api.CustomBannerAdapter;
import com.anythink.core.common.c.f;
import com.anythink.core.common.c.t;
import com.anythink.core.common.g.bv;
import com.anythink.core.common.s.c_2;
import com.anythink.core.d.l;
import com.anythink.core.d.n;

import java.lang.ref.WeakReference;

public class a_2 {
    /**
     * Held weakly so this manager does not keep the view alive, and a cleared reference sends e
     * down the c() path instead.
     */
    WeakReference<com.anythink.banner.a.c_2> b;
    CustomBannerAdapter d;
    c_2 c;
    String a;
    /**
     * True from the moment b() schedules a refresh until e runs, and read through a().
     */
    private boolean f = false;

    public a_2(com.anythink.banner.a.c_2 bannerView) {
        this.b = new WeakReference<>(bannerView);
    }

    private Runnable e = new Runnable() {
        @Override
        public final void run() {
            a_2.a(a_2.this);
            a_2.b(a_2.this);
        }
    };

    /**
     * Clears the flag and always returns false, which e ignores.
     */
    public static boolean a(a_2 manager) {
        manager.f = false;
        return false;
    }

    public static void b(a_2 manager) {
        com.anythink.banner.a.c_2 bannerView = manager.b != null
                ? manager.b.get() : null;
        if (bannerView != null) {
            bannerView.timeUpRefreshView();
        } else {
            manager.c();
        }
    }

    private void d() {
        com.anythink.banner.a.c_2 bannerView = b != null
                ? b.get() : null;
        if (bannerView != null) {
            bannerView.timeUpRefreshView();
        } else {
            c();
        }
    }

    public final synchronized void b() {
        if (TextUtils.isEmpty(a)) {
            return;
        }

        l PlacementModel = n.a(t.b().g()).a(a);
        // Dropping the earlier c_2 first means repeated calls to b() leave at most one pending.
        if (c != null) {
            c();
        }

        if (PlacementModel != null && PlacementModel.am() == 1) {
            f = true;
            long timeout = 0;

            // When k() is 2, the interval comes from the current adapter's unit group via aK(); a
            // missing adapter or group, or a value of 0 or less, falls back to an().
            if (PlacementModel.k() == 2) {
                f mAdapter = d;
                if (mAdapter != null) {
                    bv unitGroupInfo = mAdapter.getUnitGroupInfo();
                    if (unitGroupInfo != null) {
                        timeout = unitGroupInfo.aK();
                    }
                }
            }
            if (timeout <= 0) {
                timeout = PlacementModel.an();
            }

            // refresh interval is never shorter than 2 seconds
            if (timeout <= 2000) {
                // Example: an() of 1500 becomes 2000, while 30000 is kept as it is.
                timeout = 2000;
            }
            c = new c_2(timeout, e, (byte) 0);
            c.a();
        }
    }

    public final synchronized void c() {
        // Calls b() on the pending c_2, if there is one, and forgets it, so calling c() again with
        // nothing pending only leaves c null.
        if (c != null) {
            c.b();
        }
        c = null;
    }

    public final void a(String placementId) {
        this.a = placementId;
    }

    public final boolean a() {
        return f;
    }

    public final void a(CustomBannerAdapter adapter) {
        this.d = adapter;
    }
}
