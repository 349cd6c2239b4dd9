/*
 * Defines the app's navigation graph: home is the start, and each other route opens one screen
 * whose back action pops the stack. One MainViewModel, created from the activity's application,
 * goes to the screens that read or edit saved apps. The editor route carries the app type and app
 * id in its path, with -1 meaning a new app. Preview leaves the graph entirely and starts
 * WebViewActivity with the app's id.
 */
package com.brimevo.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.brimevo.data.model.AppType
import com.brimevo.ui.navigation.CreateFrontendAppDestination
import com.brimevo.ui.navigation.LinuxEnvironmentDestination
import com.brimevo.ui.screens.AboutScreen
import com.brimevo.ui.screens.AiModuleDeveloperScreen
import com.brimevo.ui.screens.AiSettingsScreen
import com.brimevo.ui.screens.AppEditorScreen
import com.brimevo.ui.screens.ExtensionModulesScreen
import com.brimevo.ui.screens.HomeScreen
import com.brimevo.ui.screens.ThemeSettingsScreen
import com.brimevo.ui.viewmodel.MainViewModel
import com.brimevo.ui.webview.WebViewActivity

/** The app's routes; every screen shares one MainViewModel. */
@Composable
internal fun AppNavHost(activity: MainActivity) {
    val navController = rememberNavController()
    // It is created outside the NavHost, so it is not tied to any back stack entry, and every
    // route below gets the same instance.
    val viewModel: MainViewModel = viewModel { MainViewModel(activity.application) }
    val back: () -> Unit = { navController.popBackStack() }
    NavHost(navController = navController, startDestination = "home") {
        composable("home") {
            // A new app opens as app_editor/<TYPE>/-1, for example app_editor/HTML/-1, while an
            // existing app passes its own id.
            HomeScreen(
                viewModel = viewModel,
                onCreateApp = { type -> navController.navigate("app_editor/${type.name}/-1") },
                onCreateFrontendApp = { navController.navigate("create_frontend_app") },
                onEditApp = { app -> navController.navigate("app_editor/${app.appType.name}/${app.id}") },
                onPreviewApp = { app -> WebViewActivity.start(activity, app.id) },
                onOpenThemeSettings = { navController.navigate("theme_settings") },
                onOpenAiSettings = { navController.navigate("ai_settings") },
                onOpenExtensionModules = { navController.navigate("extension_modules") },
                onOpenLinuxEnvironment = { navController.navigate("linux_environment") },
                onOpenAbout = { navController.navigate("about") },
            )
        }
        // appId is read as a Long, and any negative value, such as the -1 of a new app, becomes
        // null. The type text must be an AppType name, or valueOf throws.
        composable(
            "app_editor/{type}/{appId}",
            arguments = listOf(navArgument("type") { type = NavType.StringType }, navArgument("appId") { type = NavType.LongType })
        ) { entry ->
            AppEditorScreen(
                viewModel = viewModel,
                appType = AppType.valueOf(entry.arguments?.getString("type") ?: AppType.WEB.name),
                appId = entry.arguments?.getLong("appId")?.takeIf { it >= 0 },
                onNavigateBack = back,
            )
        }
        // The destination built from these arguments is called with this composable's scope and
        // back stack entry.
        composable("create_frontend_app") { CreateFrontendAppDestination(navController, viewModel)(this, it) }
        composable("linux_environment") { LinuxEnvironmentDestination(navController)(this, it) }
        composable("theme_settings") { ThemeSettingsScreen(onNavigateBack = back) }
        composable("about") { AboutScreen(onNavigateBack = back) }
        composable("ai_settings") { AiSettingsScreen(onNavigateBack = back) }
        // The module developer is reached only from the extension modules screen, so its back
        // action returns there.
        composable("extension_modules") {
            ExtensionModulesScreen(onNavigateBack = back, onOpenAiModuleDeveloper = { navController.navigate("ai_module_developer") })
        }
        composable("ai_module_developer") { AiModuleDeveloperScreen(onNavigateBack = back) }
    }
}
