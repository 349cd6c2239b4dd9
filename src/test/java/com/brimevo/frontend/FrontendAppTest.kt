/*
 * Tests front-end apps. ProjectDetector is run on temporary folders. The create screen imports the
 * bundled sample and puts it on the home list. NodeProjectBuilder builds that sample with the
 * machine's npm. A project without build output is rejected.
 */
package com.brimevo.frontend

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.ViewModelProvider
import com.brimevo.core.frontend.BuildState
import com.brimevo.core.frontend.FrontendFramework
import com.brimevo.core.frontend.ProjectDetector
import com.brimevo.core.frontend.SampleProjectManager
import com.brimevo.core.i18n.Strings
import com.brimevo.core.linux.NodeProjectBuilder
import com.brimevo.data.model.AppType
import com.brimevo.ui.MainActivity
import com.brimevo.ui.viewmodel.MainViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class FrontendAppTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * Makes a temporary folder and writes each (relative path, text) pair. Parent folders are
     * created, so a nested name such as dist/index.html works.
     */
    private fun project(vararg files: Pair<String, String>): File {
        val dir = Files.createTempDirectory("project").toFile()
        files.forEach { (name, text) -> File(dir, name).apply { parentFile!!.mkdirs() }.writeText(text) }
        return dir
    }

    /**
     * Waits up to 20 s for an exact text match; a substring does not count.
     */
    private fun waitForText(text: String) =
        compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    /** The activity's MainViewModel list (its files dir may be an earlier test's application's). */
    private fun savedApps() = ViewModelProvider(compose.activity)[MainViewModel::class.java].apps.value

    /** Home FAB, then its front-end item. */
    private fun openScreen() {
        compose.onNodeWithContentDescription(Strings.createApp).performClick()
        compose.onNodeWithText(Strings.homeNewFrontendApp, useUnmergedTree = true).performClick()
        // The create screen counts as open once its title shows.
        waitForText(Strings.createFrontendApp)
    }

    @Test
    fun detectsReactAndNeedsPackageJson() {
        // The dependencies mark the project as React, the scripts give it a build script, and the
        // existing dist folder becomes the output folder.
        val react = ProjectDetector.detectProject(
            project(
                "package.json" to """{"dependencies":{"react":"^18","react-dom":"^18"},"scripts":{"build":"vite build"}}""",
                "dist/index.html" to "<html></html>"
            ).path
        )
        assertEquals(FrontendFramework.REACT, react.framework)
        assertTrue(react.hasBuildScript)
        assertEquals("dist", react.outputDir)
        // A folder without package.json gives the noPackageJson error.
        assertEquals(Strings.noPackageJson, ProjectDetector.detectProject(project().path).error)
    }

    @Test
    fun importsSampleFromScreenAndShowsItOnHome() {
        openScreen()
        compose.onNodeWithText("Hello Web").performClick()
        // The sample is detected with no framework, the build command "npm run build" and the
        // output folder dist.
        waitForText(Strings.detectedProject.format(FrontendFramework.NONE.displayName, "npm run build", "dist"))
        compose.onNodeWithText(Strings.createApp).performScrollTo().performClick()
        // Waits up to 20 s for the save to reach the view model.
        compose.waitUntil(20_000) { savedApps().any { it.name == "Hello Web" } }
        val app = savedApps().first { it.name == "Hello Web" }
        assertEquals(AppType.FRONTEND, app.appType)
        assertTrue(File(app.htmlConfig!!.projectDir, "index.html").readText().contains("<h1>Hello Web</h1>"))
        // Waits for the create screen to close, so the home list can be checked.
        compose.waitUntil(20_000) { compose.onAllNodesWithText(Strings.createFrontendApp).fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("Hello Web").assertExists()
    }

    @Test
    fun buildsTinyProjectWithMachinesNpm() = runBlocking {
        // Extracts the sample and deletes its dist folder, so the build must create it again.
        val path = SampleProjectManager.extractSampleProject(compose.activity, "hello-web").getOrThrow()
        File(path, "dist").deleteRecursively()
        val builder = NodeProjectBuilder(compose.activity)
        // getOrThrow fails the test if the build fails.
        val output = builder.buildProject(path).getOrThrow().outputPath
        val page = File(output, "index.html").readText()
        // The built page keeps the heading, and the build-time placeholder is replaced.
        assertTrue(page.contains("<h1>Hello Web</h1>") && !page.contains("__BUILD_TIME__"))
        // The builder's logs must include the line npm printed for the built page.
        assertTrue(builder.logs.value.any { it.message == "built dist/index.html" })
        assertEquals(BuildState.Success(output), builder.buildState.value)
    }

    @Test
    fun importWithoutBuiltOutputShowsError() {
        val dir = project("package.json" to """{"name":"empty"}""")
        openScreen()
        compose.onNodeWithText(Strings.projectPath).performTextInput(dir.path)
        compose.onNodeWithText(Strings.appName).performTextInput("Empty")
        // A package.json with only a name gives no framework and "-" for both the build command
        // and the output folder.
        waitForText(Strings.detectedProject.format(FrontendFramework.NONE.displayName, "-", "-"))
        compose.onNodeWithText(Strings.createApp).performScrollTo().performClick()
        waitForText(Strings.noBuildOutput)
        // After the no-build-output error, nothing is saved under that name.
        assertTrue(savedApps().none { it.name == "Empty" })
    }
}
