package com.brimevo.ui.screens

private object DefaultItemKey : (Any?) -> Any? {
    /**
     * Every item maps to null, whatever the item holds.
     */
    override fun invoke(item: Any?): Any? {
        return null
    }
}
