// Stand-in for the Adivery SDK's obfuscated loaded-ad handle (A) that an adapter hands to onAdLoaded: the mediation
// shows it with a(onShown), asks b() whether it is still ready, and a() names its network.
package com.adivery.sdk;

import kotlin.jvm.functions.Function0;

public abstract class A {
    public abstract void a(Function0<Object> onShown);

    public abstract boolean b();

    public abstract String a();
}
