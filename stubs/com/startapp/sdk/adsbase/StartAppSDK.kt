// Stand-in for the StartApp (Start.io) ad SDK's entry class: init keeps the app id, and ads load only once it is set;
// nothing is fetched.
package com.startapp.sdk.adsbase

import android.content.Context

object StartAppSDK {
    @JvmStatic
    var appId: String? = null

    @JvmStatic
    var returnAds = true

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun init(context: Context, appId: String) {
        // Unlike StartApp's init, this only stores the id.
        this.appId = appId
    }

    @JvmStatic
    fun enableReturnAds(enabled: Boolean) {
        returnAds = enabled
    }
}
