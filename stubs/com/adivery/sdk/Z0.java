// Stand-in for the Adivery SDK's obfuscated rewarded loader (Z0) an adapter returns: b(context, params, callback,
// timeout) loads one ad and reports to the callback (an F).
package com.adivery.sdk;

import android.content.Context;

import org.json.JSONObject;

public abstract class Z0 {
    public abstract void b(Context context, JSONObject params, AdiveryCallback callback, Long timeout);
}
