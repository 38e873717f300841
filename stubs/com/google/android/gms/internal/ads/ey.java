// Stand-in for the ads SDK's settable future.
package com.google.android.gms.internal.ads;

import futures.ResultFuture;

public final class ey extends ResultFuture {
    public void a(Object value) {
        complete(value);
    }
}
