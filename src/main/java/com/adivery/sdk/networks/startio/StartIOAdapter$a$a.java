// The StartIO adapter's interstitial load listener (StartIOAdapter$a$a, missing from the decompiled adapter; the twin
// of StartIOAdapter$b$a): it reports the outcome to the Adivery-side listener.
package com.adivery.sdk.networks.startio;

import com.adivery.sdk.v0;
import com.adivery.sdk.y;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.adlisteners.AdEventListener;

public final class StartIOAdapter$a$a implements AdEventListener {

    public final y val$a;

    public final StartAppAd val$b;

    public final StartIOAdapter val$c;

    public StartIOAdapter$a$a(y listener, StartAppAd startAppAd, StartIOAdapter startIOAdapter) {
        this.val$a = listener;
        this.val$b = startAppAd;
        this.val$c = startIOAdapter;
    }

    @Override
    public void onFailedToReceiveAd(Ad ad) {
        String errorMessage = String.valueOf(ad != null ? ad.errorMessage : null);
        v0.a.a("StartIO failed to load ad: " + errorMessage);
        val$a.onAdLoadFailed("StartIO failed to load ad: " + errorMessage);
    }

    @Override
    public void onReceiveAd(Ad ad) {
        val$a.onAdLoaded(new StartIOAdapter$a$a$a(val$b, val$a, val$c));
    }
}
