/*
 * Checks how TdException reads its code and message. A 429 with FLOOD_WAIT_30 gives 30 seconds, a
 * non-numeric suffix or a different error gives 0, and only code 401 marks the exception
 * unauthorized.
 */
package io.github.dordeto.ktx

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TdExceptionTest {
    @Test
    fun floodWaitSecondsAndUnauthorized() {
        val flood = TdException(429, "FLOOD_WAIT_30")
        assertTrue(flood.isFloodWait)
        assertEquals(30L, flood.floodWaitSeconds)
        assertEquals(0L, TdException(429, "FLOOD_WAIT_X").floodWaitSeconds)
        assertFalse(TdException(400, "PHONE_CODE_INVALID").isFloodWait)
        assertEquals(0L, TdException(400, "PHONE_CODE_INVALID").floodWaitSeconds)
        assertTrue(TdException(401, "Unauthorized").isUnauthorized)
        assertFalse(flood.isUnauthorized)
    }
}
