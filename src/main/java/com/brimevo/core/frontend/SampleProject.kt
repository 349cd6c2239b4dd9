package com.brimevo.core.frontend

/** A sample project bundled under assets/samples/<id>. */
data class SampleProject(val id: String, val name: String)
