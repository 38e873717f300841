// Stand-in for an ads SDK player renderer that is its own clock.
package com.google.android.gms.internal.ads;

public final class kx1 extends uv1 implements hy1 {
    @Override
    public yu1 r0() {
        return this;
    }
}
