/*
 * Resets the import builder first and then the Node project builder, each time it is invoked; its
 * body is the same as ResetBuildersAction's.
 */
package com.brimevo.ui.screens

import com.brimevo.core.frontend.FrontendProjectBuilder
import com.brimevo.core.linux.NodeProjectBuilder

internal class ResetBuildersOnDisposeAction(
    private val importBuilder: FrontendProjectBuilder,
    private val nodeBuilder: NodeProjectBuilder
) : () -> Unit {
    override fun invoke() {
        importBuilder.reset()
        nodeBuilder.reset()
    }
}
