// Stand-in for the StartApp ad SDK's ad, which no registry serves. No network: a requested ad
// is ready at once, and showing it uses it up.
package com.startapp.sdk.adsbase

import android.content.Context

class StartAppAd(context: Context) {

    enum class AdMode { REWARDED_VIDEO }

    var isReady = false
        private set

    fun loadAd() {
        isReady = true
    }

    fun loadAd(adMode: AdMode) = loadAd()

    fun showAd(): Boolean {
        val shown = isReady
        isReady = false
        return shown
    }
}
