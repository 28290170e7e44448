/*
 * Wraps a loaded StartApp full-page ad so the mediation layer can show it, ask whether it is ready
 * and get the network's identifier from the adapter.
 */
package com.adivery.sdk.networks.startio;

import com.adivery.sdk.A;
import com.adivery.sdk.y;
import com.startapp.sdk.adsbase.StartAppAd;


import kotlin.jvm.functions.Function0;

public final class InterstitialAd extends A {

    public final StartAppAd startAppAd;

    public final y listener;

    public final StartIOAdapter adapter;

    public InterstitialAd(StartAppAd appAd, y listener, StartIOAdapter adapter) {
        this.startAppAd = appAd;
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public void a(Function0<Object> onAdShown) {
        // Display events go to the listener through an AdDisplayForwarder. The StartAppAd must
        // already have been loaded by InterstitialLoadListener.
        startAppAd.showAd(new AdDisplayForwarder(listener));
    }

    @Override
    public boolean b() {
        // Readiness comes straight from StartApp, so it turns false once the ad is used or expires
        // on the StartApp side.
        return startAppAd.isReady();
    }

    @Override
    public String a() {
        return adapter.h();
    }
}
