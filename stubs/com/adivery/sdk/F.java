// Stand-in for the Adivery SDK's obfuscated rewarded callback (F), an AdiveryCallback that also hears whether the
// reward was earned (a(true) when the video was watched to its end).
package com.adivery.sdk;

public class F extends AdiveryCallback {
    public void a(boolean rewarded) {
    }
}
