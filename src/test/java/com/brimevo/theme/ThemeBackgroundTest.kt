/*
 * Composes two enhanced backgrounds directly in a bare ComponentActivity. CyberpunkBackground
 * writes tap effects into state lists the test owns, and the test removes them by advancing the
 * paused test clock. GalaxyBackground reads a shadow accelerometer into parallax states and must
 * unregister its listener when it leaves composition.
 */
package com.brimevo.theme

import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.activity.ComponentActivity
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import com.brimevo.ui.theme.enhanced.CyberpunkBackground
import com.brimevo.ui.theme.enhanced.GalaxyBackground
import com.brimevo.ui.theme.enhanced.GlitchLine
import com.brimevo.ui.theme.enhanced.HoloParticle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class ThemeBackgroundTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun cyberpunkTapReplacesGlitchesAndAddsHoloUntilTheyDie() {
        // The test creates these states so it can read what the background writes into them.
        val glitches = mutableStateOf(emptyList<GlitchLine>())
        val holo = mutableStateOf(emptyList<HoloParticle>())
        compose.setContent { CyberpunkBackground(glitches, holo) {} }
        // With auto-advance off, effects keep their spawn state until time is advanced by hand.
        compose.mainClock.autoAdvance = false
        compose.onRoot().performClick()
        compose.onRoot().performClick()

        // Holo particles accumulate across taps, reaching 40 after two. Glitch lines are replaced
        // on each tap, so their count stays within 1..15 instead of adding up.
        assertEquals(40, holo.value.size)
        assertTrue(glitches.value.size in 1..15)
        // 3 s outlasts every spawned effect, so both lists empty.
        compose.mainClock.advanceTimeBy(3_000)
        assertTrue(glitches.value.isEmpty() && holo.value.isEmpty())
    }

    @Test
    fun tiltMovesTheGalaxyAndLeavingUnregistersTheListener() {
        val manager = shadowOf(compose.activity.getSystemService(SensorManager::class.java)!!)
        // Added to the shadow manager so the background has an accelerometer to register with.
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        manager.addSensor(accelerometer)
        val parallaxX = mutableFloatStateOf(0f)
        val parallaxY = mutableFloatStateOf(0f)
        var shown by mutableStateOf(true)
        compose.setContent { if (shown) GalaxyBackground(parallaxX = parallaxX, parallaxY = parallaxY) {} }
        // Exactly one listener is registered once the background is composed.
        assertEquals(1, manager.listeners.size)

        manager.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, floatArrayOf(3f, -1f, 9.8f)).build())
        // Readings of 3 and -1 give 6 and -2, so each parallax is twice its axis reading here,
        // sign kept.
        assertEquals(6f, parallaxX.floatValue)
        assertEquals(-2f, parallaxY.floatValue)

        // Removing the background from composition must unregister its listener.
        shown = false
        compose.waitForIdle()
        assertTrue(manager.listeners.isEmpty())
    }
}
