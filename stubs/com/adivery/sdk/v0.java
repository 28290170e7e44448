// Stand-in for the Adivery SDK's obfuscated logger (v0): v0.a.a(message) writes the message to the log (tag Adivery).
package com.adivery.sdk;

import android.util.Log;

public final class v0 {
    public static final v0 a = new v0();

    private v0() {
    }

    public void a(String message) {
        Log.e("Adivery", message);
    }
}
