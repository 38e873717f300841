// Stand-in for the ads SDK player's media clock.
package com.google.android.gms.internal.ads;

public interface yu1 {
    void c(ec parameters);

    ec g();

    long d();

    boolean h();
}
