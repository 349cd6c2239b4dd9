/*
 * Function object that resets the import builder first and then the Node project builder, each
 * time it is invoked.
 */
package com.brimevo.ui.screens

import com.brimevo.core.frontend.FrontendProjectBuilder
import com.brimevo.core.linux.NodeProjectBuilder

internal class ResetBuildersAction(
    private val importBuilder: FrontendProjectBuilder,
    private val nodeBuilder: NodeProjectBuilder
) : () -> Unit {
    override fun invoke() {
        importBuilder.reset()
        nodeBuilder.reset()
    }
}
