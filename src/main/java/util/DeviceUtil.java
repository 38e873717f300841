package util;

import android.os.Build;

public final class DeviceUtil {
    public static final String deviceInfo = Build.DEVICE + ", " + Build.MODEL + ", " + Build.VERSION.SDK_INT;
}
