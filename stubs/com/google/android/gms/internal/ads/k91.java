// Stand-in for the ads SDK's future source.
package com.google.android.gms.internal.ads;

import futures.ResultFuture;

public interface k91 {
    ResultFuture a_5();
}
