/*
 * Publishes the application instance through a companion property at startup, giving code without
 * its own Context a shared one.
 */
package com.meltadex.kedokteran

import android.app.Application
import android.content.Context

class App : Application() {

    companion object {
        // static reference to the application context.
        var context: Context? = null
            private set
    }

    override fun onCreate() {
        super.onCreate()
        App.context = this
    }
}
