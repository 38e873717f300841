/*
 * Carries one int index, fixed at construction.
 */
package app.settings;

public final class IndexedAction {
    public final int index;

    public IndexedAction(int index) {
        this.index = index;
    }
}
