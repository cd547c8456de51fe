/*
 * Runs named jobs on the executor from TaskExecutors and keeps each in a map by name until it
 * ends. The body receives its job's AtomicBoolean; cancel only sets that flag, so the body must
 * poll it to stop.
 */
package com.belrenor.storage;

import b.e.i$$ExternalSyntheticOutline0;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

class TaskManager {
    private final Map<String, CancellableJob> tasks = i$$ExternalSyntheticOutline0.m_5();

    public TaskManager() {
    }

    public interface TaskBody {
        void execute2(AtomicBoolean atomicBoolean);
    }

    public static /* synthetic */ Map tasksOf(TaskManager taskManager) {
        return taskManager.tasks;
    }

    /**
     * The job is recorded before execute, so it is already in the map when it starts; submitting
     * the same name again replaces the earlier entry.
     */
    public void submit(String str, TaskBody taskBody) {
        CancellableJob job = createJob(str, taskBody);
        this.tasks.put(str, job);
        TaskExecutors.get().execute(job);
    }

    public boolean hasTasks() {
        return !this.tasks.isEmpty();
    }

    /** Flags the running job of that name as cancelled; the job itself checks the flag. */
    public boolean cancel(String str) {
        CancellableJob cancellableJob = this.tasks.get(str);
        if (cancellableJob != null) {
            cancellableJob.cancelled.set(true);
            return true;
        }
        return false;
    }

    public abstract static class CancellableJob implements Runnable {
        AtomicBoolean cancelled = new AtomicBoolean();
        public CancellableJob(String str, TaskBody taskBody) {
            this.name = str;
            this.work = taskBody;
        }

        final String name;
        final TaskBody work;
    }

    private CancellableJob createJob(String str, TaskBody taskBody) {
        return new CancellableJob(str, taskBody) {
            @Override // java.lang.Runnable
            public void run() {
                try {
                    this.work.execute2(this.cancelled);
                } finally {
                    // The two-argument remove drops the entry only if it still maps to this job,
                    // so an older job finishing cannot evict a newer one under the same name;
                    // finally clears it even when the body throws.
                    TaskManager.tasksOf(TaskManager.this).remove(name, this);
                }
            }
        };
    }
}
