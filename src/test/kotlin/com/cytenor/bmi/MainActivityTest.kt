/*
 * Robolectric tests of the input screen. The top-level helpers startMain and calculate are also
 * used by the other test files: calculate types both fields, presses Calculate and pops the next
 * started intent. Valid input must start ResultActivity with every formula result as a double
 * extra. The weight spinner switches between pounds and kilograms and the sex radios switch
 * coefficients. Bad input must show a red Snackbar and start nothing.
 */
package com.cytenor.bmi

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Types height and weight, taps Calculate and returns the intent that was started, if any. */
fun MainActivity.calculate(height: String, weight: String): Intent? {
    findViewById<EditText>(R.id.heightEDTX).setText(height)
    findViewById<EditText>(R.id.weightEDTX).setText(weight)
    findViewById<Button>(R.id.calculateBtn).performClick()
    // nextStartedActivity removes the intent from the shadow's queue. A second calculate on the
    // same activity therefore returns only its own intent, or null if nothing was started.
    return shadowOf(this).nextStartedActivity
}

/**
 * setup() runs the lifecycle through resume and visible, so the views exist and their listeners
 * are set before a test types into them.
 */
fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun calculateFromTheLauncherStartsResultWithEveryFormula() {
        val app = RuntimeEnvironment.getApplication()
        // Starting from the manifest's launcher intent checks that MainActivity is the entry
        // point, not only that it works when built directly.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(MainActivity::class.java.name, launch.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()

        val result = main.calculate("175", "70")!!

        assertEquals(ResultActivity::class.java.name, result.component!!.className)
        // The values are rounded to two decimals. For example, 70 / 1.75² = 22.857 matches bmi
        // 22.86, and 18.5 and 24.9 times 1.75² give 56.66 and 76.26.
        val expected = mapOf(
            "bmi" to 22.86, "minWeight" to 56.66, "maxWeight" to 76.26, "yourHeight" to 175.0,
            "yourWeight" to 70.0, "robinson" to 68.91, "devine" to 70.46, "miller" to 68.75,
            "hawmi" to 72.02, "broca" to 67.5
        )
        // With a 1e-9 tolerance the extras must already be rounded to exactly these values, not
        // merely be close to them.
        for ((key, value) in expected) assertEquals(key, value, result.getDoubleExtra(key, -1.0), 1e-9)
    }

    @Test
    fun poundsAreConvertedToKilogramsAndKgIsKeptAsTyped() {
        val main = startMain()
        val weightSpinner = main.findViewById<Spinner>(R.id.spinner_weight)
        // Spinner selection callbacks are delivered through the main looper. The looper has to
        // idle before Calculate, or the old unit would still apply.
        weightSpinner.setSelection(1)
        ShadowLooper.idleMainLooper()
        // 154 typed with the second spinner entry comes out near 69.84. The 0.005 tolerance allows
        // for rounding in the conversion.
        assertEquals(69.84, main.calculate("175", "154")!!.getDoubleExtra("yourWeight", -1.0), 0.005)

        weightSpinner.setSelection(0)
        ShadowLooper.idleMainLooper()
        // With index 0 the typed number must pass through unchanged.
        assertEquals(154.0, main.calculate("175", "154")!!.getDoubleExtra("yourWeight", -1.0), 1e-9)
    }

    @Test
    fun femaleRadioSwitchesCoefficientsAndMaleSwitchesBack() {
        val main = startMain()
        main.findViewById<View>(R.id.radio_female).performClick()
        val female = main.calculate("175", "70")!!
        // The female Broca value of 63.75 equals 75 × 0.85, while the male value of 67.5 equals 75
        // × 0.9, where 75 is 175 minus 100.
        assertEquals(63.75, female.getDoubleExtra("broca", -1.0), 1e-9)
        assertEquals(64.13, female.getDoubleExtra("robinson", -1.0), 1e-9)

        main.findViewById<View>(R.id.radio_male).performClick()
        assertEquals(67.5, main.calculate("175", "70")!!.getDoubleExtra("broca", -1.0), 1e-9)
    }

    @Test
    fun wrongInputShowsARedErrorAndStartsNothing() {
        // Weight 600 and height 250 get the combined message, while 700 and 300 get the
        // single-field ones. This shows that each single-field check has its own limit and that a
        // further check on the pair comes after.
        val cases = listOf(
            Triple("", "70", "error : Please fill both fields !"),
            Triple("175", "700", "error : Please Enter Proper Weight !"),
            Triple("175", "0", "error : Please Enter Proper Weight !"),
            Triple("300", "70", "error : Please Enter Proper Height !"),
            Triple("175", "600", "error : Improper Height/Weight !"),
            Triple("250", "70", "error : Improper Height/Weight !"),
            Triple(".", "70", "error : Please Enter Proper Height !")
        )
        for ((height, weight, message) in cases) {
            // A fresh activity for each case keeps one case's intent or Snackbar from carrying
            // over into the next.
            val main = startMain()
            assertNull(main.calculate(height, weight))
            ShadowLooper.idleMainLooper()
            val text = main.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
            assertEquals(message, text.text.toString())
            // snackbar_text sits inside the Snackbar's content layout, whose parent is the
            // Snackbar view that carries the background colour.
            val snackbar = text.parent.parent as View
            assertEquals(main.getColor(R.color.colorRed), (snackbar.background as ColorDrawable).color)
            // Let this Snackbar time out and leave, so that the next case's shows at once.
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
        }
    }
}
