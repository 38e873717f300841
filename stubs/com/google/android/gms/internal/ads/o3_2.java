// Stand-in for an ads SDK type.
package com.google.android.gms.internal.ads;

public final class o3_2 {
}
