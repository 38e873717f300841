/*
 * Immutable lookup result; FontProviderHelper uses code 0 with a file Uri and code 1 with a null
 * Uri.
 */
package provider;

import android.net.Uri;

/**
 * A found font: its file's Uri and result 0, or a non-zero result when none was found.
 */
public final class FontInfo {
    public final Uri uri;
    public final int resultCode;

    public FontInfo(Uri uri, int resultCode) {
        this.uri = uri;
        this.resultCode = resultCode;
    }
}
