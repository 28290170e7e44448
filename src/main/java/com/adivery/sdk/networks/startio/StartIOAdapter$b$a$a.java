package com.adivery.sdk.networks.startio;

import com.adivery.sdk.A;
import com.adivery.sdk.F;
import com.startapp.sdk.adsbase.StartAppAd;

import kotlin.jvm.functions.Function0;

/**
 * Handle for a loaded StartIO rewarded ad. Show and readiness both go to the StartAppAd that did
 * the load.
 */
public final class StartIOAdapter$b$a$a extends A {

    public final StartAppAd val$a;

    public final F val$b;

    public final StartIOAdapter val$c;

    public StartIOAdapter$b$a$a(StartAppAd startAppAd, F listener, StartIOAdapter startIOAdapter) {
        this.val$a = startAppAd;
        this.val$b = listener;
        this.val$c = startIOAdapter;
    }

    @Override
    public void a(Function0<Object> onAdShown) {
        // The onAdShown argument is ignored. Show and reward events go to the listener through the
        // wrapper.
        val$a.showAd(new StartIOAdapter$b$a$a$a(val$b));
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
