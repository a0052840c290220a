// Stand-in for the StartApp ad SDK, which no registry serves: it lets the app's calls run
// and serves no ads. Only the members that the app calls are here.
package com.startapp.sdk.adsbase

import android.content.Context

object StartAppSDK {
    fun setUserConsent(context: Context, consentType: String, timestamp: Long, enabled: Boolean) {
    }

    fun init(context: Context, appId: String, returnAdsEnabled: Boolean) {
    }
}
