// Stand-in for the ads SDK player's session listener: keeps the audio session id and the value handed to it.
package com.google.android.gms.internal.ads;

import util.Event;
import util.HandlerWrapper;

public final class lf1 implements Event {
    public final HandlerWrapper t;
    public Object w;
    public Object v;

    public lf1(HandlerWrapper t) {
        this.t = t;
    }

    @Override
    public void invoke(Object value) {
        v = value;
    }
}
