// Stand-in for the Adivery SDK's obfuscated class h, whose nested a and b are the placement and banner-settings types
// an adapter's key and banner methods take: opaque here.
package com.adivery.sdk;

public final class h {
    private h() {
    }

    public static final class a {
    }

    public static final class b {
    }
}
