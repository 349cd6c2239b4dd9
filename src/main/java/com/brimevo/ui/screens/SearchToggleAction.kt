/*
 * Callback that flips search mode on or off and clears the query when search turns off.
 */
package com.brimevo.ui.screens

import androidx.compose.runtime.MutableState
import com.brimevo.ui.viewmodel.MainViewModel

internal class SearchToggleAction(
    private val viewModel: MainViewModel,
    private val isSearchActive: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        isSearchActive.value = !isSearchActive.value
        // Passing an empty string to search resets the query, so closing search leaves no stale
        // filter.
        if (!isSearchActive.value) viewModel.search("")
    }
}
