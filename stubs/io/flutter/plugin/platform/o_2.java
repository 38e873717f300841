// Stand-in for Flutter's platform views controller: keeps the value it is told.
package io.flutter.plugin.platform;

public final class o_2 {
    public Boolean a;

    public void d(boolean value) {
        a = value;
    }
}
