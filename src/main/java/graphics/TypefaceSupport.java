/*
 * Holds one TypefaceFactory shared across the whole process.
 */
package graphics;

import typeface.TypefaceFactory;

public final class TypefaceSupport {
    public static final TypefaceFactory impl = new TypefaceFactory();
}
