package unnamed;

import android.content.Context;

import com.adivery.sdk.AdiveryListener;

/** The app's ad state: whether Adivery is set up, and the listeners of the two placements. */
public final class AdController {
    public static final AdController INSTANCE = new AdController();

    public static volatile boolean initialized;

    public static Context context;

    public static final AdiveryListener interstitialListener = new AdiveryListener() {
    };

    public static final AdiveryListener rewardedListener = new AdiveryListener() {
    };

    private AdController() {
    }
}
