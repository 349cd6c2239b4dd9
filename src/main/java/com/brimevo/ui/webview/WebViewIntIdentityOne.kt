/*
 * Returns its Int argument unchanged, typed as a nullable Int.
 */
package com.brimevo.ui.webview

private object WebViewIntIdentityOne : (Int) -> Int? {
    override fun invoke(value: Int): Int? = value
}
