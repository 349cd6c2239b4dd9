/*
 * Picks the EMERALD theme from the more menu's theme settings. The test asserts that the
 * background tagged background_EMERALD appears while the settings screen stays open, and that it
 * is still drawn after the activity is recreated, so the choice outlives the activity.
 */
package com.brimevo.theme

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.brimevo.core.i18n.Strings
import com.brimevo.ui.MainActivity
import com.brimevo.ui.theme.enhanced.EnhancedTheme
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ThemeSettingsTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun chosenThemeDrawsItsBackgroundAndSurvivesRestart() {
        // The starting theme does not draw the emerald background.
        compose.onNodeWithTag("background_EMERALD").assertDoesNotExist()
        compose.onNodeWithContentDescription(Strings.cdMore).performClick()
        compose.onNodeWithText(Strings.themeTitle).performClick()
        compose.onNodeWithText(EnhancedTheme.EMERALD.label).performClick()

        compose.onNodeWithTag("background_EMERALD").assertExists()
        // The settings screen stays open over the new background.
        compose.onNodeWithText(EnhancedTheme.PLAIN.label).assertExists()

        // The tag returns after recreation only if the chosen theme was stored outside the
        // activity.
        compose.activityRule.scenario.recreate()
        compose.onNodeWithTag("background_EMERALD").assertExists()
    }
}
