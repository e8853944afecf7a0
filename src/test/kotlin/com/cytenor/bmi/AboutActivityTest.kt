/*
 * Robolectric tests that the options menu on both the input screen and the result screen opens
 * AboutActivity. They also check that the About page shows its description, section headings and
 * library names, and that its contact row starts an email intent with a single recipient.
 */
package com.cytenor.bmi

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenu

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    /**
     * Fills a fake menu from the screen's own options menu and selects the About item. The started
     * intent is then taken from the activity's shadow queue.
     */
    private fun aboutFromMenu(screen: Activity) {
        val menu = RoboMenu(screen)
        screen.onCreateOptionsMenu(menu)
        val item = menu.findItem(R.id.action_about)
        assertEquals("About", item.title)
        screen.onOptionsItemSelected(item)
        assertEquals(AboutActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    /**
     * Collects every TextView in the tree depth-first, in child order, and skips views that are
     * neither TextView nor ViewGroup.
     */
    private fun texts(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun inputScreenMenuOpensAbout() = aboutFromMenu(startMain())

    @Test
    fun resultScreenMenuOpensAbout() = aboutFromMenu(resultFor("175", "70"))

    @Test
    fun aboutShowsThePageAndItsRowsStartTheirIntents() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        val shown = texts(about.window.decorView)
        val words = shown.map { it.text.toString() }
        assertTrue(words.any { it.startsWith("Health App is designed") && it.contains("Hamwi formula") })
        assertTrue(words.containsAll(listOf("Connect with us", "Open Source Libraries", "Medyo", "SpeedView", "AAChart")))

        var row: View = shown.first { it.text == "Contact us" }
        // The click listener may be on a row container rather than on the label, so this climbs up
        // the parents. A row with no listener ends in a failed cast once the parent is no longer a
        // View.
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        val email = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals(listOf("bmidev@mail.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }
}
