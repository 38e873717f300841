/*
 * Thread-safe map of values per rl flag; a falls back to flag.a when no value is stored.
 */
package settings;

import com.google.android.gms.internal.ads.rl;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The values set for flags; a flag not set has its default.
 */
public final class Flags {
    public final ConcurrentHashMap<rl, Object> values = new ConcurrentHashMap<>();

    public Object a(rl flag) {
        return values.getOrDefault(flag, flag.a);
    }
}
