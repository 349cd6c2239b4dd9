package com.brimevo.ui.screens

import androidx.compose.runtime.MutableState

/**
 * 启用开关
 */
internal fun EnabledToggle(
    enabled: MutableState<Boolean>
): (Boolean) -> Unit = { checked: Boolean ->
    enabled.value = checked
}
