package com.brimevo.ui.screens

private object DefaultItemKey : (Any?) -> Any? {
    /**
     * Every item maps to null, whatever p1 holds.
     */
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
