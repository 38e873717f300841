/*
 * Eagerly created process-wide single instance holding one b1_2 created along with it.
 */
package injection;

import com.google.android.gms.internal.ads.b1_2;

public final class Injector {
    private static final Injector instance = new Injector();

    public final b1_2 loader = new b1_2();

    public static Injector instance() {
        return instance;
    }
}
