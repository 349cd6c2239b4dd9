package com.brimevo.ui.screens

import androidx.compose.runtime.MutableState

/**
 * 代码变化处理器
 */
internal fun CodeChangeHandler(
    code: MutableState<String>,
    codeError: MutableState<Boolean>
): (String) -> Unit = { newCode: String ->
    code.value = newCode
    codeError.value = false
}
