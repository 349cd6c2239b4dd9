package com.brimevo.ui

import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import com.brimevo.core.i18n.AppLanguage
import com.brimevo.core.i18n.Strings
import com.brimevo.core.shell.ShellConfig
import com.brimevo.ui.shell.ShellScreen
import java.util.Locale

/** The start: the app's home, or the shell when this APK carries an app's configuration. */
class MainActivity : AppCompatActivity() {
    private var localizedResources: Resources? = null

    /** The chosen language of [Strings], for the resources (R.string) too. */
    private val chosenLocale get() = if (Strings.language == AppLanguage.ENGLISH) Locale.ENGLISH else Locale.SIMPLIFIED_CHINESE

    /**
     * Resources in [chosenLocale]: every view and window of this activity, dialogs and menus included,
     * reads these. Made anew when the language changes.
     */
    override fun getResources(): Resources = localizedResources?.takeIf { it.configuration.locales[0] == chosenLocale }
        ?: createConfigurationContext(Configuration(super.getResources().configuration).apply { setLocale(chosenLocale) })
            .resources.also { localizedResources = it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Strings.init(this)
        ShellConfig.load(this)?.let { config ->
            // Isolation: the WebView keeps its data in a folder of its own. Set before any WebView exists;
            // after a configuration change it is set already and the call throws.
            if (config.exportConfig.isolationConfig.enabled && Build.VERSION.SDK_INT >= 28) {
                runCatching { WebView.setDataDirectorySuffix("isolated") }
            }
            setContent { ShellScreen(this, config) }
            return
        }
        setContent {
            // stringResource texts recompose with the configuration, so it carries the chosen locale.
            val configuration = Configuration(LocalConfiguration.current).apply { setLocale(chosenLocale) }
            CompositionLocalProvider(LocalConfiguration provides configuration) {
                MainActivityOnCreateContent(this)(isSystemInDarkTheme())
            }
        }
    }
}
