// Stand-in for the AAChartCore-Kotlin library's chart view: it draws a model plainly, as its
// background colour, its title and one horizontal bar per series, with no animation or zoom.
package com.github.aachartmodel.aainfographics.aachartcreator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

class AAChartView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    var model: AAChartModel? = null
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val barColors = intArrayOf(0xFF1565C0.toInt(), 0xFF2E7D32.toInt(), 0xFF6A1B9A.toInt(), 0xFFEF6C00.toInt())

    fun aa_drawChartWithChartModel(chartModel: AAChartModel) {
        model = chartModel
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val model = model ?: return
        model.backgroundColor?.let { canvas.drawColor(Color.parseColor(it)) }
        val line = height / (model.series.size + 2f)
        paint.textSize = line * 0.45f
        paint.color = Color.BLACK
        model.title?.let { canvas.drawText(it, line / 2, line * 0.7f, paint) }
        // Only the first value of each series is drawn, as one bar scaled against the largest
        // first value. The library's view draws every data point of a series.
        val largest = model.series.maxOfOrNull { it.data.firstOrNull() ?: 0.0 }?.takeIf { it > 0 } ?: 1.0
        model.series.forEachIndexed { i, element ->
            val value = element.data.firstOrNull() ?: 0.0
            val top = line * (i + 1.2f)
            paint.color = barColors[i % barColors.size]
            canvas.drawRect(line / 2, top, line / 2 + (width - line) * (value / largest).toFloat(), top + line * 0.8f, paint)
            paint.color = Color.WHITE
            val label = if (model.dataLabelsEnabled) "${element.name}: $value" else element.name.orEmpty()
            canvas.drawText(label, line, top + line * 0.55f, paint)
        }
    }
}
