/*
 * Shows one bundled HTML page in a WebView, picked by the menu title passed in under the NAMA
 * extra, and counts openings of this screen to show an ad on every fifth. onCreate sets up the ad
 * SDK, maps the title to a path under tautan, then calls LoadWebview, which loads whatever linknya
 * holds. The back key walks the page history before leaving the screen.
 */
package com.meltadex.kedokteran

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK

class Detail : AppCompatActivity() {

    private lateinit var myWebView: WebView
    val tautan = "file:///android_asset/www/"
    companion object{
        const val NAMA = "nama"
        // Kept by the class, not the screen, so that it counts openings across Detail screens.
        var counter = 1
    }

    var linknya: String = "link"
    /**
     * Created once per screen; loadAd here and again at the end of onCreate keeps an ad fetching
     * so isReady can be true when the counter triggers.
     */
    private val startAppAd = StartAppAd(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StartAppSDK.setUserConsent(this,
                "pas",
                System.currentTimeMillis(),
                true
        )
        StartAppSDK.init(this, getString(R.string.starappads), false)
        startAppAd.loadAd()
        setContentView(R.layout.webview_activity)
        // Titles match Data.objek exactly; a missing or unknown title matches no branch, so no
        // page is loaded.
        val extras = intent.getStringExtra(NAMA)
        when (extras) {
            "Pencarian" -> {
                linknya = tautan + "cari.html"
                LoadWebview()
            }
            "Diagnosa Penyakit" -> {
                linknya = tautan + "diagnosa.html"
                LoadWebview()
            }
            "Kimia Kedokteran" -> {
                linknya = tautan + "rmskimia/index.html"
                LoadWebview()
            }
            "Referensi Medis" -> {
                linknya = tautan + "referensimedis.html"
                LoadWebview()
            }
            "Istilah Kedokteran" -> {
                linknya = tautan + "istilah/index.html"
                LoadWebview()
            }
            "Informasi Obat" -> {
                linknya = tautan + "informasiobat.html"
                LoadWebview()
            }
            "Pemeriksaan" -> {
                linknya = tautan + "pemeriksaanpenunjang.html"
                LoadWebview()
            }
            "Tabel Periodik Kimia" -> {
                linknya = tautan + "rmskimia/tabel/index.html"
                // Only the periodic table forces landscape, and it is set before the page loads.
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                LoadWebview()
            }
            "Obat Generik" -> {
                linknya = tautan + "obatgenerik.html"
                LoadWebview()
            }
        }

        // Trace with counter starting at 1: openings one to four raise it to 5, the fifth sees 5,
        // shows the ad only if one is loaded, and resets to 1, so an unready ad is skipped rather
        // than postponed.
        if (counter >= 5) {
            if (startAppAd.isReady) {
                startAppAd.showAd()
            }
            counter = 1
        } else {
            counter++
        }
        if (!startAppAd.isReady) {
            startAppAd.loadAd()
        }
    }

    /**
     * Sets every option before loadUrl; the plain WebViewClient keeps link clicks inside this
     * WebView instead of handing them to a browser, and JavaScript plus DOM storage let the asset
     * pages run their scripts.
     */
    private fun LoadWebview() {
        myWebView = findViewById(R.id.webview)
        myWebView.settings.javaScriptEnabled = true
        myWebView.settings.setSupportZoom(true)
        myWebView.settings.builtInZoomControls = true
        myWebView.settings.displayZoomControls = false
        myWebView.settings.loadsImagesAutomatically = true
        myWebView.settings.databaseEnabled = true
        myWebView.settings.domStorageEnabled = true
        myWebView.settings.setAppCacheEnabled(true)
        myWebView.settings.allowFileAccess= true
        myWebView.settings.allowContentAccess = true
        myWebView.settings.allowFileAccessFromFileURLs = true
        myWebView.settings.allowUniversalAccessFromFileURLs = true
        myWebView.webChromeClient = WebChromeClient()
        myWebView.webViewClient = WebViewClient()
        myWebView.loadUrl(linknya)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onBackPressed() {
        if (myWebView.canGoBack()) {
            myWebView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    private fun CekAdress() {
    }

}
