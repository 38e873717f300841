/*
 * Boxes one object, possibly null, in a final field.
 */
package wrapping;

public final class WrappedObject {
    public final Object value;

    public WrappedObject(Object value) {
        this.value = value;
    }
}
