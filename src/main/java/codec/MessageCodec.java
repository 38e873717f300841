/*
 * Turns a collection into the UTF-8 bytes of a JSON array and parses such bytes back into a list.
 */
package codec;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Encodes a list as JSON text and decodes it back to a list.
 */
public final class MessageCodec {
    public byte[] encode(Object message) {
        // A message that is not a Collection throws ClassCastException; e.g. a list of "a" and 1
        // becomes the bytes of ["a",1].
        return new JSONArray((Collection) message).toString().getBytes(StandardCharsets.UTF_8);
    }

    public List decode(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            JSONArray array = new JSONArray(new String(bytes, StandardCharsets.UTF_8));
            List list = new ArrayList();
            for (int i = 0; i < array.length(); i++) {
                list.add(array.get(i));
            }
            return list;
        } catch (JSONException e) {
            // Malformed text comes out as an unchecked IllegalArgumentException wrapping the
            // JSONException.
            throw new IllegalArgumentException(e);
        }
    }
}
