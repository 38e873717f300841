/*
 * Declares no fields or methods; instances carry nothing but their type.
 */
package media;

public final class Timeline {
}
