/*
 * The weak reference lets the MeterRef be collected while this object lives on; the monitor is
 * held strongly.
 */
package util;

import bandwidth.MeterRef;

import java.lang.ref.WeakReference;

/**
 * Tells the referenced meter, if it is still alive, the network type the monitor sees.
 */
public final class NetworkTypeUpdate {
    public final WeakReference<MeterRef> listenerRef;
    public final NetworkMonitor monitor;

    public NetworkTypeUpdate(MeterRef listener, NetworkMonitor monitor) {
        this.listenerRef = new WeakReference<>(listener);
        this.monitor = monitor;
    }
}
