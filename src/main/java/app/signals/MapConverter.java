/*
 * Copies string-keyed entries into values after checking their types. Booleans, bytes, ints,
 * longs, floats, doubles, Strings and arrays of these boxed types are stored as they are.
 * Primitive arrays of these kinds are first converted to boxed arrays. Null values are kept as
 * null, and any other type is rejected.
 */
package app.signals;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class MapConverter {
    /**
     * Only putAll writes to this map. Later puts for the same key replace earlier values.
     */
    public final HashMap values;

    /**
     * The kind value does not change the result, since both branches start with an empty map.
     */
    public MapConverter(int kind) {
        switch (kind) {
            case 1:
                values = new HashMap();
                return;
            default:
                values = new HashMap();
                return;
        }
    }

    /**
     * Entries are copied in the iteration order of the argument. When an entry is rejected, the
     * entries copied before it stay in values. A key that is not a String fails the cast with
     * ClassCastException.
     */
    public void putAll(HashMap map) {
        HashMap target = this.values;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) entry.getKey();
            Object value = entry.getValue();
            if (value == null) {
                target.put(key, null);
            } else {
                Class<?> cls = value.getClass();
                // The check compares exact classes with !=, so a type passes only if it matches
                // one of the listed classes exactly. For example, Short or char[] reaches the
                // final else branch and throws IllegalArgumentException.
                if (cls != Boolean.class && cls != Byte.class && cls != Integer.class && cls != Long.class && cls != Float.class && cls != Double.class && cls != String.class && cls != Boolean[].class && cls != Byte[].class && cls != Integer[].class && cls != Long[].class && cls != Float[].class && cls != Double[].class && cls != String[].class) {
                    // Primitive arrays are boxed element by element into a new array of the same
                    // length. For example, int[]{1, 2} is stored as Integer[]{1, 2}, and an empty
                    // byte[] becomes an empty Byte[].
                    if (cls == boolean[].class) {
                        boolean[] booleans = (boolean[]) value;
                        Boolean[] boxedBooleans = new Boolean[booleans.length];
                        for (int i = 0; i < booleans.length; i++) {
                            boxedBooleans[i] = Boolean.valueOf(booleans[i]);
                        }
                        target.put(key, boxedBooleans);
                    } else if (cls == byte[].class) {
                        byte[] bytes = (byte[]) value;
                        Byte[] boxedBytes = new Byte[bytes.length];
                        for (int i = 0; i < bytes.length; i++) {
                            boxedBytes[i] = Byte.valueOf(bytes[i]);
                        }
                        target.put(key, boxedBytes);
                    } else if (cls == int[].class) {
                        int[] ints = (int[]) value;
                        Integer[] boxedInts = new Integer[ints.length];
                        for (int i = 0; i < ints.length; i++) {
                            boxedInts[i] = Integer.valueOf(ints[i]);
                        }
                        target.put(key, boxedInts);
                    } else if (cls == long[].class) {
                        long[] longs = (long[]) value;
                        Long[] boxedLongs = new Long[longs.length];
                        for (int i = 0; i < longs.length; i++) {
                            boxedLongs[i] = Long.valueOf(longs[i]);
                        }
                        target.put(key, boxedLongs);
                    } else if (cls == float[].class) {
                        float[] floats = (float[]) value;
                        Float[] boxedFloats = new Float[floats.length];
                        for (int i = 0; i < floats.length; i++) {
                            boxedFloats[i] = Float.valueOf(floats[i]);
                        }
                        target.put(key, boxedFloats);
                    } else if (cls == double[].class) {
                        double[] doubles = (double[]) value;
                        Double[] boxedDoubles = new Double[doubles.length];
                        for (int i = 0; i < doubles.length; i++) {
                            boxedDoubles[i] = Double.valueOf(doubles[i]);
                        }
                        target.put(key, boxedDoubles);
                    } else {
                        throw new IllegalArgumentException("Key " + key + " has invalid type " + cls);
                    }
                } else {
                    target.put(key, value);
                }
            }
        }
    }

    public static volatile MapConverter instance;
}
