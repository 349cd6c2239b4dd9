/*
 * Opens one saved app, or a module test page, in WebViewScreen. onCreate reads the extras that
 * start or startTestMode put and looks the app up in MainViewModel.loadApps. Outside test mode a
 * missing app ends the activity with a toast. In test mode app may be null and is passed on as
 * null. The screen sits in a Material theme that follows the system dark setting.
 */
package com.brimevo.ui.webview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import com.brimevo.core.i18n.Strings
import com.brimevo.ui.viewmodel.MainViewModel

/**
 * Previews one saved app (by id) in a WebView, or, in module test mode, runs the given extension
 * modules on a test page.
 */
class WebViewActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before any Strings lookup, including the not-found toast below.
        Strings.init(this)
        // This is -1 when the extra is absent, as in a startTestMode launch.
        val appId = intent.getLongExtra(EXTRA_APP_ID, -1L)
        val isTestMode = intent.getBooleanExtra(EXTRA_TEST_MODE, false)
        // This is null unless the activity was launched through startTestMode.
        val testModuleIds = intent.getStringArrayListExtra(EXTRA_TEST_MODULE_IDS)
        // Reads the saved list straight from storage, independent of any MainViewModel instance.
        val app = MainViewModel.loadApps(this).firstOrNull { it.id == appId }
        if (app == null && !isTestMode) {
            Toast.makeText(this, Strings.appNotFound, Toast.LENGTH_SHORT).show()
            finish()
            // The return keeps setContent from running after finish.
            return
        }
        setContent {
            MaterialTheme(colorScheme = if (isSystemInDarkTheme()) darkColorScheme() else lightColorScheme()) {
                WebViewScreen(app, isTestMode, testModuleIds)
            }
        }
    }

    companion object {
        const val EXTRA_APP_ID = "app_id"
        const val EXTRA_TEST_MODE = "isTestMode"
        const val EXTRA_TEST_MODULE_IDS = "testModuleIds"

        /**
         * Passes only the id, and onCreate reloads the app itself.
         */
        fun start(context: Context, appId: Long) {
            context.startActivity(Intent(context, WebViewActivity::class.java).putExtra(EXTRA_APP_ID, appId))
        }

        /** Opens the module test page with these modules injected. */
        fun startTestMode(context: Context, moduleIds: List<String>) {
            // An ArrayList copy is made because putStringArrayListExtra requires one; no app id is
            // set, so appId reads as -1.
            context.startActivity(
                Intent(context, WebViewActivity::class.java)
                    .putExtra(EXTRA_TEST_MODE, true)
                    .putStringArrayListExtra(EXTRA_TEST_MODULE_IDS, ArrayList(moduleIds))
            )
        }
    }
}
