/*
 * Plugs the StartApp SDK into Adivery mediation under the network name "StartIO". Initialisation
 * reads app_id from the network settings and starts StartAppSDK with return ads turned off.
 * Interstitial and rewarded loaders each create a fresh StartAppAd for every request and load it
 * in FULLPAGE or REWARDED_VIDEO mode. The matching load listener then turns the result into an ad
 * object that points back to this adapter. Banner requests always fail.
 */
package com.adivery.sdk.networks.startio;

import android.content.Context;

import com.adivery.sdk.AdiveryCallback;
import com.adivery.sdk.F;
import com.adivery.sdk.G0;
import com.adivery.sdk.U;
import com.adivery.sdk.X0;
import com.adivery.sdk.Z0;
import com.adivery.sdk.h;
import com.adivery.sdk.v;
import com.adivery.sdk.v0;
import com.adivery.sdk.y;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;

import org.json.JSONObject;

import unnamed.ErrorSupplier;

public final class StartIOAdapter extends G0 {

    private static final h.b o() {
        return null;
    }

    public StartIOAdapter() {
        super("StartIO", "com.startapp.sdk.adsbase.StartAppSDK");
    }

    public static h.b q() {
        // Delegates to o, which returns null, so this always returns null.
        return o();
    }

    @Override // com.adivery.sdk.G0
    public void a(boolean enabled) {
    }

    @Override // com.adivery.sdk.G0
    public void j() {
        boolean local = i().optBoolean("local");
        String appId = i().optString("app_id");
        // optString returns an empty string when the key is absent, so a missing or empty app_id
        // both stop initialisation here, and StartAppSDK is never started.
        if (appId.length() == 0) {
            v0.a.a("StartIO init failed: not app_id found");
            return;
        }
        String mediationUrl = i().optString("mediation_url");
        // StartApp is started with the context from e(), which the base class supplies.
        StartAppSDK.init(e(), appId);
        // Return ads are turned off right after init, so StartApp does not show its own ad when
        // the user comes back to the app.
        StartAppSDK.enableReturnAds(false);
    }

    @Override
    public U a(Context context, v request, String placementType, String bannerSize, h.b settings, int i) {
        // Banners are not supported by this network: they always fail here, and no StartApp call
        // is made.
        return U.b(new ErrorSupplier((byte) 16));
    }

    @Override
    public X0 a() {
        return new X0() {
            public void b(Context context, JSONObject jsonObject, y listener, Long timeout) {
                StartAppAd startAppAd = new StartAppAd(context);
                // Each load builds a new StartAppAd. The listener keeps both the ad and this
                // adapter, so the loaded ad can later be shown and can report the adapter's
                // identifier.
                startAppAd.loadAd(StartAppAd.AdMode.FULLPAGE, null, new InterstitialLoadListener(listener, startAppAd, StartIOAdapter.this));
            }

            @Override
            public void b(Context context, JSONObject jsonObject, AdiveryCallback callback, Long timeout) {
                // The generic callback overload casts to y; a callback of any other type throws
                // ClassCastException.
                b(context, jsonObject, (y) callback, timeout);
            }
        };
    }

    @Override
    public Z0 c() {
        String mediationUrl = i().optString("mediation_url");
        boolean local = i().optBoolean("local");
        return new Z0() {
            public void b(Context context, JSONObject jsonObject, F listener, Long timeout) {
                StartAppAd startAppAd = new StartAppAd(context);
                startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, null, new RewardedLoadListener(listener, startAppAd, StartIOAdapter.this));
            }

            @Override
            public void b(Context context, JSONObject jsonObject, AdiveryCallback callback, Long timeout) {
                // The same cast rule applies for rewarded loads, with F in place of y.
                b(context, jsonObject, (F) callback, timeout);
            }
        };
    }

    @Override
    public String a(String appId, h.a placement) {
        // Only the app id goes into the key; the placement is ignored. For example, app id "abc"
        // gives "startIO:abc".
        return "startIO:" + appId;
    }

}
