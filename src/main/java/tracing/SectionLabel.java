/*
 * Cuts labels to at most 127 characters; e.g. a 200-character label becomes its first 127.
 */
package tracing;

public final class SectionLabel {
    /**
     * Trace section names are limited to 127 characters.
     */
    public static String of(String label) {
        return label.length() <= 127 ? label : label.substring(0, 127);
    }
}
