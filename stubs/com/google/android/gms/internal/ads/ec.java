// Stand-in for the ads SDK player's playback parameters.
package com.google.android.gms.internal.ads;

public final class ec {
    public static final ec d = new ec(1f);

    public final float a; // speed

    public ec(float a) {
        this.a = a;
    }
}
