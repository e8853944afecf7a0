// Stand-in for the AAChartCore-Kotlin library, which no registry reachable here serves: the chart
// model keeps what its builder calls are given, for AAChartView to draw.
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
    var chartType: AAChartType? = null
        private set
    var title: String? = null
        private set
    var subtitle: String? = null
        private set
    var backgroundColor: String? = null
        private set
    var dataLabelsEnabled = false
        private set
    var series: Array<AASeriesElement> = arrayOf()
        private set
    var animationType: AAChartAnimationType? = null
        private set
    var animationDuration = 0
        private set
    var zoomType: AAChartZoomType? = null
        private set

    fun chartType(prop: AAChartType) = apply { chartType = prop }
    fun title(prop: String) = apply { title = prop }
    fun subtitle(prop: String) = apply { subtitle = prop }
    fun backgroundColor(prop: String) = apply { backgroundColor = prop }
    fun dataLabelsEnabled(prop: Boolean) = apply { dataLabelsEnabled = prop }
    fun series(prop: Array<AASeriesElement>) = apply { series = prop }
    fun animationType(prop: AAChartAnimationType) = apply { animationType = prop }
    fun animationDuration(prop: Int) = apply { animationDuration = prop }
    fun zoomType(prop: AAChartZoomType) = apply { zoomType = prop }
}
