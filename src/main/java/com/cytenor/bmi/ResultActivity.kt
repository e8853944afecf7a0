/*
 * Displays the figures MainActivity computed without recalculating them. It reads ten Double
 * extras, each defaulting to -1.0 when absent, moves a three-colour gauge to the BMI and fills the
 * text views. It then draws a bar chart of the five ideal-weight estimates plus the healthy-range
 * midpoint, and tints the result panel by BMI band. All of this happens once, in onCreate. The
 * home icon starts MainActivity, while the action-bar up arrow finishes this screen.
 */
package com.cytenor.bmi

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartAnimationType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartModel
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartType
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartZoomType
import com.github.aachartmodel.aainfographics.aachartcreator.AASeriesElement
import com.github.anastr.speedviewlib.SpeedView

import java.util.Locale

class ResultActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_result)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        val homeBTN: ImageView = findViewById(R.id.skipResultBTN)
        // Start over from the input screen
        homeBTN.setOnClickListener {
            startActivity(
                Intent(
                    this,
                    MainActivity::class.java
                )
            )
        }

        // -1.0 marks a missing extra, but only bmi is checked for it; the other values are shown
        // as read.
        val bmiValue = intent.getDoubleExtra("bmi", -1.0)

        val minWeight = intent.getDoubleExtra("minWeight", -1.0)

        val maxWeight = intent.getDoubleExtra("maxWeight", -1.0)

        val yourWeight = intent.getDoubleExtra("yourWeight", -1.0)

        val yourHeight = intent.getDoubleExtra("yourHeight", -1.0)

        val robinson = intent.getDoubleExtra("robinson", -1.0)

        val devine = intent.getDoubleExtra("devine", -1.0)

        val miller = intent.getDoubleExtra("miller", -1.0)

        val hawmi = intent.getDoubleExtra("hawmi", -1.0)

        val broca = intent.getDoubleExtra("broca", -1.0)

        // Offsets are fractions of the gauge's span, in the order yellow, green, red. Each section
        // starts where the previous one ends, so together they cover the whole dial. Indexes 0 to
        // 2 require the view to provide three sections.
        val speedView = findViewById<SpeedView>(R.id.speedView)
        speedView.sections[0].color = Color.YELLOW
        speedView.sections[1].color = Color.GREEN
        speedView.sections[2].color = Color.RED
        speedView.sections[0].setStartEndOffset(0.0f, 0.1041f)
        speedView.sections[1].setStartEndOffset(0.1041f, 0.3749f)
        speedView.sections[2].setStartEndOffset(0.3749f, 1.0f)
        // Runs before the -1.0 check, so the needle also moves when the bmi extra is missing.
        speedView.speedTo(bmiValue.toFloat())

        // A missing BMI hides the whole result panel, and the chart and band colours below are
        // skipped.
        if (bmiValue == -1.0) {
            val yourLayout = findViewById<LinearLayout>(R.id.containerL)
            yourLayout.visibility = View.GONE
        } else {
            val yourBMITextView = findViewById<TextView>(R.id.bmiValueTV)
            // Printed as received, since MainActivity already rounded it to two places (for
            // example 22.86).
            yourBMITextView.text = bmiValue.toString()

            val yourMinWeight = findViewById<TextView>(R.id.min_weight)
            yourMinWeight.text = minWeight.toString() + "Kg"

            val yourMaxWeight = findViewById<TextView>(R.id.max_weight)
            yourMaxWeight.text = maxWeight.toString() + "Kg"

            // The midpoint of the healthy range. For 1.75 m, (56.66 + 76.26) / 2 = 66.46.
            val bmiAverage = (minWeight + maxWeight) / 2

            val yourHeightTextView = findViewById<TextView>(R.id.your_height)
            yourHeightTextView.text = yourHeight.toString() + "cm"

            val yourWeightTextView = findViewById<TextView>(R.id.your_weight)
            // Formatted with the device's default locale, so the decimal separator may be a comma.
            yourWeightTextView.text = String.format("%.2f", yourWeight) + "Kg  "

            // Only heights above 152.4 cm (5 ft) get a chart. This is the same point the
            // inch-based formulas count from, and shorter heights give negative inch offsets.
            if (yourHeight > 152.4) {
                val aaChartView = findViewById<AAChartView>(R.id.aa_chart_view)

                val aaChartModel = AAChartModel()
                    .chartType(AAChartType.Bar)
                    .title("Your Ideal Weight ")
                    .subtitle("Kg")
                    .backgroundColor("#ffffff")
                    .dataLabelsEnabled(true)
                    .series(
                        arrayOf(
                            AASeriesElement()
                                .name("Robinson Formula")
                                .data(arrayOf(robinson)),
                            AASeriesElement()
                                .name("Devine Formula")
                                .data(arrayOf(devine)),
                            AASeriesElement()
                                .name("Miller Formula")
                                .data(arrayOf(miller)),
                            AASeriesElement()
                                .name("Hawmi Formula")
                                .data(arrayOf(hawmi)),
                            AASeriesElement()
                                .name("Broca Formula")
                                .data(arrayOf(broca)),
                            AASeriesElement()
                                .name("BMI Average")
                                .data(
                                    arrayOf(
                                        String.format(Locale.US, "%.2f", bmiAverage).toDouble()
                                    )
                                ),

                            )
                    )
                    .animationType(AAChartAnimationType.BouncePast)
                    .animationDuration(5000)
                    .zoomType(AAChartZoomType.XY)

                // Nothing is drawn until this call hands the model to the view.
                aaChartView.aa_drawChartWithChartModel(aaChartModel)
            }

            when {
                // Only the two outer bands change the panel. A BMI from 18.5 to 25 inclusive, such
                // as 22.86, matches neither branch and keeps the layout's own look.
                bmiValue < 18.5 -> {
                    val yourLayout = findViewById<LinearLayout>(R.id.containerL)
                    yourLayout.setBackgroundResource(R.color.colorYellow)
                    val yourImgView = findViewById<ImageView>(R.id.bmiFlagImgView)
                    yourImgView.setImageResource(R.drawable.exclamationmark)
                    val yourLabel = findViewById<TextView>(R.id.bmiLabelTV)
                    yourLabel.text = "You are UnderWeight!"
                }
                // Strictly above 25, so exactly 25 keeps the default look.
                bmiValue > 25 -> {
                    val yourLayout = findViewById<LinearLayout>(R.id.containerL)
                    yourLayout.setBackgroundResource(R.color.colorOrange)
                    val yourImgView = findViewById<ImageView>(R.id.bmiFlagImgView)
                    yourImgView.setImageResource(R.drawable.warning)
                    val yourLabel = findViewById<TextView>(R.id.bmiLabelTV)
                    yourLabel.text = "Ohh OverWeight!"
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_about -> {
                startActivity(Intent(this, AboutActivity::class.java))
                true
            }
            // The up arrow enabled in onCreate arrives here as android.R.id.home. finish() closes
            // this screen rather than starting a new MainActivity as the home icon does.
            android.R.id.home -> {
                // go to previous activity
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
