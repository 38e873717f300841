// Stand-in for the ads SDK player's standalone clock: the position advances with elapsed time at speed u.
package com.google.android.gms.internal.ads;

import android.os.SystemClock;

public class uv1 implements yu1 {
    public ec u = ec.d;
    private long baseUs;
    private long baseElapsedMs = SystemClock.elapsedRealtime();

    @Override
    public void c(ec parameters) {
        baseUs = d();
        baseElapsedMs = SystemClock.elapsedRealtime();
        u = parameters;
    }

    @Override
    public ec g() {
        return u;
    }

    @Override
    public long d() {
        return baseUs + (long) ((SystemClock.elapsedRealtime() - baseElapsedMs) * 1000 * u.a);
    }

    @Override
    public boolean h() {
        return false;
    }
}
