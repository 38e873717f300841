/*
 * Looks up a font file through the helper and clears its callback under lock, so a reader that
 * also holds lock sees either the callback or null.
 */
package emoji;

import android.content.Context;

import fonts.FontProviderHelper;

import provider.FontInfo;

import support.InitCallback;

/**
 * Loads the emoji font named by request and tells callback once.
 */
public final class FontLoader {
    public final Object lock = new Object();
    public final Context context;
    public final FontProviderHelper fontProviderHelper;
    public final String request;
    public InitCallback callback;

    public FontLoader(Context context, FontProviderHelper fontProviderHelper, String request, InitCallback callback) {
        this.context = context;
        this.fontProviderHelper = fontProviderHelper;
        this.request = request;
        this.callback = callback;
    }

    public FontInfo retrieveFontInfo() {
        // Returns the helper's result as is; a missing file gives result code 1 and a null uri.
        return fontProviderHelper.find(context, request);
    }

    public void cleanUp() {
        synchronized (lock) {
            callback = null;
        }
    }
}
