package net.quabevo.telesync

import com.adivery.sdk.Adivery
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import unnamed.AdController
import unnamed.SyncState

@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {
    private val app get() = RuntimeEnvironment.getApplication() as TeleSyncApplication

    @Test
    fun startReachesThePhoneStepWithAdsBlocked() {
        val telegram = app.telegramRepository
        waitUntil { telegram.state.value == SyncState.Idle }
        assertSame(telegram, app.getAccountSession())
        assertTrue(ShadowLog.getLogsForTag("TeleSync.Ads").any { it.msg.contains("blocked") })
        assertFalse(AdController.initialized)
        assertNull(Adivery.appId)
        assertTrue(Adivery.preparedPlacements.isEmpty())
    }

    @Test
    fun messengerChoiceIsKeptAndRebuildsTheDispatcher() {
        assertEquals("telegram", app.getMessagingProvider())
        val before = app.smartSyncEngine
        app.setMessagingProvider("eitaa")
        assertEquals("eitaa", app.getMessagingProvider())
        assertSame(app.eitaaRepository, app.getAccountSession())
        assertNotSame(before, app.smartSyncEngine)
        assertSame(app.eitaaRepository, app.smartSyncEngine.session)
        app.setMessagingProvider("whatsapp")
        assertEquals("telegram", app.getMessagingProvider())
        assertSame(app.telegramRepository, app.smartSyncEngine.session)
    }
}
