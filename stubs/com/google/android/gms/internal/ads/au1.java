// Stand-in for the ads SDK player's exception.
package com.google.android.gms.internal.ads;

public final class au1 extends Exception {
    public au1(int type, Throwable cause, int errorCode) {
        super(cause);
    }
}
