// Stand-in for the ads SDK's signal callback: completes the future once, with the adapter's signals or an error.
package com.google.android.gms.internal.ads;

import org.json.JSONException;
import org.json.JSONObject;

public final class ml0 {
    public final ey r;
    public final JSONObject s = new JSONObject();
    public boolean u; // delivered

    public ml0(String name, lt adapter, ey r, long startTime) {
        this.r = r;
        try {
            s.put("name", name);
        } catch (JSONException ignored) {
        }
    }

    public void a(String signals) {
        deliver("signals", signals);
    }

    public void b(String error) {
        deliver("signal_error", error);
    }

    private synchronized void deliver(String key, String value) {
        if (u) {
            return;
        }
        try {
            s.put(key, value);
        } catch (JSONException ignored) {
        }
        r.a(s);
        u = true;
    }
}
