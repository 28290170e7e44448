/*
 * Tests a StartIO mediation adapter the way the mediation uses it. The adapter class is created by
 * name, given its init parameters, and then asked for interstitial, rewarded and banner ads. Both
 * listeners add each callback to the shared events list and keep the loaded ad in loaded, so a
 * test checks the whole callback order with one list comparison. StartAppSDK's static appId and
 * returnAds outlive a single test, so freshStartApp resets them before each one.
 */
package com.adivery.sdk.networks.startio

import com.adivery.sdk.A
import com.adivery.sdk.F
import com.adivery.sdk.G0
import com.adivery.sdk.v
import com.adivery.sdk.y
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog

/** The test plays Adivery's mediation: it creates the adapter by name, initialises it and loads and shows its ads. */
@RunWith(RobolectricTestRunner::class)
class StartIOAdapterTest {
    private val context = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()
    /**
     * Set by either listener's onAdLoaded and null until a load succeeds, so the tests read it
     * with !!.
     */
    private var loaded: A? = null

    private val interstitial = object : y() {
        override fun onAdLoaded(ad: A) { loaded = ad; events += "loaded" }
        // The failure reason text itself goes into events, so a failed load shows up in the list
        // as that message.
        override fun onAdLoadFailed(reason: String) { events += reason }
        override fun onAdShown() { events += "shown" }
        override fun onAdClicked() { events += "clicked" }
        override fun onAdClosed() { events += "closed" }
    }

    private val rewarded = object : F() {
        override fun onAdLoaded(ad: A) { loaded = ad; events += "loaded" }
        override fun onAdShown() { events += "shown" }
        // Recorded with its flag, so a completed reward shows in events as "rewarded true".
        override fun a(rewarded: Boolean) { events += "rewarded $rewarded" }
        override fun onAdClosed() { events += "closed" }
    }

    /**
     * The adapter is built through its no-argument constructor, cast to G0, and then a(context,
     * params) and j() are called on it in that order before it is returned.
     */
    private fun adapter(params: JSONObject): G0 =
        (Class.forName("com.adivery.sdk.networks.startio.StartIOAdapter").getDeclaredConstructor().newInstance() as G0)
            .apply { a(context, params); j() }

    @Before
    fun freshStartApp() {
        // These static fields would keep a previous test's init otherwise; the first test depends
        // on appId starting null and returnAds starting true.
        StartAppSDK.appId = null
        StartAppSDK.returnAds = true
    }

    @Test
    fun initNeedsAnAppIdAndALoadWithoutItFails() {
        val adapter = adapter(JSONObject())
        // A missing app_id is seen only through the log line under the Adivery tag, and appId
        // stays null.
        assertTrue(ShadowLog.getLogsForTag("Adivery").any { it.msg == "StartIO init failed: not app_id found" })
        assertNull(StartAppSDK.appId)
        // A load on the uninitialised adapter yields exactly one callback, the failure text, and
        // no loaded ad.
        adapter.a().b(context, JSONObject(), interstitial, 30_000L)
        assertEquals(listOf("StartIO failed to load ad: StartAppSDK is not initialized"), events)

        // A second adapter given an app_id passes it to the SDK and turns returnAds off.
        adapter(JSONObject().put("app_id", "201234567"))
        assertEquals("201234567", StartAppSDK.appId)
        assertFalse(StartAppSDK.returnAds)
    }

    @Test
    fun interstitialLoadsAndShowsWithItsCallbacks() {
        adapter(JSONObject().put("app_id", "201234567")).a().b(context, JSONObject(), interstitial, 30_000L)
        val ad = loaded!!
        // b() is true while the ad is loaded and not yet shown.
        assertTrue(ad.b())
        assertEquals("StartIO", ad.a())
        ad.a { null }
        // Showing through a { null } makes b() false, so the same ad cannot be shown twice.
        assertFalse(ad.b())
        // StartAppAd.showing holds the ad on screen. click and close drive the shown, clicked and
        // closed callbacks, and close leaves showing null.
        StartAppAd.showing!!.click()
        StartAppAd.showing!!.close()
        assertNull(StartAppAd.showing)
        assertEquals(listOf("loaded", "shown", "clicked", "closed"), events)
    }

    @Test
    fun rewardedAdReportsTheReward() {
        adapter(JSONObject().put("app_id", "201234567")).c().b(context, JSONObject(), rewarded, 30_000L)
        loaded!!.a { null }
        StartAppAd.showing!!.close()
        // The reward is reported before closed, so the order in this list is part of the check.
        assertEquals(listOf("loaded", "shown", "rewarded true", "closed"), events)
    }

    @Test
    fun bannerIsRefused() {
        // The banner request returns a result whose error carries the refusal text; no exception
        // is thrown.
        val result = adapter(JSONObject().put("app_id", "201234567")).a(context, v(), "banner", "BANNER", null, 0)
        assertEquals("StartIO does not support banner ads", result.error)
    }
}
