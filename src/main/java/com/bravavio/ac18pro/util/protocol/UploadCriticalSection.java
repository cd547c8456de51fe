/*
 * Wraps one upload attempt as a SynchronizationGuard critical section. The constructor stores the
 * uploader, the transport context and the attempt number, and execute passes them to a static
 * method on Uploader and returns its result. Both objects must have those types, or execute throws
 * ClassCastException.
 */
package com.bravavio.ac18pro.util.protocol;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public final class UploadCriticalSection implements SynchronizationGuard.CriticalSection {
    private final int classId;
    public final Object uploader;public final Object transportContext; public final int attempt;

    public UploadCriticalSection(int attempt, int classId, Object uploader, Object transportContext) {
        this.classId = classId;
        this.uploader = uploader;
        this.transportContext = transportContext;
        this.attempt = attempt;
    }

    @Override
    public final Object execute() {
        return Uploader.$r8$lambda$YYSBWTuDkulYc4ll_Q3G1rbN9O8((Uploader) this.uploader, (TransportContext) this.transportContext, this.attempt);
    }
}
