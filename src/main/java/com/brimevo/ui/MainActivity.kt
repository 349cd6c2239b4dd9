package com.brimevo.ui

import android.os.Bundle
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
        ShellConfig.load(this)?.let { config -> setContent { ShellScreen(this, config) }; return }
        setContent { MainActivityOnCreateContent(this)(isSystemInDarkTheme()) }
    }
}
