// The StartIO adapter's rewarded display listener (StartIOAdapter$b$a$a$a, missing from the decompiled adapter): it
// passes StartApp's shown, tapped and closed events to the Adivery-side listener.
package com.adivery.sdk.networks.startio;

import com.adivery.sdk.F;
import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

public final class StartIOAdapter$b$a$a$a implements AdDisplayListener {

    public final F val$a;

    public StartIOAdapter$b$a$a$a(F listener) {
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
