// Stand-in for the ads SDK player's renderer.
package com.google.android.gms.internal.ads;

public interface hy1 {
    yu1 r0();
}
