// Stand-in for the Adivery ad SDK's entry class: it records the app id and the placements asked
// for, and serves no ads (ad services are not rebuilt here).
package com.adivery.sdk;

import android.app.Application;
import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

public final class Adivery {
    public static String appId;
    public static final Set<String> preparedPlacements = new LinkedHashSet<>();

    private Adivery() {
    }

    public static void setLoggingEnabled(boolean enabled) {
    }

    public static void configure(Application application, String id) {
        appId = id;
    }

    public static void addPlacementListener(String placementId, AdiveryListener listener) {
    }

    public static void prepareInterstitialAd(Context context, String placementId) {
        preparedPlacements.add(placementId);
    }

    public static void prepareRewardedAd(Context context, String placementId) {
        preparedPlacements.add(placementId);
    }

    /**
     * This is always false here, so no placement ever counts as loaded, whereas the real SDK
     * reports whether an ad is ready.
     */
    public static boolean isLoaded(String placementId) {
        return false;
    }

    public static void showAd(String placementId) {
    }
}
