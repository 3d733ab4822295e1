/*
 * Holds the running Application in a global slot and exposes one shared bold typeface.
 */
package com.zenredor

import android.app.Application
import android.graphics.Typeface

class App : Application() {

    val typeface: Typeface = Typeface.DEFAULT_BOLD

    init {
        // Set during construction, so instance is ready before onCreate; reading it before any App
        // exists throws.
        instance = this
    }

    companion object {
        lateinit var instance: App
    }
}
