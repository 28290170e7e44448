// Stand-in for the Adivery SDK's ad callback base (AdiveryCallback): what the mediation hears from a network adapter
// about one ad (loaded or failed, shown, clicked, closed); the mediation overrides what it needs.
package com.adivery.sdk;

public class AdiveryCallback {
    public void onAdLoaded(A ad) {
    }

    public void onAdLoadFailed(String reason) {
    }

    public void onAdShown() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }
}
