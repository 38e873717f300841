/*
 * Immutable pair of a bundle path and a function name.
 */
package dart;

public final class Entrypoint {
    public final String bundlePath;
    public final String functionName;

    public Entrypoint(String bundlePath, String functionName) {
        this.bundlePath = bundlePath;
        this.functionName = functionName;
    }
}
