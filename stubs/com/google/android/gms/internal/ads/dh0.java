// Stand-in for an ads SDK action target: keeps what it is given.
package com.google.android.gms.internal.ads;

import app.settings.IndexedAction;

public final class dh0 {
    public int a;
    public IndexedAction b;

    public void e(int a, IndexedAction b) {
        this.a = a;
        this.b = b;
    }
}
