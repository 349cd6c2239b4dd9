/*
 * Binds the frontend-app creation screen to navigation and the view model. The screen's callbacks
 * do one of three things: pop back, save through MainViewModel and then pop back, or push the
 * linux_environment route.
 */
package com.brimevo.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brimevo.ui.screens.CreateFrontendAppScreen
import com.brimevo.ui.viewmodel.MainViewModel

internal class CreateFrontendAppDestination(
    private val navController: NavHostController,
    private val viewModel: MainViewModel
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
        CreateFrontendAppScreen(
            onNavigateBack = { navController.popBackStack() },
            onCreateApp = { name, outputPath, uri, framework ->
                viewModel.saveFrontendApp(
                    name,
                    outputPath,
                    uri,
                    framework.name
                )
                navController.popBackStack()
            },
            onOpenLinuxEnv = { navController.navigate("linux_environment") }
        )
    }
}
