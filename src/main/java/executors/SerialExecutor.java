/*
 * Queues each task, then hands the wrapped executor a DeferredTask of kind 4 given this executor,
 * through which that task reaches the shared queue and running flag.
 */
package executors;

import app.settings.DeferredTask;

import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs the tasks given to it one at a time, in order, on executor.
 */
public final class SerialExecutor implements Executor {
    public final Executor executor;
    public final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
    public final AtomicBoolean running = new AtomicBoolean();

    public SerialExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        // Adding before scheduling means the task is already queued when the scheduled work
        // starts.
        queue.add(task);
        executor.execute(new DeferredTask(4, this));
    }
}
