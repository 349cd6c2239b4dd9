/*
 * Holds a small named library of Material icons and turns a chosen one into an image file. The
 * map's names are what the picker reports as iconName. rememberPresetIconWriter uses the same map
 * to draw that icon, tinted with the theme's container colors, into a 192-pixel PNG.
 */
package com.brimevo.ui.components

import android.graphics.Bitmap
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Code
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Image
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Movie
import androidx.compose.material.icons.filled.MusicNote
import androidx.compose.material.icons.filled.ShoppingCart
import androidx.compose.material.icons.filled.SportsEsports
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.drawscope.CanvasDrawScope
import androidx.compose.ui.graphics.drawscope.inset
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.LayoutDirection
import java.io.File

/** The small icon library offered beside a picked image, by name. */
internal val presetIcons: Map<String, ImageVector> = linkedMapOf(
    "web" to Icons.Filled.Language,
    "home" to Icons.Filled.Home,
    "star" to Icons.Filled.Star,
    "favorite" to Icons.Filled.Favorite,
    "music" to Icons.Filled.MusicNote,
    "movie" to Icons.Filled.Movie,
    "image" to Icons.Filled.Image,
    "game" to Icons.Filled.SportsEsports,
    "shop" to Icons.Filled.ShoppingCart,
    "code" to Icons.Filled.Code,
)

/**
 * A writer that draws the preset icon [name] into a PNG file, so the card, a shortcut and a built
 * APK show it like a picked image; null when [name] is no preset.
 */
@Composable
internal fun rememberPresetIconWriter(name: String?): ((File) -> Unit)? {
    // A null or unknown name yields no writer, so a null result tells the caller that no preset is
    // chosen.
    val vector = presetIcons[name] ?: return null
    val painter = rememberVectorPainter(vector)
    val density = LocalDensity.current
    // The colors are read during composition, so the file uses the theme active then, not the one
    // current when the writer runs.
    val background = MaterialTheme.colorScheme.primaryContainer
    val tint = MaterialTheme.colorScheme.onPrimaryContainer
    return { file ->
        val bitmap = ImageBitmap(192, 192)
        CanvasDrawScope().draw(density, LayoutDirection.Ltr, Canvas(bitmap), Size(192f, 192f)) {
            drawRect(background)
            // An inset of 36 on each side leaves a 120 by 120 area for the glyph (192 − 2×36),
            // centred on the filled background.
            inset(36f) { with(painter) { draw(size, colorFilter = ColorFilter.tint(tint)) } }
        }
        // Missing parent folders are created first; PNG is lossless, so the quality value of 100
        // has no effect.
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
