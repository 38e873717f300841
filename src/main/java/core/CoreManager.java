/*
 * Process-wide single instance, created eagerly, whose mutable controller field holds a libv2ray
 * CoreController.
 */
package core;

import libv2ray.CoreController;

/**
 * Holds the running V2Ray core's controller, null until the core runs.
 */
public final class CoreManager {
    private static final CoreManager instance = new CoreManager();

    public CoreController controller;

    public static CoreManager getInstance() {
        return instance;
    }
}
