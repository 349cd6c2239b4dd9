/*
 * Header back button that closes the hosting screen. It does not step back through WebView
 * history.
 */
package com.brimevo.ui.webview

import android.content.Context
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable

/**
 * WebView 页面返回按钮。
 * WebView page back button (IconButton with ArrowBack icon).
 */
@Composable
internal fun WebViewBackButton(context: Context) {
    // The click finishes the screen only when context is an AppCompatActivity. With any other
    // Context the safe cast gives null and the click does nothing.
    androidx.compose.material3.IconButton(
        onClick = {
            val activity = context as? androidx.appcompat.app.AppCompatActivity
            activity?.finish()
        }
    ) {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "返回"
        )
    }
}
