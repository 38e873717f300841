// Stand-in for the V2Ray Flutter plugin's proxy-only service.
package dev.amirzr.flutter_v2ray_client.v2ray.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class V2rayProxyOnlyService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
