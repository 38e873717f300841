/*
 * Holds one b1_2 reference, fixed at construction.
 */
package loader;

import com.google.android.gms.internal.ads.b1_2;

public final class EngineLoader {
    public final b1_2 engine;

    public EngineLoader(b1_2 engine) {
        this.engine = engine;
    }
}
