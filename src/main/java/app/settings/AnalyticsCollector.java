/*
 * Records when analytics events happen and passes each event to every registered listener.
 */
package app.settings;

import android.os.SystemClock;

import java.util.HashMap;

import util.ListenerEvent;
import util.ListenerSet;

/**
 * Sends analytics events to its listeners and keeps the time of the last event under its flag.
 */
public final class AnalyticsCollector {
    public final ListenerSet listeners = new ListenerSet();
    public final HashMap<Integer, ServerSettings> eventTimes = new HashMap<>();

    public ServerSettings currentEventTime() {
        return new ServerSettings(SystemClock.elapsedRealtime(), null, 0, null, 0L, null, 0, null, 0L, 0L);
    }

    public void sendEvent(ServerSettings eventTime, int flag, ListenerEvent event) {
        // The time is stored before listeners run, so they can read it; a later event with the
        // same flag overwrites it.
        eventTimes.put(flag, eventTime);
        listeners.send(event);
    }
}
