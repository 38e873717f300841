/*
 * Holds a FIFO queue of Runnables that the static dispatch drains on the calling thread.
 */
package activity;

import java.util.ArrayDeque;

public final class Dispatcher {
    public final ArrayDeque<Runnable> queue = new ArrayDeque<>();

    /**
     * Runs the queued Runnables in order, removing each before it runs.
     */
    public static void dispatch(Dispatcher dispatcher) {
        Runnable next;
        // Runnables added while draining also run before this returns.
        while ((next = dispatcher.queue.poll()) != null) {
            next.run();
        }
    }
}
