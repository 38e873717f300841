// Stand-in for the ads SDK task that collects an adapter's signals off-thread.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import java.util.List;

import wrapping.WrappedObject;

public final class co0 implements Runnable {
    private final eo0 source;
    private final lt adapter;
    private final Bundle bundle;
    private final List list;
    private final ml0 callback;

    public co0(eo0 source, lt adapter, Bundle bundle, List list, ml0 callback, ey result) {
        this.source = source;
        this.adapter = adapter;
        this.bundle = bundle;
        this.list = list;
        this.callback = callback;
    }

    @Override
    public void run() {
        adapter.y0(new WrappedObject(source.d), source.i, bundle, (Bundle) list.get(0), source.e.f, callback);
    }
}
