/*
 * Drives the home screen as MainActivity shows it. Apps saved through the activity's MainViewModel
 * appear as cards, and the tests cover newest-first order, survival across recreation, search
 * filtering, delete confirmation, moving to a category and switching language. save writes on the
 * UI thread and waits for idle before any assertion. cardMenu long-presses a card and picks a menu
 * item by its label. y reads a node's vertical position so card order can be compared.
 */
package com.brimevo.home

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import com.brimevo.data.model.WebApp
import com.brimevo.ui.MainActivity
import com.brimevo.ui.viewmodel.MainViewModel
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home route as MainActivity shows it: list, search, card menu dialogs, language. */
@RunWith(RobolectricTestRunner::class)
class HomeScreenTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /** Saves apps through the activity's view model, the later ones newer. */
    private fun save(vararg names: String) {
        // Uses the activity-scoped view model, the same instance the screen reads its list from.
        compose.runOnUiThread {
            val vm = ViewModelProvider(compose.activity)[MainViewModel::class.java]
            // Both id and createdAt count from 1 in argument order, so the last name given is the
            // newest.
            names.forEachIndexed { i, name -> vm.saveApp(WebApp(id = i + 1L, name = name, createdAt = i + 1L)) }
        }
        // Lets the list recompose with the new apps before the caller queries nodes.
        compose.waitForIdle()
    }

    private fun cardMenu(name: String, item: String) {
        // The card menu opens on a long press; the item is then chosen by its text.
        compose.onNodeWithText(name).performTouchInput { longClick() }
        compose.onNodeWithText(item).performClick()
    }

    /**
     * fetchSemanticsNode fails if the text is missing or matches more than one node, so each name
     * must be unique on screen.
     */
    private fun y(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().positionInRoot.y

    @Test
    fun savedAppsShowNewestFirstAndSurviveRestart() {
        save("Alpha", "Beta")
        // Beta has createdAt 2 and Alpha has 1, so newest-first puts Beta higher (smaller y).
        assertTrue(y("Beta") < y("Alpha"))
        // Drop the view model too, so the list must come back from storage.
        compose.runOnUiThread { compose.activity.viewModelStore.clear() }
        // After the store is cleared, the recreated activity gets a new view model that must
        // reload apps from storage.
        compose.activityRule.scenario.recreate()
        compose.onNodeWithText("Alpha").assertExists()
        assertTrue(y("Beta") < y("Alpha"))
    }

    @Test
    fun searchFiltersAndClosingRestores() {
        save("Alpha", "Beta")
        compose.onNodeWithContentDescription("搜索").performClick()
        // The uppercase query still keeps "Alpha", which shows the filter ignores case.
        compose.onNode(hasSetTextAction()).performTextInput("ALP")
        compose.onNodeWithText("Beta").assertDoesNotExist()
        compose.onNodeWithText("Alpha").assertExists()
        // A second tap on the search icon closes search, and the full list returns.
        compose.onNodeWithContentDescription("搜索").performClick()
        compose.onNodeWithText("Beta").assertExists()
    }

    @Test
    fun deleteNeedsConfirm() {
        save("Alpha")
        cardMenu("Alpha", "删除")
        compose.onNodeWithText("确定删除「Alpha」吗？").assertExists()
        compose.onNodeWithText("取消").performClick()
        compose.onNodeWithText("Alpha").assertExists()
        cardMenu("Alpha", "删除")
        // The card menu has closed by now, so this text matches the dialog's confirm button.
        compose.onNodeWithText("删除").performClick()
        compose.onNodeWithText("Alpha").assertDoesNotExist()
    }

    @Test
    fun moveToNewCategoryShowsOnCard() {
        save("Alpha")
        cardMenu("Alpha", "移动到分类")
        compose.onNode(hasSetTextAction()).performTextInput("工具")
        compose.onNodeWithText("确定").performClick()
        // The card subtitle joins the app type and the new category with " · ".
        compose.onNodeWithText("网页 · 工具").assertExists()
    }

    @Test
    fun languageSwitchRelabelsAndShowsSnackbar() {
        compose.onNodeWithContentDescription("语言").performClick()
        compose.onNodeWithText("English").performClick()
        // Content descriptions switch to English immediately after the choice.
        compose.onNodeWithContentDescription("Search").assertExists()
        compose.onNodeWithText("Language changed").assertExists()
        // R.string texts switch too: the more menu's items.
        compose.onNodeWithContentDescription("More").performClick()
        compose.onNodeWithText("Theme settings").assertExists()
    }
}
