/*
 * Receives StartApp's load result for a rewarded-video request. On success it hands the listener a
 * RewardedAd over the same StartAppAd and attaches a video listener. On failure it logs and
 * reports the StartApp error text.
 */
package com.adivery.sdk.networks.startio;

import com.adivery.sdk.F;
import com.adivery.sdk.v0;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

import unnamed.RewardedVideoListener;

public final class RewardedLoadListener implements AdEventListener {

    public final F listener;

    public final StartAppAd startAppAd;

    public final StartIOAdapter adapter;

    public RewardedLoadListener(F listener, StartAppAd startAppAd, StartIOAdapter startIOAdapter) {
        this.listener = listener;
        this.startAppAd = startAppAd;
        this.adapter = startIOAdapter;
    }

    public static final void reportReward(F listener) {
        // Passes true to the listener's a.
        listener.a(true);
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        // String.valueOf turns a null ad, or a null errorMessage, into the text "null". For
        // example, a null ad gives "StartIO failed to load ad: null".
        String errorMessage = String.valueOf(ad != null ? ad.errorMessage : null);
        // The same text is logged and sent to the listener, so the log line matches what the
        // caller sees.
        v0.a.a("StartIO failed to load ad: " + errorMessage);
        listener.onAdLoadFailed("StartIO failed to load ad: " + errorMessage);
    }

    @Override
    public void onReceiveAd(Ad ad) {
        F listener = this.listener;
        // The RewardedAd shares this StartAppAd, so the ad object loaded here is the one that is
        // later shown.
        listener.onAdLoaded(new RewardedAd(startAppAd, listener, adapter));
        // The video listener is set after the load has been reported. It wraps the same listener
        // as the loaded ad, so show events and video events reach one receiver.
        startAppAd.setVideoListener(new RewardedVideoListener(listener));
    }
}
