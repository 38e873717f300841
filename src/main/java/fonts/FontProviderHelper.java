/*
 * Resolves a font request as a file name relative to the app's files directory.
 */
package fonts;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import provider.FontInfo;

/**
 * Finds a requested font among the context's files.
 */
public final class FontProviderHelper {
    public FontInfo find(Context context, String request) {
        File file = new File(context.getFilesDir(), request);
        // e.g. an existing "x.ttf" gives its file Uri with code 0; a missing one gives a null Uri
        // with code 1.
        return file.exists() ? new FontInfo(Uri.fromFile(file), 0) : new FontInfo(null, 1);
    }
}
