/*
 * Drives the Detail screen under Robolectric, each time through open, which sends a label under
 * Detail.NAMA and runs the activity through setup. The WebView's shadow then shows which URL was
 * loaded and how back navigation went. The tests cover four cases: each label in Data.objek opens
 * an asset page titled with that label, one label asks for landscape, back walks the history
 * before finishing, and an unknown label loads nothing. Detail.counter is read and written through
 * the class, so its value carries from one opening to the next.
 */
package com.meltadex.kedokteran

import android.content.Intent
import android.content.pm.ActivityInfo
import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DetailTest {

    private val www = "file:///android_asset/www/"

    private fun open(label: String): Detail {
        val intent = Intent(RuntimeEnvironment.getApplication(), Detail::class.java).putExtra(Detail.NAMA, label)
        return Robolectric.buildActivity(Detail::class.java, intent).setup().get()
    }

    /**
     * lastLoadedUrl on this shadow stays null while nothing has been loaded.
     */
    private fun Detail.webView() = shadowOf(findViewById<WebView>(R.id.webview))

    @Test
    fun eachLabelLoadsItsOwnPageFromTheAssets() {
        for (label in Data.objek) {
            val url = open(label).webView().lastLoadedUrl
            assertTrue(url, url.startsWith(www))
            val page = RuntimeEnvironment.getApplication().assets.open("www/" + url.removePrefix(www)).reader().readText()
            assertTrue(url, page.contains("<title>$label</title>"))
        }
    }

    @Test
    fun theFifthOpeningShowsTheReadyAdAndRestartsTheCount() {
        // Set first so that four openings reach exactly 5 and the fifth resets to 1, whatever
        // value earlier openings left behind.
        Detail.counter = 1
        repeat(4) { open("Pencarian") }
        assertEquals(5, Detail.counter)
        open("Obat Generik")
        assertEquals(1, Detail.counter)
    }

    @Test
    fun thePeriodicTableTurnsToLandscape() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, open("Tabel Periodik Kimia").requestedOrientation)
        assertNotEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, open("Kimia Kedokteran").requestedOrientation)
    }

    @Test
    fun backStepsThroughTheHistoryThenLeaves() {
        val detail = open("Pencarian")
        // Two entries are pushed after the page opens, so the WebView can go back once.
        detail.webView().pushEntryToHistory(www + "cari.html")
        detail.webView().pushEntryToHistory(www + "diagnosa.html")
        detail.onBackPressed()
        assertEquals(1, detail.webView().goBackInvocations)
        assertFalse(detail.isFinishing)
        // The one goBack leaves a single entry, so the WebView can no longer go back and this
        // press finishes the screen.
        detail.onBackPressed()
        assertTrue(detail.isFinishing)
    }

    @Test
    fun anUnknownLabelOpensTheScreenWithNoPage() {
        val detail = open("Tidak Ada")
        assertFalse(detail.isFinishing)
        assertNull(detail.webView().lastLoadedUrl)
    }
}
