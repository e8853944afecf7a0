/*
 * Robolectric tests of the result screen. Each one is fed a real intent produced by the input
 * screen through resultFor, so these checks depend on the extras MainActivity actually sends. They
 * cover the formatted texts, the gauge's colours, bounds and needle, and the chart series. They
 * also cover the block colour, flag and label for normal, under- and overweight input, the
 * missing-BMI case, the Home button and the up arrow.
 */
package com.cytenor.bmi

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.github.anastr.speedviewlib.SpeedView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Using the intent that MainActivity started, instead of a hand-built one, ties these tests to
 * MainActivity's real keys and values.
 */
fun resultFor(height: String, weight: String): ResultActivity =
    Robolectric.buildActivity(ResultActivity::class.java, startMain().calculate(height, weight)).setup().get()

@RunWith(RobolectricTestRunner::class)
class ResultActivityTest {

    private fun ResultActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    // The shadow's createdFromResId gives the resource the image was loaded from, so flags are
    // compared by resource id rather than by pixels.
    private fun ResultActivity.flag() = shadowOf(findViewById<ImageView>(R.id.bmiFlagImgView).drawable).createdFromResId

    // This expects the block's background to be a plain ColorDrawable; any other drawable fails
    // the cast.
    private fun ResultActivity.blockColor() = (findViewById<View>(R.id.containerL).background as ColorDrawable).color

    @Test
    fun showsTheValuesGaugeAndChartOfACalculation() {
        val result = resultFor("175", "70")

        assertEquals("22.86", result.text(R.id.bmiValueTV))
        assertEquals("56.66Kg", result.text(R.id.min_weight))
        assertEquals("76.26Kg", result.text(R.id.max_weight))
        assertEquals("175.0cm", result.text(R.id.your_height))
        // The weight keeps two decimals and two trailing spaces while the height keeps one
        // decimal, so the exact string formats are pinned.
        assertEquals("70.00Kg  ", result.text(R.id.your_weight))

        val gauge = result.findViewById<SpeedView>(R.id.speedView)
        assertEquals(listOf(Color.YELLOW, Color.GREEN, Color.RED), gauge.sections.map { it.color })
        // The section starts plus the last end give the four boundaries on the gauge's 0 to 1
        // scale. The outer two are the ends of the dial.
        assertEquals(listOf(0f, 0.1041f, 0.3749f, 1f), gauge.sections.map { it.start } + gauge.sections.last().end)
        // The needle is set to the BMI value itself on the gauge's 0 to 100 scale.
        assertEquals(22.86f, gauge.speed)

        val series = result.findViewById<AAChartView>(R.id.aa_chart_view).model!!.series
        assertEquals(
            listOf("Robinson Formula" to 68.91, "Devine Formula" to 70.46, "Miller Formula" to 68.75,
                "Hawmi Formula" to 72.02, "Broca Formula" to 67.5, "BMI Average" to 66.46),
            series.map { it.name to it.data.single() }
        )
        // A normal BMI keeps the layout's own look.
        assertEquals(result.getColor(R.color.colorGreen), result.blockColor())
        assertEquals(R.drawable.normal, result.flag())
        assertEquals(result.getString(R.string.normal_weight), result.text(R.id.bmiLabelTV))
    }

    @Test
    fun underAndOverWeightChangeTheBlock() {
        // 40 / 1.5² ≈ 17.78, while 90 / 1.75² ≈ 29.39 for the overweight case below.
        val under = resultFor("150", "40")
        assertEquals(under.getColor(R.color.colorYellow), under.blockColor())
        assertEquals(R.drawable.exclamationmark, under.flag())
        assertEquals("You are UnderWeight!", under.text(R.id.bmiLabelTV))
        // At or under 152.4 cm the chart stays empty.
        assertNull(under.findViewById<AAChartView>(R.id.aa_chart_view).model)

        val over = resultFor("175", "90")
        assertEquals(over.getColor(R.color.colorOrange), over.blockColor())
        assertEquals(R.drawable.warning, over.flag())
        assertEquals("Ohh OverWeight!", over.text(R.id.bmiLabelTV))
    }

    @Test
    fun withoutABmiTheBlockIsHidden() {
        // With no intent extras the activity has no BMI.
        val result = Robolectric.buildActivity(ResultActivity::class.java).setup().get()
        assertEquals(View.GONE, result.findViewById<View>(R.id.containerL).visibility)
    }

    @Test
    fun homeButtonStartsTheInputScreen() {
        val result = resultFor("175", "70")
        result.findViewById<View>(R.id.skipResultBTN).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(result).nextStartedActivity.component!!.className)
    }

    @Test
    fun upArrowReturnsToThePreviousScreen() {
        val result = resultFor("175", "70")
        // The up arrow has to be enabled in the action bar's display options for the home click to
        // reach the activity.
        assertTrue(result.supportActionBar!!.displayOptions and ActionBar.DISPLAY_HOME_AS_UP != 0)
        // The home menu item finishes the activity, while the skip button starts MainActivity
        // instead.
        shadowOf(result).clickMenuItem(android.R.id.home)
        assertTrue(result.isFinishing)
    }
}
