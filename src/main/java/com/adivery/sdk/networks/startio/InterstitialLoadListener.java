// The StartIO adapter's interstitial load listener (the twin of RewardedLoadListener): it reports the outcome to the
// Adivery-side listener.
package com.adivery.sdk.networks.startio;

import com.adivery.sdk.v0;
import com.adivery.sdk.y;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public final class InterstitialLoadListener implements AdEventListener {

    public final y listener;

    public final StartAppAd startAppAd;

    public final StartIOAdapter adapter;

    public InterstitialLoadListener(y listener, StartAppAd startAppAd, StartIOAdapter startIOAdapter) {
        this.listener = listener;
        this.startAppAd = startAppAd;
        this.adapter = startIOAdapter;
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        String errorMessage = String.valueOf(ad != null ? ad.errorMessage : null);
        v0.a.a("StartIO failed to load ad: " + errorMessage);
        listener.onAdLoadFailed("StartIO failed to load ad: " + errorMessage);
    }

    @Override
    public void onReceiveAd(Ad ad) {
        listener.onAdLoaded(new InterstitialAd(startAppAd, listener, adapter));
    }
}
