/*
 * Pairs the handler to post on with the Event to notify; both are fixed at construction.
 */
package output;

import android.os.Handler;

import util.Event;

/**
 * Posts events for listener on handler; a null handler means nobody is told.
 */
public final class EventDispatcher {
    public final Handler handler;
    public final Event listener;

    public EventDispatcher(Handler handler, Event listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
