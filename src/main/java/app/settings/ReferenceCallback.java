/*
 * Holds one InstanceManagerApi reference, fixed at construction; the class itself sends nothing.
 */
package app.settings;

import webview.InstanceManagerApi;

/**
 * Tells the Dart side, through api, which instances were finalized.
 */
public final class ReferenceCallback {
    public final InstanceManagerApi api;

    public ReferenceCallback(InstanceManagerApi api) {
        this.api = api;
    }
}
