/*
 * Main screen that lists the Bahan items from Data.listData in a RecyclerView and opens Detail
 * with the tapped item's name. Taps are counted in counter, and from the fifth tap on an ad is
 * shown before navigating if one is loaded; both ad objects are reloaded after every tap. The
 * options menu opens an about dialog, a share chooser, a store-link dialog and a rating dialog.
 * Back must be pressed twice within two seconds to leave.
 */
package com.meltadex.kedokteran

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.startapp.sdk.adsbase.StartAppAd
import com.startapp.sdk.adsbase.StartAppSDK

class MainActivity : AppCompatActivity() {
    /**
     * Set by the first back press and cleared 2000 ms later; only while it is true does a back
     * press reach super.onBackPressed.
     */
    private var backPressToExit = false

    private var list: ArrayList<Bahan> = arrayListOf()
    private lateinit var rvView: RecyclerView
    /**
     * Starts at 1, so taps one to four raise it to 5 and the fifth tap is the first to reach the
     * ad branch.
     */
    var counter = 1
    /**
     * Loaded in REWARDED_VIDEO mode and tried first; startAppAdbn loads with the default mode and
     * is only the fallback.
     */
    private val startAppAd = StartAppAd(this)
    private val startAppAdbn = StartAppAd(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Consent is recorded with the current time before the SDK is initialised and before
        // either ad starts loading.
        StartAppSDK.setUserConsent(this, "pas", System.currentTimeMillis(), true);
        StartAppSDK.init(this, getString(R.string.starappads), false); //false - disable Return Ad
        startAppAdbn.loadAd()
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO)

        setContentView(R.layout.activity_main)

        rvView = findViewById(R.id.rv_data)
        rvView.setHasFixedSize(true)

        // Copies the shared data into this activity's own list, which the adapter is built from.
        list.addAll(Data.listData)
        ListGrid()
    }

    private fun showSelectedData(bahan: Bahan) {
        Toast.makeText(this, "Membuka " + bahan.name, Toast.LENGTH_SHORT).show()
        // From the fifth selection on, an ad is shown as soon as one is ready
        if (counter >= 5) {

            // If neither ad is ready, counter stays at 5 or more, so the next tap tries again
            // instead of waiting another five taps.
            if (startAppAd.isReady) {
                startAppAd.showAd() // show the ad
                counter = 1
            } else if (startAppAdbn.isReady) {
                startAppAdbn.showAd() // show the ad
                counter = 1
            }
        } else {
            counter += 1
        }

        // Refills whichever ad was just shown or has not loaded yet, so an ad can be ready at the
        // next threshold.
        if (!startAppAd.isReady)
            startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO)
        if (!startAppAdbn.isReady)
            startAppAdbn.loadAd()

        // Navigation happens on every tap, whether or not an ad was shown.
        val detail = Intent(this@MainActivity, Detail::class.java)
        detail.putExtra(Detail.NAMA, bahan.name)
        startActivity(detail)
    }

    fun ListGrid() {
        rvView.layoutManager = LinearLayoutManager(this)
        // List is the adapter class; its click callback routes every tapped row into
        // showSelectedData.
        val listDataAdapter = List(list)
        rvView.adapter = listDataAdapter
        listDataAdapter.setOnItemClickCallback(object : List.OnItemClickCallback {
            override fun onItemClicked(data: Bahan) {
                showSelectedData(data)
            }

        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Menu handling is a side effect only; the result returned is still the superclass's.
        setMode(item.itemId)
        return super.onOptionsItemSelected(item)
    }

    private fun setMode(selectedMode: Int) {
        when (selectedMode) {
            R.id.action_about -> {
                AlertDialog.Builder(this@MainActivity).setTitle(getString(R.string.action_about)).setMessage(getString(R.string.aboutms)).setNeutralButton(getString(R.string.ok), null).show()
            }
            R.id.action_share -> {
                val pesan = getString(R.string.share)
                val kunjungi = getString(R.string.tamabahan)
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                // Builds a store link from the running app's packageName, so the shared text
                // follows the installed package.
                val shareBodyText = kunjungi + " \nhttp://play.google.com/store/apps/details?id=" + packageName
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText)
                startActivity(Intent.createChooser(sharingIntent, pesan))
            }
            R.id.other -> {
                AlertDialog.Builder(this@MainActivity).setTitle(getString(R.string.other_apps)).setMessage(getString(R.string.other_content)).setPositiveButton(getString(R.string.other_store)) { _, _ ->
                    val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample_Studio"))
                    startActivity(marketIntent)
                }.show()
            }
            R.id.action_important -> {
                AlertDialog.Builder(this).setTitle("Nilai " + getString(R.string.app_name)).setMessage(getString(R.string.rating_content)).setPositiveButton(getString(R.string.action_important)) { _, _ ->
                    try {
                        // Tries the https store page first and falls back to the market: scheme if
                        // no activity can handle it; a failure of the fallback is not caught.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
                    } catch (e: ActivityNotFoundException) {
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
                    }
                }.show()
            }
        }
    }

    /**
     * Returns true when a package with the given name is installed, judged by whether
     * getPackageInfo throws NameNotFoundException.
     */
    private fun whatsappInstalledOrNot(uri: String): Boolean {
        val pm = packageManager
        var app_installed: Boolean
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES)
            app_installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            app_installed = false
        }

        return app_installed
    }

    override fun onBackPressed() {
        if (backPressToExit) {
            super.onBackPressed()
            return
        }
        backPressToExit = true
        Toast.makeText(this@MainActivity, getString(R.string.exit_msg), Toast.LENGTH_SHORT).show()

        // Clears the flag after 2000 ms, so a second press later than that only shows the toast
        // again.
        Handler().postDelayed({ backPressToExit = false }, 2000)
    }

}
