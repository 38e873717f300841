/*
 * Holds one process-wide mutable URL setting, null until assigned.
 */
package settings;

public final class ProxySettings {
    // the URL whose GET time is reported as the connected server's delay
    public static String delayTestUrl;
}
