package com.brimevo.ui.screens.aimodule

import androidx.compose.foundation.lazy.LazyListScope

/**
 * The help list's items, in order. A plain function of the list scope (an extension function type
 * cannot be a supertype); LazyColumn takes it as its `LazyListScope.() -> Unit` content.
 */
internal object ComposableSingletonsAiModuleDeveloperScreenRefactoredKt17_1 : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.item { with(ComposableSingletonsAiModuleDeveloperScreenRefactoredKt10) { invoke() } }
        scope.item { with(ComposableSingletonsAiModuleDeveloperScreenRefactoredKt13) { invoke() } }
        scope.item { with(ComposableSingletonsAiModuleDeveloperScreenRefactoredKt11) { invoke() } }
        scope.item { with(ComposableSingletonsAiModuleDeveloperScreenRefactoredKt14) { invoke() } }
        scope.item { with(ComposableSingletonsAiModuleDeveloperScreenRefactoredKt15) { invoke() } }
        scope.item { with(ComposableSingletonsAiModuleDeveloperScreenRefactoredKt16) { invoke() } }
    }
}
