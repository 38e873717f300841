// Stand-in for the ads SDK's adapter cache.
package com.google.android.gms.internal.ads;

import java.util.concurrent.ConcurrentHashMap;

public final class hl0 {
    public final ConcurrentHashMap<String, lt> a = new ConcurrentHashMap<>();
    public final AdapterFactory b;

    public hl0(AdapterFactory b) {
        this.b = b;
    }
}
