/*
 * Lists the selectable themes, each with a Chinese and an English label, a dark flag and three
 * ARGB colours. The colours are kept as Long values and turned into Color objects only when read.
 */
package com.brimevo.ui.theme.enhanced

import androidx.compose.ui.graphics.Color
import com.brimevo.core.i18n.AppLanguage
import com.brimevo.core.i18n.Strings

/**
 * The themes to choose from: the plain Material theme, and fifteen with an animated background.
 * [accent] becomes the Material primary colour; the background runs from [top] to [bottom].
 */
enum class EnhancedTheme(
    private val zh: String,
    private val en: String,
    val dark: Boolean,
    private val accent: Long,
    private val top: Long,
    private val bottom: Long,
) {
    /**
     * The wrapper ignores this entry's dark flag and colours: plain follows the system dark mode,
     * keeps the default scheme and draws no background.
     */
    PLAIN("默认", "Default", false, 0xFF6750A4, 0xFFFFFBFE, 0xFFE7E0EC),
    /**
     * Arguments in order: Chinese label, English label, dark, accent, top, bottom.
     */
    AURORA("极光", "Aurora", true, 0xFF00CED1, 0xFF0B1026, 0xFF1B2A4A),
    CYBERPUNK("赛博朋克", "Cyberpunk", true, 0xFFFF00FF, 0xFF0D0221, 0xFF1A0B2E),
    EMERALD("翡翠", "Emerald", true, 0xFF50C878, 0xFF02251A, 0xFF0B4D34),
    FOREST("森林", "Forest", true, 0xFF8BC34A, 0xFF0F2418, 0xFF1E3A26),
    FROST("冰霜", "Frost", false, 0xFF0288D1, 0xFFE3F2FD, 0xFFB3E5FC),
    GALAXY("星河", "Galaxy", true, 0xFFDDA0DD, 0xFF05031A, 0xFF1A1040),
    LAVENDER("薰衣草", "Lavender", false, 0xFF7E57C2, 0xFFF3E5F5, 0xFFE1BEE7),
    MIDNIGHT("午夜", "Midnight", true, 0xFF90CAF9, 0xFF000814, 0xFF001D3D),
    MINIMAL("极简", "Minimal", false, 0xFF424242, 0xFFFAFAFA, 0xFFEEEEEE),
    NEON_TOKYO("霓虹东京", "Neon Tokyo", true, 0xFFFF1493, 0xFF0A0014, 0xFF1F0033),
    OCEAN("海洋", "Ocean", true, 0xFF4FC3F7, 0xFF01579B, 0xFF002F6C),
    ROSE_GOLD("玫瑰金", "Rose gold", false, 0xFFB76E79, 0xFFFFF0F0, 0xFFF8D7D0),
    SAKURA("樱花", "Sakura", false, 0xFFD81B60, 0xFFFFF0F5, 0xFFFCE4EC),
    SUNSET("日落", "Sunset", true, 0xFFFF8A65, 0xFF2D1B4E, 0xFF8E3B52),
    VOLCANO("火山", "Volcano", true, 0xFFFF5722, 0xFF1A0500, 0xFF3E0E00);

    /**
     * Every language other than ENGLISH gets the Chinese label.
     */
    val label get() = if (Strings.language == AppLanguage.ENGLISH) en else zh
    /**
     * The wrapper applies this colour only to themes other than PLAIN.
     */
    val primary get() = Color(accent)
    /**
     * The list runs top first, because ParticleBackground draws it as a vertical gradient.
     */
    val colors get() = listOf(Color(top), Color(bottom))
}
