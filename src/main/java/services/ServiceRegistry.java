/*
 * Process-wide single instance with a replaceable clock that defaults to Clock.DEFAULT.
 */
package services;

import util.Clock;

public final class ServiceRegistry {
    public static final ServiceRegistry instance = new ServiceRegistry();

    public Clock clock = Clock.DEFAULT;
}
