// Stand-in for the Adivery SDK's obfuscated class m: the ad step DialogContentLambda's Adivery branch calls. The stand-in SDK
// serves no ads, so there is no ad to give.
package com.adivery.sdk;

import android.content.Context;

import kotlin.jvm.functions.Function0;


public final class m {
    private m() {
    }

    public static Object a(G0 adapter, String placementId, m$a callback, Context context, Function0 onDone) {
        return null;
    }
}
