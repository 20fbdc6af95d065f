// Stand-in for the ad SDK's banner size, which is not served here: only the size the app reads.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize a = new AdSize();

    private AdSize() {
    }
}
