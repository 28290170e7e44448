// Stand-in for StartApp's video listener (VideoListener): a rewarded video was watched to its end.
package com.startapp.sdk.adsbase.adlisteners

interface VideoListener {
    fun onVideoCompleted()
}
