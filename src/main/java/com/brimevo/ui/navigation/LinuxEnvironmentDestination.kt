/*
 * Wraps the Linux environment screen as a navigation destination whose single back callback pops
 * the shared controller's back stack.
 */
package com.brimevo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brimevo.ui.screens.LinuxEnvironmentScreen

/**
 * Holds only the navigation controller, because this screen saves nothing through a view model.
 */
internal class LinuxEnvironmentDestination(
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        LinuxEnvironmentScreen(
            onNavigateBack = { navController.popBackStack() }
        )
    }
}
