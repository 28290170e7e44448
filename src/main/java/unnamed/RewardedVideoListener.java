// The StartIO adapter's video-completed lambda (RewardedVideoListener): when the rewarded video ends it reports the
// reward to the Adivery-side listener through RewardedLoadListener.reportReward.
package unnamed;

import com.adivery.sdk.F;
import com.adivery.sdk.networks.startio.RewardedLoadListener;
import com.startapp.sdk.adsbase.adlisteners.VideoListener;

public final class RewardedVideoListener implements VideoListener {
    private final F listener;

    /**
     * The listener is fixed for each instance; a different listener needs a new instance.
     */
    public RewardedVideoListener(F listener) {
        this.listener = listener;
    }

    @Override
    public void onVideoCompleted() {
        // Responds only to video completion and passes the listener from construction, unchanged,
        // to reportReward.
        RewardedLoadListener.reportReward(listener);
    }
}
