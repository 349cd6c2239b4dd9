/*
 * Unpacks a bundled sample project from the APK's assets into the cache folder, so it can be
 * imported like any project folder on disk.
 */
package com.brimevo.core.frontend

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

object SampleProjectManager {
    val samples = listOf(SampleProject("hello-web", "Hello Web"))

    /** Copies assets/samples/<id> afresh into cacheDir/samples/<id> and gives that path. */
    suspend fun extractSampleProject(context: Context, id: String): Result<String> = withContext(Dispatchers.IO) {
        runCatching {
            val target = File(context.cacheDir, "samples/$id")
            // Old contents are removed first, so files from an earlier extraction don't linger.
            target.deleteRecursively()
            copyAsset(context, "samples/$id", target)
            // A sample without package.json fails here, giving a failed Result whose message is
            // the asset path.
            check(File(target, "package.json").isFile) { "samples/$id" }
            target.path
        }
    }

    private fun copyAsset(context: Context, asset: String, target: File) {
        // An empty listing is taken as a file, since asset files have no children; otherwise each
        // child is copied recursively.
        val children = context.assets.list(asset).orEmpty()
        if (children.isEmpty()) {
            target.parentFile?.mkdirs()
            context.assets.open(asset).use { input -> target.outputStream().use { input.copyTo(it) } }
        } else {
            children.forEach { copyAsset(context, "$asset/$it", File(target, it)) }
        }
    }
}
