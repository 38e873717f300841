// Stand-in for an ads SDK task; kind 21, the only kind used, times out a signal callback.
package com.google.android.gms.internal.ads;

public final class e40 implements Runnable {
    private final int kind;
    private final Object target;

    public e40(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((ml0) target).b("Signal collection timeout.");
    }
}
