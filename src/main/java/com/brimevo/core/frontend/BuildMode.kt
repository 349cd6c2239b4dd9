package com.brimevo.core.frontend

/** IMPORT copies an already built output; BUILD runs npm first. */
enum class BuildMode { IMPORT, BUILD }
