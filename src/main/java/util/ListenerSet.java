/*
 * Copy-on-write storage lets send iterate a snapshot, so a listener added during a send doesn't
 * receive that event and no ConcurrentModificationException occurs.
 */
package util;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends events to every listener added, until released.
 */
public final class ListenerSet {
    private final CopyOnWriteArrayList<Object> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean released;

    public void add(Object listener) {
        listeners.add(listener);
    }

    public void send(ListenerEvent event) {
        // Once released, send does nothing, even for listeners added afterwards.
        if (released) {
            return;
        }
        for (Object listener : listeners) {
            event.accept(listener);
        }
    }

    public void release() {
        released = true;
        listeners.clear();
    }
}
