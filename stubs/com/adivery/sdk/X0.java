// Stand-in for the Adivery SDK's obfuscated interstitial loader (X0) an adapter returns: b(context, params, callback,
// timeout) loads one ad and reports to the callback (a y).
package com.adivery.sdk;

import android.content.Context;

import org.json.JSONObject;

public abstract class X0 {
    public abstract void b(Context context, JSONObject params, AdiveryCallback callback, Long timeout);
}
