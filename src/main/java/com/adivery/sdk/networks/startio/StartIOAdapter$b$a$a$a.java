// The StartIO adapter's rewarded display listener (StartIOAdapter$b$a$a$a, missing from the decompiled adapter): it
// passes StartApp's shown, tapped and closed events to the Adivery-side listener, as the interstitial one does.
package com.adivery.sdk.networks.startio;

import com.adivery.sdk.F;

public final class StartIOAdapter$b$a$a$a extends StartIOAdapter$a$a$a$a {
    public StartIOAdapter$b$a$a$a(F listener) {
        super(listener);
    }
}
