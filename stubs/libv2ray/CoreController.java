// Stand-in for the V2Ray core's controller: measures a direct HTTP GET instead of one through the proxy.
package libv2ray;

import java.net.HttpURLConnection;
import java.net.URL;

public final class CoreController {
    /**
     * Returns how many milliseconds a GET of url took; throws when it fails.
     */
    public long measureDelay(String url) throws Exception {
        long start = System.nanoTime();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.getInputStream().close();
        } finally {
            connection.disconnect();
        }
        return (System.nanoTime() - start) / 1_000_000L;
    }
}
