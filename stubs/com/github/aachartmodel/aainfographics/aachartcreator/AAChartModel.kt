// Stand-in for the AAChartCore-Kotlin library, which no registry reachable here serves: the chart
// model keeps what AAChartView draws; the other builder calls only hand the model on.
package com.github.aachartmodel.aainfographics.aachartcreator

enum class AAChartType { Bar }

enum class AAChartAnimationType { BouncePast }

enum class AAChartZoomType { XY }

class AASeriesElement {
    var name: String? = null
        private set
    var data: Array<Double> = arrayOf()
        private set

    fun name(prop: String) = apply { name = prop }
    fun data(prop: Array<Double>) = apply { data = prop }
}

class AAChartModel {
    var title: String? = null
        private set
    var backgroundColor: String? = null
        private set
    var dataLabelsEnabled = false
        private set
    var series: Array<AASeriesElement> = arrayOf()
        private set

    fun chartType(prop: AAChartType) = this
    fun title(prop: String) = apply { title = prop }
    fun subtitle(prop: String) = this
    fun backgroundColor(prop: String) = apply { backgroundColor = prop }
    fun dataLabelsEnabled(prop: Boolean) = apply { dataLabelsEnabled = prop }
    fun series(prop: Array<AASeriesElement>) = apply { series = prop }
    fun animationType(prop: AAChartAnimationType) = this
    fun animationDuration(prop: Int) = this
    fun zoomType(prop: AAChartZoomType) = this
}
