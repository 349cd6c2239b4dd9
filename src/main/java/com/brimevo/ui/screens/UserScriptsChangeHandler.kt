package com.brimevo.ui.screens

import com.brimevo.data.model.UserScript
import com.brimevo.data.model.WebViewConfig

/**
 * 变化处理器
 */
internal fun UserScriptsChangeHandler(
    onConfigChange: (WebViewConfig) -> Unit,
    config: WebViewConfig
): (List<UserScript>) -> Unit = { scripts: List<UserScript> ->
    onConfigChange(config.copy(userScripts = scripts))
}
