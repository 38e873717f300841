/*
 * Mutable flags for seek state and the last discontinuity reason.
 */
package app.settings;

public class MetricsListener {
    public boolean seeking;
    public int discontinuityReason;
}
