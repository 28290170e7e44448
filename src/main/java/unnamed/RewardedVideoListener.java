// The StartIO adapter's video-completed lambda (RewardedVideoListener): when the rewarded video ends it reports the
// reward to the Adivery-side listener through StartIOAdapter$b$a.a.
package unnamed;

import com.adivery.sdk.F;
import com.adivery.sdk.networks.startio.StartIOAdapter$b$a;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

public final class RewardedVideoListener implements VideoListener {
    private final F listener;

    public RewardedVideoListener(F listener) {
        this.listener = listener;
    }

    @Override
    public void onVideoCompleted() {
        StartIOAdapter$b$a.a(listener);
    }
}
