// Stand-in for StartApp's display listener (AdDisplayListener): the ad was shown, tapped, closed.
package com.startapp.sdk.adsbase.adlisteners

import com.startapp.sdk.adsbase.Ad

/**
 * StartApp's listener also has adNotDisplayed.
 */
interface AdDisplayListener {
    fun adDisplayed(ad: Ad)

    fun adClicked(ad: Ad)

    fun adHidden(ad: Ad)
}
