/*
 * Static helpers for read-only file mapping and for the audio system service.
 */
package platform;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public final class PlatformHelper {
    /**
     * Maps the file read-only, or returns null when it can't be opened.
     */
    public static MappedByteBuffer mapFile(Context context, Uri uri) {
        // Only the Uri's path is used, so it must name a local file; closing the channel
        // afterwards leaves the mapping valid.
        try (FileInputStream in = new FileInputStream(uri.getPath()); FileChannel channel = in.getChannel()) {
            return channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size());
        } catch (IOException e) {
            return null;
        }
    }

    public static AudioManager audioManager(Context context) {
        // The cast relies on AUDIO_SERVICE yielding an AudioManager, as Android defines.
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
