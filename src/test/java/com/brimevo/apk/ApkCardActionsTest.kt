/*
 * Tests the home card menu. Each test saves one HTML app straight into apps.json and points the
 * app's sourceDir at a small template zip. It then launches MainActivity, long-presses the card
 * and picks a menu item. The checks cover the exported template folder, the pinned shortcut, the
 * signed APK (read back by apksig and the platform's package parser), the failure snackbar, and
 * the share chooser.
 */
package com.brimevo.apk

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import com.android.apksig.ApkVerifier
import com.brimevo.core.apkbuilder.ApkBuilder
import com.brimevo.core.apkbuilder.BuildResult
import com.brimevo.core.i18n.Strings
import com.brimevo.core.shell.ShellConfig
import com.brimevo.data.model.AppType
import com.brimevo.data.model.HtmlConfig
import com.brimevo.data.model.WebApp
import com.brimevo.ui.MainActivity
import com.brimevo.ui.webview.WebViewActivity
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.zip.CRC32
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

/** The card menu's export, shortcut, build and share items, from the home screen of MainActivity. */
@RunWith(RobolectricTestRunner::class)
class ApkCardActionsTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    /**
     * A getter, so every use reads the Application of the test that is running.
     */
    private val context get() = RuntimeEnvironment.getApplication()
    /**
     * One path serves both to copy the icon into the template and to find the replaced icon in the
     * built APK.
     */
    private val iconEntry = "res/drawable/ic_launcher.png"

    /**
     * Static caches would hold an earlier test's Application: FileProvider's roots per authority, and the
     * AndroidViewModelFactory that creates MainViewModel (which then reads the old files dir).
     */
    @Before
    fun clearStaticCaches() {
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        // Both private static fields are reset by reflection before each test, so nothing from an
        // earlier Application is reused.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    /** Saves one HTML app, points the template APK at [sourceDir], starts MainActivity and picks [item] of the card menu. */
    private fun openCardItem(item: String, sourceDir: String = template().path): WebApp {
        // The HTML project has a single index.html, which the export and build tests look for
        // later.
        val dir = File(context.filesDir, "proj").apply { mkdirs() }
        File(dir, "index.html").writeText("<h1>Hi</h1>")
        // The icon bytes 1, 2, 3 are what the build test expects in the APK's icon entry.
        val icon = File(context.filesDir, "icon.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // id 7 produces the app7 package name and the app_7.apk file checked later.
        val app = WebApp(id = 7, name = "Demo", url = "https://example.org", iconPath = icon.path, appType = AppType.HTML,
            htmlConfig = HtmlConfig(projectDir = dir.path))
        // Written before launch, so the activity's view model loads this single app.
        File(context.filesDir, "apps.json").writeText(Gson().toJson(listOf(app)))
        // Set on the Application's info and on the launched activity's info, so both contexts
        // report the same template path.
        context.applicationInfo.sourceDir = sourceDir
        ActivityScenario.launch(MainActivity::class.java).onActivity { it.applicationInfo.sourceDir = sourceDir }
        // A long press on the card opens its menu; the item is then clicked by its visible text.
        compose.onNodeWithText("Demo").performTouchInput { longClick() }
        compose.onNodeWithText(item).performClick()
        return app
    }

    /** A small APK-like zip: the app's compiled manifest and icon, a stored resources.arsc and an old v1 signature file. */
    private fun template() = File(context.cacheDir, "template.apk").also { f ->
        val props = java.util.Properties().apply {
            // This classpath resource names the compiled resources APK of the app under test. The
            // real manifest and icon are taken from it.
            ApkCardActionsTest::class.java.classLoader!!.getResourceAsStream("com/android/tools/test_config.properties").use { load(it) }
        }
        ZipOutputStream(f.outputStream()).use { out ->
            ZipFile(props.getProperty("android_resource_apk")).use { ap ->
                for (name in listOf("AndroidManifest.xml", iconEntry)) {
                    out.putNextEntry(ZipEntry(name)); out.write(ap.getInputStream(ap.getEntry(name)).readBytes())
                }
            }
            // classes.dex holds 64 filler bytes, 0 to 63, so the entry exists without real code.
            out.putNextEntry(ZipEntry("classes.dex")); out.write(ByteArray(64) { it.toByte() })
            val arsc = ByteArray(32) { 1 }
            // A STORED entry needs its size, compressed size and CRC set before writing; otherwise
            // ZipOutputStream throws.
            out.putNextEntry(ZipEntry("resources.arsc").apply {
                method = ZipEntry.STORED; size = 32; compressedSize = 32; crc = CRC32().apply { update(arsc) }.value
            })
            out.write(arsc)
            // An old v1 signature file, which the built APK must no longer contain.
            out.putNextEntry(ZipEntry("META-INF/OLD.SF")); out.write("old".toByteArray())
        }
    }

    /**
     * Waits up to 30 s. The substring match lets a message with a path or other suffix count.
     */
    private fun waitForText(text: String) = compose.waitUntil(30_000) {
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun exportWritesTemplateWithTheAppsFields() {
        val app = openCardItem("导出为模板")
        waitForText("项目已导出到")
        // Exactly one exported folder is expected under the external templates directory.
        val dir = File(context.getExternalFilesDir(null), "templates").listFiles()!!.single()
        // config.json must hold every field of the saved app, compared through Gson.
        assertEquals(app, Gson().fromJson(File(dir, "config.json").readText(), WebApp::class.java))
        assertEquals("<h1>Hi</h1>", File(dir, "html/index.html").readText())
    }

    @Test
    fun shortcutRequestReportsItsResult() {
        openCardItem("创建快捷方式")
        waitForText(Strings.shortcutPendingConfirm)
        // Exactly one pinned shortcut is expected, and its intent carries the app id 7.
        val pinned = context.getSystemService(ShortcutManager::class.java)!!.pinnedShortcuts.single()
        assertEquals(7L, pinned.intent!!.getLongExtra(WebViewActivity.EXTRA_APP_ID, 0))
    }

    @Test
    fun buildDialogMakesSignedApkWithTheSettingsAndStartsInstall() {
        openCardItem("构建 APK")
        // Turns on the isolation switch so the setting can be found later in the packed config.
        compose.onNode(isToggleable() and hasParent(hasText(Strings.isolationMode))).performClick()
        compose.onNodeWithText(Strings.startBuild).performClick()
        waitForText("APK 构建成功")
        val apk = File(context.filesDir, "built_apks/app_7.apk")
        // Verification starts from API 21, and both the v1 and v2 schemes must pass.
        val verified = ApkVerifier.Builder(apk).setMinCheckedPlatformVersion(21).build().verify()
        assertTrue(verified.errors.toString(), verified.isVerifiedUsingV1Scheme && verified.isVerifiedUsingV2Scheme)
        ZipFile(apk).use { zip ->
            val config = zip.getInputStream(zip.getEntry("assets/app_config.json")).reader()
                .use { Gson().fromJson(it, ShellConfig::class.java) }
            assertEquals("Demo", config.appName)
            assertEquals("HTML", config.appType)
            assertTrue(config.exportConfig.isolationConfig.enabled)
            assertNotNull(zip.getEntry("assets/html/index.html"))
            // The template's old signature and the signing key store must not be in the output.
            assertNull(zip.getEntry("META-INF/OLD.SF"))
            assertNull(zip.getEntry("assets/apk_signing.p12"))
            // The template's icon entry now holds the app's own bytes.
            assertArrayEquals(byteArrayOf(1, 2, 3), zip.getInputStream(zip.getEntry(iconEntry)).readBytes())
        }
        // Read back by the platform's package parser: the app's own package, name and icon; classes and provider kept.
        val info = context.packageManager.getPackageArchiveInfo(apk.path, PackageManager.GET_ACTIVITIES or PackageManager.GET_PROVIDERS)!!
        assertEquals("com.brimevo.app7", info.packageName)
        assertEquals("Demo", info.applicationInfo!!.nonLocalizedLabel)
        assertTrue(info.applicationInfo!!.icon != 0)
        assertTrue(info.activities!!.any { it.name == "com.brimevo.ui.MainActivity" })
        assertEquals("com.brimevo.app7.fileprovider", info.providers!!.single().authority)
        // A second build through ApkBuilder with id 8 shows that the package name and label come
        // from each app.
        val other = runBlocking { ApkBuilder(context).buildApk(WebApp(id = 8, name = "Other")) { _, _ -> } } as BuildResult.Success
        val otherInfo = context.packageManager.getPackageArchiveInfo(other.apkFile.path, 0)!!
        assertEquals("com.brimevo.app8" to "Other", otherInfo.packageName to otherInfo.applicationInfo!!.nonLocalizedLabel)
        // The install intent goes through the main app's provider authority, not the built app's.
        val install = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
        assertEquals("com.brimevo.fileprovider", install.data!!.authority)
    }

    @Test
    fun missingTemplateShowsBuildFailedInSnackbar() {
        // The sourceDir points at a file that does not exist, so the build has no template.
        openCardItem("构建 APK", sourceDir = File(context.cacheDir, "missing.apk").path)
        compose.onNodeWithText(Strings.startBuild).performClick()
        waitForText("${Strings.buildFailed}: ")
        // After a failed build, no install activity is started.
        assertNull(shadowOf(context).nextStartedActivity)
    }

    @Test
    fun shareBuildsAndOpensTheChooser() {
        openCardItem("分享 APK")
        // Sharing builds first, so the test waits up to 30 s for any activity start.
        compose.waitUntil(30_000) { shadowOf(context).peekNextStartedActivity() != null }
        val chooser = shadowOf(context).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        assertEquals("com.brimevo.fileprovider", send.getParcelableExtra<android.net.Uri>(Intent.EXTRA_STREAM)!!.authority)
    }
}
