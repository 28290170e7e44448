// Stand-in for StartApp's ad base class (Ad): the reason of a failed load.
package com.startapp.sdk.adsbase

open class Ad {
    @JvmField
    var errorMessage: String? = null
}
