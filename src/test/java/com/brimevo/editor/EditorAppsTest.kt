/*
 * Drives the app editor from the home screen. It opens the editor from the FAB menu, fills text
 * fields found by their labels and flips switches found by their parent's label. It then saves and
 * waits until MainViewModel's app list holds the new name. The tests check each app type's stored
 * config, the empty-url check, user scripts with their run time, and that editing replaces an app
 * in place.
 */
package com.brimevo.editor

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import com.brimevo.R
import com.brimevo.core.i18n.Strings
import com.brimevo.data.model.AppType
import com.brimevo.data.model.MediaConfig
import com.brimevo.data.model.MediaType
import com.brimevo.data.model.ScriptRunTime
import com.brimevo.data.model.WebApp
import com.brimevo.ui.MainActivity
import com.brimevo.ui.viewmodel.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Creating and editing web, HTML and media apps from the home screen. */
@RunWith(RobolectricTestRunner::class)
class EditorAppsTest {
    /**
     * This rule launches MainActivity itself before each test.
     */
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Asks the activity's ViewModelStore, so it returns the same MainViewModel instance the screen
     * uses.
     */
    private val viewModel get() = ViewModelProvider(compose.activity)[MainViewModel::class.java]

    /**
     * Finds an editable node whose text matches the label, which is how a field is picked out by
     * its label.
     */
    private fun field(label: String) = compose.onNode(hasSetTextAction() and hasText(label))

    /**
     * The toggle sits inside a row with the label. It is scrolled into view first, because the
     * editor can be taller than the screen.
     */
    private fun switch(label: String): SemanticsNodeInteraction =
        compose.onNode(isToggleable() and hasParent(hasText(label))).performScrollTo()

    private fun openEditor(fabItem: String) {
        compose.onNodeWithContentDescription(Strings.createApp).performClick()
        // The FAB menu item is looked up in the unmerged tree.
        compose.onNodeWithText(fabItem, useUnmergedTree = true).performClick()
    }

    private fun saveAndWait(name: String): WebApp {
        compose.onNodeWithText(Strings.save).performClick()
        // Waits up to 5 s for the view model to hold the name, then checks that a card with it is
        // shown.
        compose.waitUntil(5000) { viewModel.apps.value.any { it.name == name } }
        compose.onNodeWithText(name).assertExists()
        return viewModel.apps.value.first { it.name == name }
    }

    @Test
    fun createsEachKindFromTheFab() {
        openEditor(Strings.homeNewWebApp)
        field(Strings.appName).performTextInput("Site")
        field(Strings.appUrl).performTextInput("https://example.org")
        // A single click flips forced run, which is saved as apkExportConfig.forcedRunEnabled =
        // true.
        switch(Strings.forcedRun).performClick()
        val web = saveAndWait("Site")
        assertEquals(true, web.apkExportConfig?.forcedRunEnabled)
        assertEquals(AppType.WEB, web.appType)
        assertEquals("https://example.org", web.url)

        openEditor(Strings.homeNewHtmlApp)
        field(Strings.appName).performTextInput("Page")
        // JavaScript is on by default, so one click saves it as false.
        switch(Strings.enableJavaScript).performClick()
        val html = saveAndWait("Page")
        assertEquals(AppType.HTML, html.appType)
        assertEquals(false, html.htmlConfig?.enableJavaScript)
        // A new HTML app gets filesDir/html/<id> as its project folder.
        assertEquals(File(compose.activity.filesDir, "html/${html.id}").path, html.htmlConfig?.projectDir)

        openEditor(Strings.homeNewMediaApp)
        field(Strings.appName).performTextInput("Clip")
        // Flipping loop and fill screen leaves the other MediaConfig fields at their defaults:
        // loop becomes false and fillScreen becomes true.
        switch(Strings.loop).performClick()
        switch(Strings.fillScreen).performClick()
        val media = saveAndWait("Clip")
        assertEquals(AppType.MEDIA, media.appType)
        assertEquals(MediaConfig(loop = false, fillScreen = true), media.mediaConfig)
    }

    @Test
    fun webAppWithEmptyUrlIsNotSaved() {
        openEditor(Strings.homeNewWebApp)
        field(Strings.appName).performTextInput("No URL")
        compose.onNodeWithText(Strings.save).performClick()
        compose.waitForIdle()
        // The required-url message appears and no app is saved.
        compose.onNodeWithText(Strings.urlRequired).assertExists()
        assertTrue(viewModel.apps.value.none { it.name == "No URL" })
    }

    @Test
    fun userScriptIsSavedWithItsRunTime() {
        openEditor(Strings.homeNewWebApp)
        field(Strings.appName).performTextInput("Scripted")
        field(Strings.appUrl).performTextInput("https://example.org")
        compose.onNodeWithText(Strings.addScript).performScrollTo().performClick()
        compose.onNodeWithText(Strings.btnOk).performClick()
        // Pressing OK with empty code shows the code-required error first.
        compose.onNodeWithText(Strings.codeRequired).assertExists()
        field(Strings.scriptName).performTextInput("Hide ads")
        field(Strings.scriptCode).performTextInput("document.body.remove()")
        // Clicking the current document-end choice and then document start sets the script's run
        // time.
        compose.onNodeWithText(Strings.runTimeDocEnd).performClick()
        compose.onNodeWithText(Strings.runTimeDocStart).performClick()
        compose.onNodeWithText(Strings.btnOk).performClick()
        compose.onNodeWithText("Hide ads").assertExists()
        val scripts = saveAndWait("Scripted").webViewConfig.userScripts
        assertEquals(1, scripts.size)
        assertEquals("document.body.remove()", scripts[0].code)
        assertEquals(ScriptRunTime.DOCUMENT_START, scripts[0].runAt)
    }

    @Test
    fun editingChangesTheAppInPlace() {
        // The picked file is seeded as a stored one: an app saved with its video in the app's storage.
        val video = File(compose.activity.filesDir, "media/clip.mp4").apply { parentFile?.mkdirs(); writeText("x") }
        // The video lives in the app's own storage, so editing must keep it.
        val saved = WebApp(name = "Movie", appType = AppType.MEDIA, mediaConfig = MediaConfig(video.path, MediaType.VIDEO))
        // saveApp runs on the UI thread.
        compose.runOnUiThread { viewModel.saveApp(saved) }
        // Apps of the other tests may stay in this run's storage, so the list may have to scroll to it.
        compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("Movie"))
        // The more button inside the Movie card is chosen, not that of any other card.
        compose.onNode(hasContentDescription(Strings.cdMore) and hasAnyAncestor(hasText("Movie"))).performClick()
        compose.onNodeWithText(compose.activity.getString(R.string.common_edit)).performClick()
        field(Strings.appName).performTextClearance()
        field(Strings.appName).performTextInput("Movie 2")
        switch(Strings.loop).performClick()
        val edited = saveAndWait("Movie 2")
        // Only one entry matches the saved id or the old name, and it is renamed, so editing added
        // no copy.
        assertEquals(listOf("Movie 2"), viewModel.apps.value.filter { it.id == saved.id || it.name == "Movie" }.map { it.name })
        // Only the loop flag changes; the path and the media type stay.
        assertEquals(saved.mediaConfig!!.copy(loop = false), edited.mediaConfig)
        assertTrue(video.exists())
    }
}
