/*
 * Reads height, weight, weight unit and gender, checks the values and, when they pass, computes a
 * BMI, a healthy weight range and five ideal-weight estimates. It hands all of them to
 * ResultActivity as Double extras. The spinner listeners and onRadioButtonClicked only record
 * choices into local vars and the genderRadio field; the click listener reads those choices
 * together with both text fields at the moment it runs. Every calculator takes metres and
 * kilograms and rounds to two decimals. Input that fails the checks shows a red Snackbar instead
 * of leaving the screen.
 */
package com.cytenor.bmi

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.Spinner

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.snackbar.Snackbar

import java.math.BigDecimal
import java.math.RoundingMode

class MainActivity : AppCompatActivity() {

    /**
     * Holds "M" or "F". Each formula tests only for "F", so any other value gets the male
     * coefficients.
     */
    private var genderRadio: String = "M"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The unit choices and genderRadio are not saved to the Bundle, so any recreation of the
        // activity resets them to "kg", "cm" and "M".
        requestedOrientation =
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.activity_main)

        supportActionBar?.apply {
            setDisplayShowHomeEnabled(true)
            setIcon(R.drawable.ic_main_logo)
        }

        // Spinner positions index these arrays, so their order must match the adapters below:
        // position 0 of weights is "kg" and 1 is "pounds".
        val weights = arrayOf("kg", "pounds")
        val heights = arrayOf("cm")

        val weightSpinner = findViewById<Spinner>(R.id.spinner_weight)
        weightSpinner.setSelection(1)
        val heightSpinner = findViewById<Spinner>(R.id.spinner_height)
        heightSpinner.setSelection(1)
        var weightUnit = "kg"
        var heightUnit = "cm"

        weightSpinner?.adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_item, weights)
        weightSpinner?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    weightUnit = weights[position]
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }
        heightSpinner?.adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_item, heights)
        heightSpinner?.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View,
                    position: Int,
                    id: Long
                ) {
                    // heights has a single entry, so heightUnit can only ever be "cm".
                    heightUnit = heights[position]
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }

        val calculateBtn: Button = findViewById(R.id.calculateBtn)

        calculateBtn.setOnClickListener {
            // If either field is empty, control goes straight to the "fill both fields" message at
            // the end.
            if (findViewById<EditText>(R.id.heightEDTX).text.isNotEmpty() && findViewById<EditText>(
                    R.id.weightEDTX
                ).text.isNotEmpty()
            ) {
                // Height is typed in cm and kept in metres from here on, e.g. 175 gives 1.75. Text
                // that is no number, such as ".", counts as 0, which the range checks refuse.
                val yourHeight =
                    (findViewById<EditText>(R.id.heightEDTX).text.toString().toDoubleOrNull() ?: 0.0) / 100
                var yourWeight =
                    findViewById<EditText>(R.id.weightEDTX).text.toString().toDoubleOrNull() ?: 0.0
                val gender = genderRadio

                if (weightUnit == "pounds") {
                    // Converts pounds to kilograms so that every range check and formula works in
                    // kg. For example, 154 lb / 2.205 gives about 69.84 kg.
                    yourWeight /= 2.205
                }

                if (heightUnit == "inch") {
                    val yourH = yourHeight * 2.54
                    if (yourWeight > 0 && yourWeight < 600 && yourH >= 0.5 && yourH < 2.5) {
                        val intent = Intent(this, ResultActivity::class.java)
                        intent.putExtra("bmi", calculateBMI(yourWeight, yourH))
                        intent.putExtra("minWeight", calculateMinWeight(yourH))
                        intent.putExtra("maxWeight", calculateMaxWeight(yourH))
                        intent.putExtra("yourHeight", yourH * 100)
                        intent.putExtra("yourWeight", yourWeight)
                        intent.putExtra("robinson", calculateRobinson(yourH, gender))
                        intent.putExtra("devine", calculateDevine(yourH, gender))
                        intent.putExtra("miller", calculateMiller(yourH, gender))
                        intent.putExtra("hawmi", calculateHawmi(yourH, gender))
                        intent.putExtra("broca", calculateBroca(yourH, gender))
                        startActivity(intent)
                    } else {
                        if (yourWeight <= 0 || yourWeight > 600) {
                            showErrorSnack("Please Enter Proper Weight")
                        } else if (yourH < 0.5 || yourH > 2.5) {
                            showErrorSnack("Please Enter Proper Height")
                        } else {
                            showErrorSnack("Improper Height/Weight")
                        }
                    }
                } else {
                    // Accepts weight strictly between 0 and 600 kg and height from 0.5 m up to,
                    // but not including, 2.5 m.
                    if (yourWeight > 0 && yourWeight < 600 && yourHeight >= 0.5 && yourHeight < 2.5) {
                        val intent = Intent(this, ResultActivity::class.java)
                        intent.putExtra("bmi", calculateBMI(yourWeight, yourHeight))
                        intent.putExtra("minWeight", calculateMinWeight(yourHeight))
                        intent.putExtra("maxWeight", calculateMaxWeight(yourHeight))
                        // Height goes back as cm because ResultActivity prints it with a "cm"
                        // suffix and compares it with 152.4. The extra keys must match the names
                        // ResultActivity reads, including "hawmi".
                        intent.putExtra("yourHeight", yourHeight * 100)
                        intent.putExtra("yourWeight", yourWeight)
                        intent.putExtra("robinson", calculateRobinson(yourHeight, gender))
                        intent.putExtra("devine", calculateDevine(yourHeight, gender))
                        intent.putExtra("miller", calculateMiller(yourHeight, gender))
                        intent.putExtra("hawmi", calculateHawmi(yourHeight, gender))
                        intent.putExtra("broca", calculateBroca(yourHeight, gender))
                        startActivity(intent)
                    } else {
                        // Weight is tested first, so when both values are out of range only the
                        // weight message shows. A weight of exactly 600 or a height of exactly 2.5
                        // m is refused above but matches neither test here, so it gets "Improper
                        // Height/Weight".
                        if (yourWeight <= 0 || yourWeight > 600) {
                            showErrorSnack("Please Enter Proper Weight")
                        } else if (yourHeight < 0.5 || yourHeight > 2.5) {
                            showErrorSnack("Please Enter Proper Height")
                        } else {
                            showErrorSnack("Improper Height/Weight")
                        }
                    }
                }
            } else {
                showErrorSnack("Please fill both fields")
            }
        }
    }

    /**
     * Anchors the Snackbar to the container layout, wraps the message as "error : <msg> !" and
     * colours its background red.
     */
    private fun showErrorSnack(errorMsg: String) {
        val snack = Snackbar.make(findViewById<LinearLayout>(R.id.container), "error : $errorMsg !", Snackbar.LENGTH_LONG)
        snack.view.setBackgroundResource(R.color.colorRed)
        snack.show()
    }

    /**
     * Divides kg by metres squared, then rounds half-even to two places through BigDecimal. For
     * example, 70 kg at 1.75 m gives 70 / 3.0625 = 22.857…, which becomes 22.86.
     */
    private fun calculateBMI(weight: Double, height: Double): Double {
        return BigDecimal(weight / (height * height))
            .setScale(2, RoundingMode.HALF_EVEN).toDouble()
    }

    /**
     * The weight that gives a BMI of 18.5 at this height. For 1.75 m, 18.5 × 3.0625 = 56.65625,
     * which rounds to 56.66.
     */
    private fun calculateMinWeight(height: Double): Double {
        return BigDecimal(18.5 * (height * height))
            .setScale(2, RoundingMode.HALF_EVEN).toDouble()
    }

    /**
     * Same as calculateMinWeight with BMI 24.9, so 1.75 m gives 76.26.
     */
    private fun calculateMaxWeight(height: Double): Double {
        return BigDecimal(24.9 * (height * height))
            .setScale(2, RoundingMode.HALF_EVEN).toDouble()
    }

    /**
     * Converts metres to cm, subtracts 152.4 (5 ft) and divides by 2.54 to get inches over 5 ft,
     * then returns base + inches × rate. For a 175 cm man: 22.6 / 2.54 ≈ 8.90 in, and 52 + 8.90 ×
     * 1.9 ≈ 68.91. Below 152.4 cm the inch count turns negative, so the result falls under the
     * base.
     */
    private fun calculateRobinson(height: Double, gender: String): Double {
        var baseWeight = 52.0
        var kgPerInch = 1.9
        if (gender == "F") {
            kgPerInch = 1.7
            baseWeight = 49.0
        }
        return BigDecimal(
            baseWeight + ((((height * 100) - 152.4) / 2.54) * kgPerInch)
        ).setScale(2, RoundingMode.HALF_EVEN).toDouble()
    }

    /**
     * Same inch arithmetic as calculateRobinson, but only the base changes with gender; the rate
     * stays 2.3. A 175 cm woman gets 45.5 + 8.90 × 2.3 ≈ 65.96.
     */
    private fun calculateDevine(height: Double, gender: String): Double {
        var baseWeight = 50.0
        val kgPerInch = 2.3
        if (gender == "F") {
            baseWeight = 45.5
        }
        return BigDecimal(
            baseWeight + ((((height * 100) - 152.4) / 2.54) * kgPerInch)
        ).setScale(2, RoundingMode.HALF_EVEN).toDouble()
    }

    /**
     * Same shape, with both base and rate switched for "F". A 175 cm man gets 56.2 + 8.90 × 1.41 ≈
     * 68.75.
     */
    private fun calculateMiller(height: Double, gender: String): Double {
        var baseWeight = 56.2
        var kgPerInch = 1.41
        if (gender == "F") {
            kgPerInch = 1.36
            baseWeight = 53.1
        }
        return BigDecimal(
            baseWeight + ((((height * 100) - 152.4) / 2.54) * kgPerInch)
        ).setScale(2, RoundingMode.HALF_EVEN).toDouble()
    }

    /**
     * Same shape again. A 175 cm man gets 48 + 8.90 × 2.7 ≈ 72.02.
     */
    private fun calculateHawmi(height: Double, gender: String): Double {
        var baseWeight = 48.0
        var kgPerInch = 2.7
        if (gender == "F") {
            kgPerInch = 2.2
            baseWeight = 45.5
        }
        return BigDecimal(
            baseWeight + ((((height * 100) - 152.4) / 2.54) * kgPerInch)
        ).setScale(2, RoundingMode.HALF_EVEN).toDouble()
    }

    /**
     * Works in cm with no 5 ft offset: it takes height − 100 and subtracts perc of it. For a 175
     * cm man that is 75 − 7.5 = 67.5; "F" only raises perc to 0.15.
     */
    private fun calculateBroca(height: Double, gender: String): Double {
        var perc = 0.10
        if (gender == "F") {
            perc = 0.15
        }
        return BigDecimal(
            ((height * 100) - 100) - (perc * ((height * 100) - 100))
        ).setScale(2, RoundingMode.HALF_EVEN).toDouble()
    }

    /**
     * Takes a bare View so it can serve as a click handler. genderRadio changes only when one of
     * the two gender RadioButtons becomes checked; unchecked buttons, other ids and other views
     * are ignored.
     */
    fun onRadioButtonClicked(view: View) {
        if (view is RadioButton) {
            val checked = view.isChecked

            when (view.getId()) {
                R.id.radio_male ->
                    if (checked) {
                        genderRadio = "M"
                    }
                R.id.radio_female ->
                    if (checked) {
                        genderRadio = "F"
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
            else -> super.onOptionsItemSelected(item)
        }
    }
}
