package com.brimevo.ui.screens.aimodule

import androidx.compose.foundation.lazy.LazyListScope

/**
 * The help list's items, in order. A plain function of the list scope (an extension function type
 * cannot be a supertype); LazyColumn takes it as its `LazyListScope.() -> Unit` content.
 */
internal object HelpListItems : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { with(RequirementTipsHelpItem) { invoke() } }
        scope.item { with(CategorySelectionHelpItem) { invoke() } }
        scope.item { with(ModelSelectionHelpItem) { invoke() } }
        scope.item { with(AutoCheckHelpItem) { invoke() } }
        scope.item { with(CodeEditHelpItem) { invoke() } }
        scope.item { with(SaveModuleHelpItem) { invoke() } }
    }
}
