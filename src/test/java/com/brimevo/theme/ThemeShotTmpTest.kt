package com.brimevo.theme

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.click
import androidx.compose.ui.geometry.Offset
import com.brimevo.core.i18n.Strings
import com.brimevo.ui.MainActivity
import com.brimevo.ui.theme.enhanced.EnhancedTheme
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ThemeShotTmpTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    private fun shot(name: String) = File("/tmp/themes/$name.png").outputStream().use {
        compose.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
    }

    @Test
    fun shots() {
        compose.onNodeWithContentDescription(Strings.cdMore).performClick()
        compose.onNodeWithText(Strings.themeTitle).performClick()
        compose.onNodeWithText(EnhancedTheme.FROST.label).performClick()
        shot("settings-frost")
        compose.onNodeWithText(EnhancedTheme.GALAXY.label).performClick()
        compose.mainClock.autoAdvance = false
        compose.onRoot().performTouchInput { click(Offset(width / 2f, height - 20f)) }
        compose.mainClock.advanceTimeBy(200)
        shot("settings-galaxy-tap")
        compose.mainClock.autoAdvance = true
        compose.activityRule.scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.onNodeWithText(EnhancedTheme.FROST.label).assertDoesNotExist()
        shot("home-galaxy")
    }
}
