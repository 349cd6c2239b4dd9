/*
 * Wraps WelcomeCard so that it can be placed as an item in a lazy list.
 */
package com.brimevo.ui.screens.aimodule

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal object WelcomeItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        WelcomeCard()
    }
}
