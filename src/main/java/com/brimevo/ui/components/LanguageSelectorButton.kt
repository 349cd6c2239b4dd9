/*
 * A top bar icon button that opens a dropdown of every AppLanguage. Picking one closes the menu;
 * if it differs from Strings' current language, it is stored and the caller is notified so the
 * screen can refresh.
 */
package com.brimevo.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.brimevo.core.i18n.AppLanguage
import com.brimevo.core.i18n.Strings

/**
 * Top bar button that lets the user pick the UI language; Strings keeps the choice. onLanguageChanged
 * runs only when the pick differs from the current language.
 */
@Composable
fun LanguageSelectorButton(onLanguageChanged: () -> Unit) {
    val context = LocalContext.current
    // The open flag survives recomposition but starts closed each time the button enters the
    // composition.
    var expanded by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { expanded = true }) {
            Icon(Icons.Default.Translate, contentDescription = Strings.cdLanguage)
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            AppLanguage.values().forEach { language ->
                DropdownMenuItem(
                    text = { Text(language.displayName) },
                    onClick = {
                        expanded = false
                        if (language != Strings.language) {
                            // The language is stored before the callback, so the callback already
                            // reads the new language. MainActivity's getResources compares against
                            // this same value, so resources follow on their next read.
                            Strings.setLanguage(context, language)
                            onLanguageChanged()
                        }
                    },
                )
            }
        }
    }
}
