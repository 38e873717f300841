// Stand-in for the ads SDK's signal flags.
package com.google.android.gms.internal.ads;

public final class vl {
    public static final rl l2 = new rl(false); // skip the adapter cache
    public static final rl b2 = new rl(true); // report an adapter that fails to instantiate
    public static final rl h2 = new rl(false); // add signal_error_code
    public static final rl g2 = new rl(false); // time out signal collection
    public static final rl Z1 = new rl(2000L); // the timeout, in ms
    public static final rl n2 = new rl(false); // collect signals off-thread
}
