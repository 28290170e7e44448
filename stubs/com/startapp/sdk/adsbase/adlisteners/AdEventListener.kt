// Stand-in for StartApp's load listener (AdEventListener): the ad loaded, or failed with its errorMessage.
package com.startapp.sdk.adsbase.adlisteners

import com.startapp.sdk.adsbase.Ad

interface AdEventListener {
    fun onReceiveAd(ad: Ad)

    fun onFailedToReceiveAd(ad: Ad?)
}
