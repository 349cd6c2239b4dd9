package com.brimevo.ui.screens

import androidx.compose.runtime.MutableState

/**
 * 代码变化处理器
 */
internal fun CodeChangeHandler(
    code: MutableState<String>,
    codeError: MutableState<Boolean>
): (String) -> Unit = { it: String ->
    val state = code
    state.value = it
    val state2 = codeError
    state2.value = false
}
