/*
 * Declares no fields or methods; instances carry only their type.
 */
package media;

public final class PositionInfo {
}
