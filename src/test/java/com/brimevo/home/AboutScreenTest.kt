/*
 * Tests the About screen, which is opened from the home screen's more menu. They check the
 * installed version, the change-log entries, and how the update check reacts to a release feed
 * served by a local Node process. openAbout binds and releases a free port, and starts
 * stubs/release-feed.js there if a version is given. It then writes that port's URL into the
 * "settings" shared preferences under release_feed_url and clicks through to About. With no
 * version, nothing listens on the port, so the check fails. The @After hook destroys any feed
 * process that was started.
 */
package com.brimevo.home

import android.content.ClipboardManager
import android.content.Context
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.brimevo.core.i18n.Strings
import com.brimevo.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.ServerSocket

/** The about route reached through the home menu, with the release feed stand-in (stubs/). */
@RunWith(RobolectricTestRunner::class)
class AboutScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()
    private var feed: Process? = null

    @After
    fun stopFeed() { feed?.destroy() }

    /**
     * The versionName PackageManager reports for this package. Tests expect it in the displayed
     * text, and one test passes it to the feed so the versions match.
     */
    private val installed get() = compose.activity.packageManager.getPackageInfo(compose.activity.packageName, 0).versionName!!

    /** Points the feed setting at a free port, served by the stand-in at [version] unless null; opens About. */
    private fun openAbout(version: String?): Int {
        // Binding port 0 lets the system pick a free port. The socket closes right away, so the
        // feed can bind the same port afterwards.
        val port = ServerSocket(0).use { it.localPort }
        if (version != null) {
            feed = ProcessBuilder("node", "stubs/release-feed.js", "$port", version).redirectErrorStream(true).start()
            // Blocks until the process prints its first line, so the app's request is not sent
            // before the feed is up.
            feed!!.inputStream.bufferedReader().readLine()
        }
        // commit() writes synchronously, so the URL is stored before About opens and starts its
        // check.
        compose.activity.getSharedPreferences("settings", Context.MODE_PRIVATE).edit()
            .putString("release_feed_url", "http://127.0.0.1:$port/latest.json").commit()
        compose.onNodeWithContentDescription("更多").performClick()
        compose.onNodeWithText("关于").performClick()
        return port
    }

    /**
     * Polls for up to 10 s because the update result arrives asynchronously. The substring match
     * ignores text around the message.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun showsVersionChangeLogAndFeedDownMessage() {
        openAbout(null)
        compose.onNodeWithText("当前版本 $installed").assertExists()
        listOf(
            Strings.fullscreenShowStatusBar, Strings.statusBarFollowTheme, Strings.fixJsFileSelectorCompat,
            Strings.fixXhsImageSave, Strings.fixKnownIssues, Strings.extensionModuleSystem, Strings.aiHtmlCoding,
            Strings.statusBarStyleConfig, Strings.bootAutoStartAndScheduled,
        ).forEach { compose.onNodeWithText(it).assertExists() }
        // The failure message appears because no process is listening on the chosen port.
        waitFor("检查更新失败")
    }

    @Test
    fun newerReleaseOpensDialogAndCopiesLink() {
        val port = openAbout("99.0.0")
        waitFor("发现新版本 99.0.0")
        // Requiring a dialog ancestor picks the dialog's copy button over any other node with the
        // same description.
        compose.onNode(hasContentDescription("复制") and hasAnyAncestor(isDialog())).performClick()
        val clip = compose.activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text
        // The copied link carries the same local port, which shows it came from this test's feed
        // response.
        assertEquals("http://127.0.0.1:$port/download/BrimeVo-99.0.0.apk", clip.toString())
    }

    @Test
    fun sameVersionShowsLatestTag() {
        openAbout(installed)
        waitFor("最新版本 $installed")
        compose.onNodeWithText("最新").assertExists()
        // When the feed reports the installed version, no new-version text appears at all.
        compose.onNodeWithText("发现新版本", substring = true).assertDoesNotExist()
    }
}
