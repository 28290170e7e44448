// The StartIO adapter's display listener, for interstitial and rewarded ads alike: it passes StartApp's shown,
// tapped and closed events to the Adivery-side listener.
package com.adivery.sdk.networks.startio;

import com.adivery.sdk.AdiveryCallback;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class AdDisplayForwarder implements AdDisplayListener {

    public final AdiveryCallback listener;

    public AdDisplayForwarder(AdiveryCallback listener) {
        this.listener = listener;
    }

    @Override
    public void adDisplayed(Ad ad) {
        listener.onAdShown();
    }

    @Override
    public void adClicked(Ad ad) {
        listener.onAdClicked();
    }

    @Override
    public void adHidden(Ad ad) {
        listener.onAdClosed();
    }
}
