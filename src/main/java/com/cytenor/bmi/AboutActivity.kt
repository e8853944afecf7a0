/*
 * Shows a fixed about screen built with the AboutPage library: a text explaining the ideal-weight
 * and BMI formulas, a logo, a group of contact links and a group crediting the gauge, chart and
 * about-page libraries. The built view is installed as the whole content. It reads no intent
 * extras and keeps no state. MainActivity and ResultActivity both open it from their options menu.
 */
package com.cytenor.bmi

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import mehdi.sakout.aboutpage.AboutPage

class AboutActivity : AppCompatActivity() {

    /**
     * The page is rebuilt from scratch on every creation, since nothing is stored in or read from
     * savedInstanceState.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The description text spells out the formulas MainActivity computes, so change it
        // whenever a coefficient or percentage there changes. isRTL(false) fixes a left-to-right
        // layout, and the constructor's false keeps the light palette.
        val aboutPage = AboutPage(this, false)
            .isRTL(false)
            .setDescription("Health App is designed to calculate your Ideal Weight. BMI corresponds to “body mass index” which is a value derived from your height and your weight. With a  Health app, you can not only find out whether you are anorexic, in good shape, overweight or obese but also your Ideal weight. \n \nIdeal Weight Calculation Scientific Formula \n Broca Formula\nMale: Ideal Body Weight (kg) = [Height (cm) - 100] - ([Height (cm) - 100] x 10%)\nFemale: Ideal Body Weight (kg) = [Height (cm) - 100] + ([Height (cm) - 100] x 15%)\n\nDevine formula\nMale: Ideal Body Weight (kg) = 50 kg + 2.3 kg per inch over 5 feet.\nFemale: Ideal Body Weight (kg) = 45.5 kg + 2.3 kg per inch over 5 feet.\n\nRobinson Formula\nMale: Ideal Body Weight (kg) = 52 kg + 1.9 kg per inch over 5 feet.\nFemale: Ideal Body Weight (kg) = 49 kg + 1.7 kg per inch over 5 feet.\n\nMiller formula\nMale: Ideal Body Weight (kg) = 56.2 kg + 1.41 kg per inch over 5 feet.\nFemale: Ideal Body Weight (kg) = 53.1 kg + 1.36 kg per inch over 5 feet.\n\nHamwi formula\nMale: Ideal Body Weight (kg) = 48 kg + 2.7 kg for each inch over 5 feet\nFemale: Ideal Body Weight (kg) = 45.5 kg + 2.2 kg for each inch over 5 feet.\n\nBMI Range formula\nBMI = mass (kg) / height^2 (meter)")
            .setImage(R.drawable.ic_main_small_logo)
            .addGroup("Connect with us")
            .addEmail("bmidev@mail.example")
            .addFacebook("bmidev")
            .addPlayStore("com.example.healthapp.")
            .addGitHub("bmidev","BmiDev")
            .addInstagram("bmidev")
            .addGroup("Open Source Libraries")
            .addGitHub("medyo/android-about-page","Medyo")
            .addGitHub("anastr/SpeedView/","SpeedView")
            .addGitHub("/AAChartModel/AAChartCore-Kotlin","AAChart")
            .create()

        // create() turns the builder chain into a single view, and that view replaces the window
        // content. No XML layout is used for this screen, so any change to its content belongs in
        // the builder calls above.
        setContentView(aboutPage)
    }
}
