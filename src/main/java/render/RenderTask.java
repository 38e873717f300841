/*
 * Single-method callback with one no-argument refresh hook.
 */
package render;

public interface RenderTask {
    void refresh();
}
