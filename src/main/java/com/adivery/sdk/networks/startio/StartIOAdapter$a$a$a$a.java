// The StartIO adapter's interstitial display listener (StartIOAdapter$a$a$a$a, missing from the decompiled adapter):
// it passes StartApp's shown, tapped and closed events to the Adivery-side listener (the rewarded one extends it).
package com.adivery.sdk.networks.startio;

import com.adivery.sdk.AdiveryCallback;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public class StartIOAdapter$a$a$a$a implements AdDisplayListener {

    public final AdiveryCallback val$a;

    public StartIOAdapter$a$a$a$a(AdiveryCallback listener) {
        this.val$a = listener;
    }

    @Override
    public void adDisplayed(Ad ad) {
        val$a.onAdShown();
    }

    @Override
    public void adClicked(Ad ad) {
        val$a.onAdClicked();
    }

    @Override
    public void adHidden(Ad ad) {
        val$a.onAdClosed();
    }
}
