/*
 * Fills the title slot of the home screen. It shows a compact search field while search is active
 * and the app name otherwise. SearchToggleAction flips the same isSearchActive state.
 */
package com.brimevo.ui.screens

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brimevo.core.i18n.Strings
import com.brimevo.ui.viewmodel.MainViewModel

@Composable
internal fun HomeScreenTitleOrSearch(
    isSearchActive: MutableState<Boolean>,
    searchQuery: State<String>,
    viewModel: MainViewModel,
) {
    // Reading isSearchActive.value here makes this composable recompose whenever the toggle
    // changes, which swaps the content.
    if (isSearchActive.value) {
        // Compact search input
        OutlinedTextField(
            value = searchQuery.value,
            onValueChange = { viewModel.search(it) },
            modifier = Modifier
                .widthIn(max = 200.dp)
                .height(48.dp),
            textStyle = MaterialTheme.typography.bodyMedium,
            placeholder = { Text(Strings.search) },
            singleLine = true,
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = MaterialTheme.colorScheme.primary,
                unfocusedBorderColor = MaterialTheme.colorScheme.outline,
            ),
        )
    } else {
        // The title is a fixed literal, not a Strings entry, so it does not change with the
        // language.
        Text(
            text = "BrimeVo",
            style = MaterialTheme.typography.titleMedium,
        )
    }
}
