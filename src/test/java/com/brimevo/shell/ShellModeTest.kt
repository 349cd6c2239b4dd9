/*
 * Runs MainActivity the way a built APK would. A temporary zip holding the shell config under
 * assets/ is added to the activity's AssetManager before setup, so the activity starts in shell
 * mode. built() runs ApkBuilder over a minimal zip template and returns the APK it produced, which
 * can be passed to start the same way. The tests cover web and HTML entry loading, the load-error
 * card, and the isolation, background-run, keep-screen-on and forced-run export settings.
 * webView() searches the decor view depth-first for the page's WebView.
 */
package com.brimevo.shell

import android.app.ActivityManager
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.brimevo.R
import com.brimevo.core.apkbuilder.ApkBuilder
import com.brimevo.core.apkbuilder.BuildResult
import com.brimevo.core.i18n.Strings
import com.brimevo.core.isolation.IsolationConfig
import com.brimevo.core.shell.ShellConfig
import com.brimevo.data.model.ApkExportConfig
import com.brimevo.data.model.BackgroundRunExportConfig
import com.brimevo.data.model.HtmlConfig
import com.brimevo.data.model.WebApp
import com.brimevo.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The app as a built APK runs it: MainActivity with an app_config.json asset. */
@RunWith(RobolectricTestRunner::class)
class ShellModeTest {
    /**
     * An empty rule, because each test builds its own activity through Robolectric; Compose
     * queries reach whatever content that activity shows.
     */
    @get:Rule val compose = createEmptyComposeRule()
    /**
     * Holds the generated zips and built APKs, deleted after each test.
     */
    @get:Rule val tmp = TemporaryFolder()

    /** Starts MainActivity whose assets also hold [apk]'s, as a built APK's own. */
    private fun start(apk: File): ActivityController<MainActivity> {
        // The activity is built but not yet created, so extra assets can be added before onCreate
        // reads its config.
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // A test-only asset package added to the activity's AssetManager (hidden API).
        ReflectionHelpers.callInstanceMethod<Int>(controller.get().assets, "addAssetPath",
            ClassParameter.from(String::class.java, apk.path))
        // setup() drives create, start and resume; waiting for idle lets the first composition
        // settle.
        return controller.setup().also { compose.waitForIdle() }
    }

    /** Starts MainActivity with [config], as ApkBuilder writes it into an APK. */
    private fun start(config: ShellConfig): MainActivity {
        // A zip with only the asset entry is what start(apk) adds to the AssetManager, exposing it
        // under ShellConfig.ASSET_NAME.
        val apk = tmp.newFile()
        ZipOutputStream(apk.outputStream()).use {
            it.putNextEntry(ZipEntry("assets/" + ShellConfig.ASSET_NAME))
            it.write(config.toJson().toByteArray())
        }
        return start(apk).get()
    }

    /** An APK built by ApkBuilder from a bare template, with [export] as its saved export settings. */
    private fun built(export: ApkExportConfig): File {
        val context = RuntimeEnvironment.getApplication()
        // sourceDir is pointed at a temporary zip holding one empty classes.dex entry, the bare
        // template the build starts from.
        context.applicationInfo.sourceDir = tmp.newFile().also { ZipOutputStream(it.outputStream()).use { z -> z.putNextEntry(ZipEntry("classes.dex")) } }.path
        val app = WebApp(name = "Kiosk", url = "https://example.com/", apkExportConfig = export)
        // The progress callback is ignored. The cast throws, failing the test, unless the build
        // returned Success.
        return (runBlocking { ApkBuilder(context).buildApk(app) { _, _ -> } } as BuildResult.Success).apkFile
    }

    /**
     * Depth-first search that returns the first WebView found, or null when the tree has none.
     */
    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    private fun MainActivity.webView() = window.decorView.webView()!!

    @Test
    fun webAppStartsInShellAndLoadsItsUrl() {
        val activity = start(ShellConfig(appName = "Demo Shop", appType = "WEB", targetUrl = "https://example.com/shop"))
        compose.onNodeWithText("Demo Shop").assertExists()
        // A WEB shell loads targetUrl as given.
        assertEquals("https://example.com/shop", shadowOf(activity.webView()).lastLoadedUrl)
    }

    @Test
    fun htmlAppLoadsItsEntryFromAssets() {
        val activity = start(ShellConfig(appName = "Notes", appType = "HTML", htmlConfig = HtmlConfig(entryFile = "start.html")))
        // An HTML shell serves its entry file from the assets html folder.
        assertEquals("file:///android_asset/html/start.html", shadowOf(activity.webView()).lastLoadedUrl)
    }

    @Test
    fun failedLoadShowsErrorCardUntilDismissed() {
        val activity = start(ShellConfig(appName = "Demo", targetUrl = "https://unreachable.invalid/"))
        val webView = activity.webView()
        // A main-frame request, so the client treats the failure as a page failure rather than a
        // subresource one.
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse("https://unreachable.invalid/")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        val error = object : WebResourceError() {
            override fun getErrorCode() = WebViewClient.ERROR_HOST_LOOKUP
            override fun getDescription(): CharSequence = "net::ERR_NAME_NOT_RESOLVED"
        }
        // Calls the installed client directly to simulate a host lookup failure.
        webView.webViewClient.onReceivedError(webView, request, error)
        compose.onNodeWithText("net::ERR_NAME_NOT_RESOLVED").assertExists()
        // The dismiss label comes from resources, so it matches in the current locale.
        compose.onNodeWithText(activity.getString(R.string.dismiss)).performClick()
        compose.onNodeWithText("net::ERR_NAME_NOT_RESOLVED").assertDoesNotExist()
    }

    @Test
    fun builtApkAppliesIsolationBackgroundRunAndKeepScreenOn() {
        // Off first: the data-folder suffix is process-wide and stays once set.
        for (on in listOf(false, true)) {
            // Each pass builds a fresh APK in which the single flag drives isolation, background
            // run and keep-screen-on together.
            val controller = start(built(ApkExportConfig(isolationConfig = IsolationConfig(on), backgroundRunEnabled = on,
                backgroundRunConfig = BackgroundRunExportConfig(keepScreenOn = on))))
            val activity = controller.get()
            val webView = activity.webView()
            assertEquals(on, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)
            // sDataDirectorySuffix is a hidden static field, so it is read by reflection.
            assertEquals(if (on) "isolated" else null,
                ReflectionHelpers.getStaticField<String>(Class.forName("android.webkit.WebViewFactory"), "sDataDirectorySuffix"))
            // Without forced run, the activity never enters lock task mode.
            assertEquals(ActivityManager.LOCK_TASK_MODE_NONE, (activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).lockTaskModeState)
            controller.pause().stop()
            // With background run on, pausing and stopping the activity leaves the WebView
            // unpaused; with it off, the WebView is paused.
            assertEquals(!on, shadowOf(webView).wasOnPauseCalled())
        }
    }

    @Test
    fun stopForcedRunLeavesLockTaskModeAndFinishes() {
        // Only forced run is enabled here; keep-screen-on is left at its default.
        val activity = start(built(ApkExportConfig(forcedRunEnabled = true))).get()
        val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        assertEquals(ActivityManager.LOCK_TASK_MODE_LOCKED, am.lockTaskModeState)
        // Forced run sets keep-screen-on by itself.
        assertTrue(activity.window.attributes.flags and keepOn != 0)

        // The exit control clears lock task mode and the flag, then finishes the activity.
        compose.onNodeWithContentDescription(Strings.shellExitForcedRun).performClick()
        assertEquals(ActivityManager.LOCK_TASK_MODE_NONE, am.lockTaskModeState)
        assertEquals(0, activity.window.attributes.flags and keepOn)
        assertTrue(activity.isFinishing)
    }
}
