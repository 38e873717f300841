// Stand-in for the ads SDK's signal source: the executors, the context and the adapter factory.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class eo0 {
    public final ay a = new ay();
    public final ScheduledExecutorService b = Executors.newSingleThreadScheduledExecutor();
    public final Object d; // context
    public final SignalRequest e = new SignalRequest();
    public final hl0 f;
    public final AdapterFactory g;
    public Object i;

    public eo0(Object d, AdapterFactory g) {
        this.d = d;
        this.g = g;
        this.f = new hl0(g);
    }
}
