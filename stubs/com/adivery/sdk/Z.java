// Stand-in for an obfuscated Adivery SDK helper (Z) that gives the Sentry cache directory's path.
package com.adivery.sdk;

import java.io.File;

public final class Z {
    private Z() {
    }

    public static String a(File dir) {
        return dir == null ? null : dir.getPath();
    }
}
