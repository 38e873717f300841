/*
 * Runnable carrying one start time; run passes it, boxed as a Long, to the dispatcher's listener,
 * which must be non-null by then.
 */
package output;

/**
 * Tells the dispatcher's listener the start time, in microseconds.
 */
public final class PositionTask implements Runnable {
    public final EventDispatcher dispatcher;
    public final long startTimeUs;

    public PositionTask(EventDispatcher dispatcher, long startTimeUs) {
        this.dispatcher = dispatcher;
        this.startTimeUs = startTimeUs;
    }

    @Override
    public void run() {
        dispatcher.listener.invoke(startTimeUs);
    }
}
