/*
 * Callable action that clears the shell screen error by passing null to setShellScreenErrorMessage
 * for the shared error state.
 */
package com.brimevo.ui.shell

import androidx.compose.runtime.MutableState

internal class ShellScreenClearErrorAction(
    private val errorMessage: MutableState<String?>
) : Function0<Unit> {
        override fun invoke() {
            setShellScreenErrorMessage(errorMessage, null)
        }
    
}
