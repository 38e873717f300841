/*
 * Makes a Typeface from a font file and pulls one table's bytes out of a mapped font file.
 */
package typeface;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;
import java.io.IOException;
import java.nio.MappedByteBuffer;

import provider.FontInfo;

public final class TypefaceFactory {
    /**
     * Creates the typeface from the first font's file, or null when there is no font.
     */
    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        // Only fonts[0] is read, and its uri must be non-null with a local file path.
        return fonts.length == 0 ? null : Typeface.createFromFile(new File(fonts[0].uri.getPath()));
    }

    /**
     * Returns the data of the font's "meta" table, found through the font's table directory: a
     * 12-byte header whose numTables is at offset 4, then 16-byte records of tag, checksum,
     * offset and length.
     */
    public static byte[] parseMetadata(MappedByteBuffer buffer) throws IOException {
        // The mask reads numTables as unsigned; mapped buffers default to big-endian, which is the
        // byte order font files use.
        int tables = buffer.getShort(4) & 0xFFFF;
        for (int i = 0; i < tables; i++) {
            // e.g. the record of table 2 starts at 12 + 32 = 44.
            int record = 12 + 16 * i;
            if (buffer.getInt(record) == 0x6D657461) {
                byte[] data = new byte[buffer.getInt(record + 12)];
                // This moves the buffer's position, and callers see the moved position afterwards.
                buffer.position(buffer.getInt(record + 8));
                buffer.get(data);
                return data;
            }
        }
        throw new IOException("Cannot read metadata.");
    }
}
