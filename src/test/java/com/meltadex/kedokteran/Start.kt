package com.meltadex.kedokteran

import android.app.Activity
import android.content.Intent
import android.view.View.MeasureSpec
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's start in its host, Robolectric: not a test, and its name keeps it out of the test run.
 * `mvn -q test -Dtest=Start` prints the main screen's rows; with `-Dopen=<label>` it also taps that
 * row and prints the URL that the opened screen loads.
 */
@RunWith(RobolectricTestRunner::class)
class Start {

    @Test
    fun start() {
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.resolveActivity(launch.setPackage(app.packageName), 0)!!
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(launcher.activityInfo.name) as Class<Activity>
        val main = Robolectric.buildActivity(activityClass, launch).setup().get()
        val rows = shownRows(main)
        val names = (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.tv_litem_nama).text.toString() }
        for (position in names.indices) {
            println(names[position] + " - " + rows.getChildAt(position).findViewById<TextView>(R.id.tv_litem_detail).text)
        }
        val open = System.getProperty("open") ?: return
        if (open !in names) {
            println("No row is named \"$open\"")
            return
        }
        rows.getChildAt(names.indexOf(open)).performClick()
        val detail = Robolectric.buildActivity(Detail::class.java, shadowOf(main).nextStartedActivity).setup().get()
        println(shadowOf(detail.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }
}

/** Measures and lays out the main screen's list, as a device's screen would, so that its rows exist. */
fun shownRows(main: Activity): RecyclerView {
    val rows = main.findViewById<RecyclerView>(R.id.rv_data)!!
    rows.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY))
    rows.layout(0, 0, 480, 4000)
    return rows
}
