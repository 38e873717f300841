// Stand-in for the ads SDK's countdown latch.
package com.google.android.gms.internal.ads;

public final class yx1 {
    public final Object b = new Object(); // lock
    public boolean l; // completed
    public long k; // count
    public Throwable m; // error

    public void a() {
        l = true;
    }
}
