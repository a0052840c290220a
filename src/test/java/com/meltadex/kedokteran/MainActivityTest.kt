/*
 * Drives MainActivity under Robolectric: rows are tapped through shownRows, which lays out the
 * list so that each row's view exists, and menu items are clicked through the activity's shadow,
 * with the newest dialog read back. nextStartedActivity takes each started intent off a queue, so
 * every read returns the next one. The tests cover the list's contents, how a tap opens Detail,
 * the ad count, the share, about, other-apps and rate menus, and the two-press exit.
 */
package com.meltadex.kedokteran

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and its own
     * counter.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    /**
     * findViewHolderForAdapterPosition gives null for a row that isn't laid out; the 4000 pixel
     * height in shownRows lets every row, position 8 included, be laid out.
     */
    private fun tap(position: Int) = shownRows(main).findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    private fun dialogOf(menuItem: Int): AlertDialog {
        shadowOf(main).clickMenuItem(menuItem)
        return ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun AlertDialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun clickPositive(dialog: AlertDialog): Intent {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // AlertDialog hands button clicks to its listener through a handler message, so the main
        // looper is idled before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(main).nextStartedActivity
    }

    @Test
    fun launchShowsTheNineTopicsOfDataInOrder() {
        assertSame(main.application, App.context)
        val rows = shownRows(main)
        assertEquals(Data.objek.size, rows.childCount)
        for (position in Data.objek.indices) {
            val row = rows.getChildAt(position)
            assertEquals(Data.objek[position], row.findViewById<TextView>(R.id.tv_litem_nama).text)
            assertEquals(Data.detail[position], row.findViewById<TextView>(R.id.tv_litem_detail).text)
        }
    }

    @Test
    fun tappingARowOpensDetailWithItsName() {
        // Each pass takes its own intent off the queue, so the second pass never sees the first
        // pass's intent.
        for (position in listOf(1, 8)) {
            tap(position)
            assertEquals("Membuka " + Data.objek[position], ShadowToast.getTextOfLatestToast())
            val started = shadowOf(main).nextStartedActivity
            assertEquals(Detail::class.java.name, started.component!!.className)
            assertEquals(Data.objek[position], started.getStringExtra(Detail.NAMA))
        }
    }

    @Test
    fun theFifthSelectionShowsTheReadyAdAndRestartsTheCount() {
        // On a fresh activity, four taps take the count from 1 to 5. The fifth tap shows the ad
        // and resets it to 1, and a sixth tap gives 2.
        repeat(4) { tap(0) }
        assertEquals(5, main.counter)
        tap(0)
        assertEquals(1, main.counter)
        tap(0)
        assertEquals(2, main.counter)
    }

    @Test
    fun aboutShowsItsDialog() {
        val dialog = dialogOf(R.id.action_about)
        assertEquals(main.getString(R.string.action_about), dialog.text(androidx.appcompat.R.id.alertTitle))
        assertEquals(main.getString(R.string.aboutms), dialog.text(android.R.id.message))
        assertEquals(main.getString(R.string.ok), dialog.getButton(AlertDialog.BUTTON_NEUTRAL).text)
    }

    @Test
    fun shareSendsTheStoreLinkOfThisPackage() {
        shadowOf(main).clickMenuItem(R.id.action_share)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the real send intent in EXTRA_INTENT.
        val sharing = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sharing.action)
        assertEquals("text/plain", sharing.type)
        // The text is the string resource, a space, a newline, and then the store link for this
        // package.
        assertEquals(main.getString(R.string.tamabahan) + " \nhttp://play.google.com/store/apps/details?id=com.meltadex.kedokteran",
                sharing.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun otherAppsOpensTheDeveloperPage() {
        val dialog = dialogOf(R.id.other)
        assertEquals(main.getString(R.string.other_apps), dialog.text(androidx.appcompat.R.id.alertTitle))
        assertEquals(main.getString(R.string.other_content), dialog.text(android.R.id.message))
        assertEquals("https://play.google.com/store/apps/developer?id=Sample_Studio", clickPositive(dialog).dataString)
    }

    @Test
    fun rateOpensTheStorePageAndFallsBackToMarket() {
        val dialog = dialogOf(R.id.action_important)
        assertEquals("Nilai Kedokteran", dialog.text(androidx.appcompat.R.id.alertTitle))
        assertEquals(main.getString(R.string.rating_content), dialog.text(android.R.id.message))
        // While the market URI can't be resolved, the https store page is what gets started.
        assertEquals("https://play.google.com/store/apps/details?id=com.meltadex.kedokteran", clickPositive(dialog).dataString)

        val market = "market://details?id=com.meltadex.kedokteran"
        // With checkActivities on, starting an intent that resolves to nothing throws
        // ActivityNotFoundException. Registering a ResolveInfo for the market intent lets it
        // resolve, and the rate button then starts the market URI instead.
        shadowOf(main.application).checkActivities(true)
        shadowOf(main.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(market)), ResolveInfo())
        assertEquals(market, clickPositive(dialogOf(R.id.action_important)).dataString)
    }

    @Test
    fun backTwiceWithinTwoSecondsLeaves() {
        main.onBackPressed()
        assertEquals(main.getString(R.string.exit_msg), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        // Moving the clock forward exactly 2000 ms puts the next press outside the window, so it
        // shows the toast again instead of leaving.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000))
        main.onBackPressed()
        assertEquals(2, ShadowToast.shownToastCount())
        assertFalse(main.isFinishing)
        // This press comes with no time passing, so it falls inside the window the second press
        // opened and finishes the activity.
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
