/*
 * Context wrapper that forwards every call to its base context.
 */
package host;

import android.content.Context;
import android.content.ContextWrapper;

public final class HostContext extends ContextWrapper {
    public HostContext(Context base) {
        super(base);
    }
}
