// Stand-in for the ads SDK's flag, with its default value.
package com.google.android.gms.internal.ads;

public final class rl {
    public final Object a;

    public rl(Object a) {
        this.a = a;
    }
}
