/*
 * LinePlotView draws a smoothed line chart of a list of data points, with a gradient-filled area
 * under the curve and an optional vertical indicator line at a chosen x data value. The setters
 * for data and indicator position, and each layout pass, run refreshPlot. It builds a cubic path
 * from the points PlotMetrics produces, samples that path into plotPoints, places the indicator,
 * and then builds the fill area, cutting out the part past the indicator. onDraw paints the fill,
 * then the line, then the indicator. The padding getters are overridden to reserve room for the
 * indicator stroke and drawable, and PlotMetrics reads the size and padding through function
 * references.
 */
package com.valviren.features.dashboard.components.usefullegacy.lineplot

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.Region
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.valviren.mpp.domain.dashboard.uimodels.DataPoint
import plotdata.maxXValue
import plotindicator.LinePlotIndicator
import plotmetrics.PlotMetrics
import lineplot.LinePlotPaint
import lineplot.LinePoint
import resources.R

internal class LinePlotView : FrameLayout {

    // Styled attributes
    private var plotIndicatorColor: Int? = null
    private var indicatorDrawable: Drawable? = null
    private var indicatorDrawableWidth: Int = 0
    /**
     * Scales the Catmull-Rom style control-point offsets in refreshPlot; 0 gives straight segments
     * between points.
     */
    private var linePathSmoothFactor: Float = .2f

    /**
     * Null means no fill is drawn and the fill paint has no shader.
     */
    private var gradientPath: Path? = null
    private var plotPath: Path = Path()
    /**
     * Holds positions sampled along the drawn curve by measurePoints, not the data points
     * themselves.
     */
    private var plotPoints: List<LinePoint>? = null
    /**
     * Function references rather than values are passed, so each lookup reads the view's current
     * width, height and overridden padding instead of the zero size the view has during
     * construction.
     */
    private val plotMetrics = PlotMetrics(
        ::getPlotUsableWidth, ::getPlotUsableHeight, ::getPaddingLeft, ::getPaddingBottom, ::getHeight
    )

    private var indicator: LinePlotIndicator? = null
    /**
     * Indicator position in data units along x; it is converted to pixels in refreshPlot.
     */
    private var indicatorXDataValue: Float? = null

    /**
     * Kept sorted by xValue and always containing the origin once set through setDataSet.
     */
    private var dataSet: List<DataPoint> = emptyList()

    private val paints = LinePlotPaint()

    private fun getPlotUsableWidth(): Int = width - paddingLeft - paddingRight

    /**
     * The plot uses only half of the padded height; for example, height 400 with padding top 10
     * and bottom 30 gives (400 - 40) / 2 = 180.
     */
    private fun getPlotUsableHeight(): Int = (height - paddingTop - paddingBottom) / 2

    companion object {
        private const val DefaultLineThickness = 6f
    }

    constructor(context: Context) : this(context, null)

    @SuppressLint("CustomViewStyleable")
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    @SuppressLint("CustomViewStyleable")
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr, 0) {
        // The typed array must be recycled exactly once: the first try recycles it only when
        // reading fails, and the finally block below recycles it on the normal path after the last
        // read.
        val lineArray = context.theme.obtainStyledAttributes(attrs, R.styleable.LinePlotView, 0, 0)
        paints.lineFill.apply {
            try {
                color =
                    lineArray.getColor(R.styleable.LinePlotView_lineColor, Color.WHITE)
                strokeWidth = lineArray.getDimension(
                    R.styleable.LinePlotView_lineThickness,
                    DefaultLineThickness
                )
            } catch (e: Throwable) {
                lineArray.recycle()
                throw e
            }
        }

        paints.indicatorFill.apply {
            try {
                color =
                    lineArray.getColor(R.styleable.LinePlotView_plotIndicatorColor, Color.WHITE)
                strokeWidth = lineArray.getDimension(
                    R.styleable.LinePlotView_indicatorThickness,
                    DefaultLineThickness
                )
                // Gradient colours and stops are only stored on the paint here; setGradientPath
                // later turns them into a LinearGradient once the fill shape is known.
                paints.gradientFill.apply {
                    val colorTop =
                        lineArray.getColor(
                            R.styleable.LinePlotView_plotGradientColorTop,
                            Color.TRANSPARENT
                        )
                    val colorBottom =
                        lineArray.getColor(
                            R.styleable.LinePlotView_plotGradientColorBottom,
                            Color.TRANSPARENT
                        )
                    this.colors = intArrayOf(colorTop, colorBottom)
                    this.positions = floatArrayOf(0f, 1f)
                }
            } finally {
                lineArray.recycle()
            }
        }

        // Only a background missing from XML or style is replaced with transparent, so a
        // caller-supplied background is kept.
        if (background == null) {
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        }

        plotPoints = emptyList()
        // Falls back to 24dp in pixels when no drawable is present, for example 72 px at density
        // 3.
        indicatorDrawableWidth = indicatorDrawable?.intrinsicWidth
            ?: TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                24F,
                resources.displayMetrics
            ).toInt()
    }

    fun refreshPlot() {
        val path = if (dataSet.isNotEmpty()) {
            with(Path()) {
                val points = plotMetrics.makeNormalizedPoints(dataSet)
                val smooth = linePathSmoothFactor

                moveTo(points.first().positionX, points.first().positionY)
                // For the segment p0 to p1, the first control point is p0 plus smooth times (p1
                // minus the previous point), and the second is p1 minus smooth times (the point
                // after p1 minus p0). Indices are clamped, so endpoints stand in for missing
                // neighbours. With x values 0, 100, 200 and smooth 0.2, the first segment gets
                // control x values 0 + 20 = 20 and 100 - 40 = 60.
                points.forEachIndexed { i, p0 ->
                    if (i == points.lastIndex) return@forEachIndexed
                    val p1 = points[i + 1]
                    val dx = (p1.positionX -
                        points[(i - 1).coerceIn(points.indices)].positionX) * smooth
                    val dy = (p1.positionY -
                        points[(i - 1).coerceIn(points.indices)].positionY) * smooth
                    val x = (points[(i + 2).coerceIn(points.indices)].positionX -
                        p0.positionX) * smooth
                    val y = (points[(i + 2).coerceIn(points.indices)].positionY -
                        p0.positionY) * smooth

                    cubicTo(
                        p0.positionX + dx,
                        p0.positionY + dy,
                        p1.positionX - x,
                        p1.positionY - y,
                        p1.positionX,
                        p1.positionY
                    )
                }
                this
            }
        } else {
            Path()
        }
        // Must run before the indicator and gradient steps, because they read the plotPoints that
        // setPlotPath samples from the new path.
        setPlotPath(path)

        val xDataValue = indicatorXDataValue
        val indicatorX = if (dataSet.isNotEmpty() && xDataValue != null) {
            // Maps the data value linearly onto the usable width. With left padding 40, usable
            // width 600, max x 12 and value 3, the result is 40 + 600 / 12 * 3 = 190.
            plotMetrics.paddingLeft() + plotMetrics.usableWidth() / dataSet.maxXValue()!! * xDataValue
        } else {
            null
        }

        val points = plotPoints
        if (indicatorX == null) {
            indicator = null
        } else if (!points.isNullOrEmpty()) {
            indicator = LinePlotIndicator({ getPlotUsableWidth() }, { getPlotUsableHeight() }, indicatorDrawable)
            // Y grows downward, so the line starts at the bottom edge of the padded area, and the
            // smallest sampled y is the highest point of the curve.
            val startPoint = LinePoint(indicatorX, (height - paddingBottom).toFloat())
            // The indicator line ends 40px above the highest point of the plot
            val endPoint = LinePoint(indicatorX, points.minByOrNull { it.positionY }!!.positionY - 40f)
            indicator?.apply {
                startValue = startPoint
                endValue = endPoint
                makePath()
            }
        }

        val currentIndicator = indicator
        var gradient: Path? = null
        if (!points.isNullOrEmpty()) {
            // The fill starts as a copy of the curve, closed with a straight line back to its
            // first point.
            gradient = Path(plotPath)
            gradient.lineTo(points.first().positionX, points.first().positionY)
            if (currentIndicator != null) {
                // Cut the area past the indicator line out of the gradient
                val indicatorArea = Path(currentIndicator.path)
                indicatorArea.lineTo(width.toFloat(), currentIndicator.endValue!!.positionY)
                indicatorArea.lineTo(points.last().positionX, points.last().positionY)
                indicatorArea.lineTo(points.first().positionX, points.first().positionY)
                val bounds = Region()
                bounds.set(left, top, right, bottom)
                val plotRegion = Region()
                plotRegion.setPath(gradient, bounds)
                val indicatorRegion = Region()
                indicatorRegion.setPath(indicatorArea, bounds)
                plotRegion.op(indicatorRegion, Region.Op.DIFFERENCE)
                // The boundary path of the remaining region replaces the fill shape. It is shifted
                // down by half the line stroke, which is 3 px with the default 6 px thickness.
                gradient = plotRegion.boundaryPath
                gradient.offset(0f, paints.lineFill.strokeWidth / 2)
            }
        }
        setGradientPath(gradient)
        invalidate()
    }

    /**
     * Samples the path at about 100 even distances along its length, with a step of at least 1. A
     * length of 850 gives step 8 and 107 samples, a length of 50 gives step 1 and 51 samples, and
     * an empty path gives one sample at distance 0.
     */
    private fun Path.measurePoints(): List<LinePoint> = mutableListOf<LinePoint>().also { list ->
        val coordinates = FloatArray(2)
        val pathMetrics = PathMeasure(this@measurePoints, false)
        val step = (pathMetrics.length / 100).toInt()
        for (i in 0..pathMetrics.length.toInt() step if (step < 1) 1 else step) {
            pathMetrics.getPosTan(i.toFloat(), coordinates, null)
            list += LinePoint(coordinates[0], coordinates[1])
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Drawing order puts the fill underneath, then the line, then the indicator on top.
        gradientPath?.let { canvas.drawPath(it, paints.gradientFill) }
        if (dataSet.isNotEmpty()) canvas.drawPath(plotPath, paints.lineFill)
        indicator?.draw(canvas, paints.indicatorFill)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Pixel positions depend on the view size, so every layout pass rebuilds the paths.
        refreshPlot()
    }

    private fun setGradientPath(path: Path?) {
        this@LinePlotView.gradientPath = path
        // Builds a vertical gradient, because both ends share the x of the highest sample. It runs
        // from the highest to the lowest sampled y, and CLAMP holds the end colours beyond that
        // span. A null path clears the shader.
        paints.gradientFill.shader = path?.let { path.measurePoints() }?.let { points ->
            LinearGradient(
                points.minByOrNull { it.positionY }!!.positionX,
                points.minByOrNull { it.positionY }!!.positionY,
                points.minByOrNull { it.positionY }!!.positionX,
                points.maxByOrNull { it.positionY }!!.positionY,
                paints.gradientFill.colors,
                paints.gradientFill.positions,
                Shader.TileMode.CLAMP
            )
        }
    }

    private fun setPlotPath(path: Path) {
        this@LinePlotView.plotPath = path
        plotPoints = path.measurePoints()
    }

    /**
     * From given set of points graph line is plotted using Catmull-Rom Spline Algorithm.
     * Plotted graph is cubic spline data with some smoothening factor.
     *
     *
     * ### Set line path smooth factor
     * ```kotlin
     * linePlotView.setLinePathSmoothFactor(linePathSmoothFactor: Float)
     * ```
     *
     *
     * *[linePathSmoothFactor] is not a mandatory property to be set*
     */
    fun setLinePathSmoothFactor(linePathSmoothFactor: Float) {
        // Only stored; the new factor takes effect at the next refreshPlot.
        this@LinePlotView.linePathSmoothFactor = linePathSmoothFactor
    }

    /**
     * Value of [linePathSmoothFactor].
     */
    fun getLinePathSmoothFactor(): Float {
        return this@LinePlotView.linePathSmoothFactor
    }

    /**
     * To draw cubic data Path, list of Point on X-axis vs Y-axis is to be used. [dataPoints]
     * contains list of points which are to be plotted on graph (along with origin) from bottom to
     * top layout.
     *
     *
     * ### Set given point to be plotted on graph
     * ```kotlin
     * object {
     *      private val dataPoints = listOf(
     *          DataPoint(xValue: Float, yValue: Float),
     *          DataPoint(...)
     *      )
     * }
     *
     * linePlotView.setDataSet(dataPoints)
     * ```
     */
    fun setDataSet(newDataSet: List<DataPoint>?) {
        // Adds the origin unless an equal point is already present, then sorts by x. For example,
        // [(2,5), (1,3)] becomes [(0,0), (1,3), (2,5)], and null becomes an empty list.
        this@LinePlotView.dataSet = newDataSet?.let { dataSet ->
            val point = DataPoint(0f, 0f)
            if (point !in dataSet) dataSet + point else dataSet
        }?.sortedBy { it.xValue } ?: emptyList()
        refreshPlot()
    }

    /**
     * Color of plotting indicator [plotIndicatorColor].
     *
     *
     * *[plotIndicatorColor] is not a mandatory property to be set*
     */
    fun setPlotIndicatorColor(plotIndicatorColor: Int?) {
        this@LinePlotView.plotIndicatorColor = plotIndicatorColor
        // A null colour becomes 0, which is fully transparent in ARGB.
        paints.indicatorFill.color = plotIndicatorColor ?: 0
        // Only an existing drawable is replaced, with a filled oval in the new indicator colour;
        // when none is set, the drawable stays null.
        indicatorDrawable?.let {
            this@LinePlotView.indicatorDrawable = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(paints.indicatorFill.color)
                cornerRadii = floatArrayOf(
                    0f,
                    0f,
                    0f,
                    0f,
                    0f,
                    0f,
                    0f,
                    0f
                )
            }
        }
        // Only redraws, because the indicator paint colour is read at draw time and no geometry
        // changes.
        invalidate()
    }

    fun setIndicatorXDataValue(indicatorXDataValue: Float?) {
        this@LinePlotView.indicatorXDataValue = indicatorXDataValue
        refreshPlot()
    }

    fun getIndicatorXDataValue(): Float? {
        return indicatorXDataValue
    }

    /**
     * Value of [plotIndicatorColor].
     */
    fun getPlotIndicatorColor(): Int? {
        return this@LinePlotView.plotIndicatorColor
    }

    /**
     * Value of [indicatorDrawable].
     */
    fun getIndicatorDrawable(): Drawable? {
        return this@LinePlotView.indicatorDrawable
    }

    /**
     * [indicatorDrawable] to be used to indicate plotting point on graph
     *
     *
     * ### Set plotting indicator drawable resource
     * ```kotlin
     * linePlotView.setIndicatorDrawable(indicatorDrawable: Drawable)
     * ```
     *
     *
     * *[indicatorDrawable] is not a mandatory property to be set*
     */
    fun setIndicatorDrawable(indicatorDrawable: Drawable?) {
        // Only stored; neither indicatorDrawableWidth nor the indicator is updated until the next
        // refreshPlot.
        this@LinePlotView.indicatorDrawable = indicatorDrawable
    }

    /**
     * Value of [indicatorDrawableWidth].
     */
    fun getIndicatorDrawableWidth(): Int {
        return this@LinePlotView.indicatorDrawableWidth
    }

    /**
     * Width of [indicatorDrawable] as drawn in [indicator].
     *
     *
     * ### Set custom width of [indicatorDrawable]
     * ```kotlin
     * linePlotView.setIndicatorDrawableWidth(indicatorDrawableWidth: Int)
     * ```
     *
     *
     * *[indicatorDrawableWidth] is not a mandatory property to be set*
     */
    fun setIndicatorDrawableWidth(indicatorDrawableWidth: Int) {
        // Changes the horizontal padding getters, and so the usable width, from the next layout or
        // refresh.
        this@LinePlotView.indicatorDrawableWidth = indicatorDrawableWidth
    }

    override fun getPaddingLeft(): Int {
        // Each horizontal side reserves the indicator stroke plus half the drawable width. For
        // example, padding 16, stroke 6 and drawable width 72 give 16 + 6 + 36 = 58.
        return super.getPaddingLeft() + (paints.indicatorFill.strokeWidth.toInt()) + (indicatorDrawableWidth / 2)
    }

    override fun getPaddingStart(): Int {
        return super.getPaddingStart() + (paints.indicatorFill.strokeWidth.toInt()) + (indicatorDrawableWidth / 2)
    }

    override fun getPaddingTop(): Int {
        return super.getPaddingTop() + (paints.indicatorFill.strokeWidth.toInt())
    }

    override fun getPaddingRight(): Int {
        return super.getPaddingRight() + (paints.indicatorFill.strokeWidth.toInt()) + (indicatorDrawableWidth / 2)
    }

    override fun getPaddingEnd(): Int {
        return super.getPaddingEnd() + (paints.indicatorFill.strokeWidth.toInt()) + (indicatorDrawableWidth / 2)
    }

    override fun getPaddingBottom(): Int {
        // The bottom reserves three times the indicator stroke, for example 18 px for a 6 px
        // stroke.
        return super.getPaddingBottom() + (paints.indicatorFill.strokeWidth.toInt()) * 3
    }
}
