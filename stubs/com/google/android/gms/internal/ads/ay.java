// Stand-in for the ads SDK's background executor.
package com.google.android.gms.internal.ads;

public final class ay {
    public void a(Runnable task) {
        new Thread(task).start();
    }
}
