/*
 * Checked exception carrying only a message, with no cause attached.
 */
package credentials;

public final class SelectorLaunchException extends Exception {
    public SelectorLaunchException(String message) {
        super(message);
    }
}
