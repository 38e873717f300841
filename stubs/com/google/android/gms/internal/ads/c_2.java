// Stand-in for the ads SDK's receiver registration.
package com.google.android.gms.internal.ads;

public final class c_2 {
    public boolean r; // registered
    public Object s; // Context
    public Object t; // receiver
}
