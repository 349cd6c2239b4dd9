package com.brimevo.ui

import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.isSystemInDarkTheme
import com.brimevo.core.i18n.Strings
import com.brimevo.core.shell.ShellConfig
import com.brimevo.ui.shell.ShellScreen

/** The start: the app's home, or the shell when this APK carries an app's configuration. */
class MainActivity : AppCompatActivity() {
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
        setContent { MainActivityOnCreateContent(this)(isSystemInDarkTheme()) }
    }
}
