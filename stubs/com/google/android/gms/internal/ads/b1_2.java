// Stand-in for the ads SDK's Flutter loader: keeps what it is started and completed with.
package com.google.android.gms.internal.ads;

import android.content.Context;

import io.flutter.embedding.engine.FlutterJNI;

import loader.AppInfo;

public final class b1_2 {
    public boolean b; // initialized
    public Object e; // AppInfo
    public Object f; // FlutterJNI
    public Context c;
    public String[] d;

    public void e(Context context) {
        c = context;
        f = new FlutterJNI();
    }

    public void a(Context context, String[] args) {
        d = args;
        e = new AppInfo(context.getPackageCodePath());
        b = true;
    }
}
