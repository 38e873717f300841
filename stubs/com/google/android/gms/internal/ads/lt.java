// Stand-in for the ads SDK's adapter interface, implemented by the app's adapters.
package com.google.android.gms.internal.ads;

import android.os.Bundle;

import wrapping.WrappedObject;

public interface lt {
    /**
     * Collects signals and reports them through callback.a.
     */
    void y0(WrappedObject context, Object config, Bundle serverParameters, Bundle networkExtras, Object request, ml0 callback);
}
