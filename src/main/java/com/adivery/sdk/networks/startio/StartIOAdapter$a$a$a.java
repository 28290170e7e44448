package com.adivery.sdk.networks.startio;

import com.adivery.sdk.A;
import com.adivery.sdk.y;
import com.startapp.sdk.adsbase.StartAppAd;

import kotlin.jvm.functions.Function0;

/**
 * Handle for a loaded StartIO interstitial. Show and readiness both go to the StartAppAd that did
 * the load.
 */
public final class StartIOAdapter$a$a$a extends A {

    public final StartAppAd val$a;

    public final y val$b;

    public final StartIOAdapter val$c;

    public StartIOAdapter$a$a$a(StartAppAd appAd, y listener, StartIOAdapter adapter) {
        this.val$a = appAd;
        this.val$b = listener;
        this.val$c = adapter;
    }

    @Override
    public void a(Function0<Object> onAdShown) {
        // The onAdShown argument is unused. Show events go to the listener through the wrapper.
        val$a.showAd(new StartIOAdapter$a$a$a$a(val$b));
    }

    @Override
    public boolean b() {
        return val$a.isReady();
    }

    @Override
    public String a() {
        return val$c.h();
    }
}
