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
import com.brimevo.core.i18n.Strings
import com.brimevo.core.shell.ShellConfig
import com.brimevo.data.model.ApkExportConfig
import com.brimevo.data.model.HtmlConfig
import com.brimevo.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** The app as a built APK runs it: MainActivity with an app_config.json asset. */
@RunWith(RobolectricTestRunner::class)
class ShellModeTest {
    @get:Rule val compose = createEmptyComposeRule()
    @get:Rule val tmp = TemporaryFolder()

    /** Starts MainActivity whose assets also hold [config], as ApkBuilder writes it into an APK. */
    private fun start(config: ShellConfig): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val apk = tmp.newFile("config.apk")
        ZipOutputStream(apk.outputStream()).use {
            it.putNextEntry(ZipEntry("assets/" + ShellConfig.ASSET_NAME))
            it.write(config.toJson().toByteArray())
        }
        // A test-only asset package added to the activity's AssetManager (hidden API).
        ReflectionHelpers.callInstanceMethod<Int>(controller.get().assets, "addAssetPath",
            ClassParameter.from(String::class.java, apk.path))
        return controller.setup().get().also { compose.waitForIdle() }
    }

    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    private fun MainActivity.webView() = window.decorView.webView()!!

    @Test
    fun webAppStartsInShellAndLoadsItsUrl() {
        val activity = start(ShellConfig(appName = "Demo Shop", appType = "WEB", targetUrl = "https://example.com/shop"))
        compose.onNodeWithText("Demo Shop").assertExists()
        assertEquals("https://example.com/shop", shadowOf(activity.webView()).lastLoadedUrl)
    }

    @Test
    fun htmlAppLoadsItsEntryFromAssets() {
        val activity = start(ShellConfig(appName = "Notes", appType = "HTML", htmlConfig = HtmlConfig(entryFile = "start.html")))
        assertEquals("file:///android_asset/html/start.html", shadowOf(activity.webView()).lastLoadedUrl)
    }

    @Test
    fun failedLoadShowsErrorCardUntilDismissed() {
        val activity = start(ShellConfig(appName = "Demo", targetUrl = "https://unreachable.invalid/"))
        val webView = activity.webView()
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
        webView.webViewClient.onReceivedError(webView, request, error)
        compose.onNodeWithText("net::ERR_NAME_NOT_RESOLVED").assertExists()
        compose.onNodeWithText(activity.getString(R.string.dismiss)).performClick()
        compose.onNodeWithText("net::ERR_NAME_NOT_RESOLVED").assertDoesNotExist()
    }

    @Test
    fun stopForcedRunLeavesLockTaskModeAndFinishes() {
        val activity = start(ShellConfig(appName = "Kiosk", targetUrl = "https://example.com/",
            exportConfig = ApkExportConfig(forcedRunEnabled = true)))
        val am = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        assertEquals(ActivityManager.LOCK_TASK_MODE_LOCKED, am.lockTaskModeState)
        assertTrue(activity.window.attributes.flags and keepOn != 0)

        compose.onNodeWithContentDescription(Strings.shellExitForcedRun).performClick()
        assertEquals(ActivityManager.LOCK_TASK_MODE_NONE, am.lockTaskModeState)
        assertEquals(0, activity.window.attributes.flags and keepOn)
        assertTrue(activity.isFinishing)
    }
}
