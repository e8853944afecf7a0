// Stand-in for the SpeedView library, which no registry reachable here serves: a dial gauge from 0
// to 100 with three coloured sections and a needle, holding only what ResultActivity uses.
package com.github.anastr.speedviewlib

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class SpeedView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** A part of the dial, from start to end as fractions of the gauge's range. */
    inner class Section(start: Float, end: Float) {
        var color: Int = Color.GRAY
            set(value) { field = value; invalidate() }
        var start = start
            private set
        var end = end
            private set

        fun setStartEndOffset(start: Float, end: Float) {
            this.start = start
            this.end = end
            invalidate()
        }
    }

    private val minSpeed = 0f
    private val maxSpeed = 100f
    val sections = listOf(Section(0f, 1 / 3f), Section(1 / 3f, 2 / 3f), Section(2 / 3f, 1f))
    var speed = minSpeed
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Moves the needle to speed, held within the gauge's range. */
    fun speedTo(speed: Float) {
        this.speed = speed.coerceIn(minSpeed, maxSpeed)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val radius = min(width / 2f, height.toFloat()) * 0.9f
        val cx = width / 2f
        val cy = height * 0.95f
        val arc = RectF(cx - radius, cy - radius, cx + radius, cy + radius)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = radius / 6
        // The dial runs over the upper half circle, from 180 degrees (left) to 360 (right).
        for (section in sections) {
            paint.color = section.color
            canvas.drawArc(arc, 180 + section.start * 180, (section.end - section.start) * 180, false, paint)
        }
        val angle = Math.toRadians(180.0 + (speed - minSpeed) / (maxSpeed - minSpeed) * 180)
        paint.color = Color.DKGRAY
        paint.strokeWidth = radius / 30
        canvas.drawLine(cx, cy, cx + radius * cos(angle).toFloat(), cy + radius * sin(angle).toFloat(), paint)
    }
}
