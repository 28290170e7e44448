// Stand-in for the Adivery SDK's obfuscated interstitial callback (y), an AdiveryCallback.
package com.adivery.sdk;

public class y extends AdiveryCallback {
}
