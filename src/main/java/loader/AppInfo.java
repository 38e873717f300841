/*
 * Holds the bundle path, fixed at construction.
 */
package loader;

public final class AppInfo {
    public final String bundlePath;

    public AppInfo(String bundlePath) {
        this.bundlePath = bundlePath;
    }
}
