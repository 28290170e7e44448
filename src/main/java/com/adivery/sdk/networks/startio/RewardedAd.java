package com.adivery.sdk.networks.startio;

import com.adivery.sdk.A;
import com.adivery.sdk.F;
import com.startapp.sdk.adsbase.StartAppAd;


import kotlin.jvm.functions.Function0;

public final class RewardedAd extends A {

    public final StartAppAd startAppAd;

    public final F listener;

    public final StartIOAdapter adapter;

    public RewardedAd(StartAppAd startAppAd, F listener, StartIOAdapter startIOAdapter) {
        this.startAppAd = startAppAd;
        this.listener = listener;
        this.adapter = startIOAdapter;
    }

    @Override
    public void a(Function0<Object> onAdShown) {
        // Display events are forwarded to the listener. The reward callback is not wired here;
        // RewardedLoadListener sets a video listener on the same StartAppAd when the load
        // succeeds.
        startAppAd.showAd(new AdDisplayForwarder(listener));
    }

    @Override
    public boolean b() {
        return startAppAd.isReady();
    }

    @Override
    public String a() {
        // The identifier comes from the shared adapter, the same as for interstitials.
        return adapter.h();
    }
}
