/*
 * Starts MainActivity under Robolectric and checks that the home title is shown. It walks the
 * semantics tree, collects texts and bracketed content descriptions, and prints them. If the
 * screenshot property is set, it also draws the window into a bitmap and writes a PNG.
 */
package com.brimevo

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import com.brimevo.ui.MainActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as Android would and checks its first screen. README's run command: it also
 * prints the screen's visible texts, and with -Dscreenshot=FILE writes a PNG of it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnHomeWithTitle() {
        compose.onNodeWithText("BrimeVo").assertExists()
        val texts = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { texts += it.text }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { texts += "[$it]" }
            node.children.forEach(::walk)
        }
        // The unmerged tree lists nested texts one by one instead of merged into their parents.
        walk(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode())
        println("First screen: " + texts.joinToString(" | "))
        System.getProperty("screenshot")?.let { path ->
            val root = compose.activity.window.decorView
            // The bitmap takes the decor view's size after layout, so it covers the whole window.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // For PNG the quality argument is ignored, since the format is lossless.
            File(path).outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: $path")
        }
    }
}
