package net.quabevo.telesync

import org.robolectric.shadows.ShadowLooper

/** Runs the main looper and waits until [condition] holds (the stand-ins answer on other threads). */
fun waitUntil(timeoutMillis: Long = 10_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not reached in $timeoutMillis ms" }
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}
