// Stand-in for the ads SDK's request info handed to adapters.
package com.google.android.gms.internal.ads;

public final class SignalRequest {
    public Object f;
}
