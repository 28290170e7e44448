// Stand-in for StartApp's full-screen ad (StartAppAd): it loads once the SDK has an app id, shows when asked (a
// rewarded video plays to its end at once), and the user's tap and close are click() and close(); nothing is fetched
// or drawn. `showing` is the ad on screen.
package com.startapp.sdk.adsbase

import android.content.Context
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener
import com.startapp.sdk.adsbase.adlisteners.AdEventListener
import com.startapp.sdk.adsbase.adlisteners.VideoListener
import com.startapp.sdk.adsbase.model.AdPreferences

@Suppress("UNUSED_PARAMETER")
class StartAppAd(context: Context) : Ad() {
    enum class AdMode { FULLPAGE, REWARDED_VIDEO }

    private var mode: AdMode? = null
    private var ready = false
    private var display: AdDisplayListener? = null
    private var video: VideoListener? = null

    fun loadAd(mode: AdMode, preferences: AdPreferences?, listener: AdEventListener) {
        this.mode = mode
        if (StartAppSDK.appId == null) {
            errorMessage = "StartAppSDK is not initialized"
            listener.onFailedToReceiveAd(this)
            return
        }
        ready = true
        // The listener is called before loadAd returns, where StartApp answers later, once its
        // fetch ends.
        listener.onReceiveAd(this)
    }

    fun isReady() = ready

    fun setVideoListener(listener: VideoListener) {
        video = listener
    }

    fun showAd(listener: AdDisplayListener) {
        if (!ready) return
        ready = false
        display = listener
        showing = this
        listener.adDisplayed(this)
        // The video counts as completed as soon as it shows, where StartApp waits for it to play
        // out.
        if (mode == AdMode.REWARDED_VIDEO) video?.onVideoCompleted()
    }

    fun click() {
        display?.adClicked(this)
    }

    fun close() {
        showing = null
        display?.adHidden(this)
    }

    companion object {
        @JvmStatic
        var showing: StartAppAd? = null
            private set
    }
}
