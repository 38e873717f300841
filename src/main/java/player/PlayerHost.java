/*
 * Owns one AnalyticsCollector, created along with the host.
 */
package player;

import app.settings.AnalyticsCollector;

public final class PlayerHost {
    public final AnalyticsCollector analyticsCollector = new AnalyticsCollector();
}
