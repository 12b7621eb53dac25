/*
 * Turns each captured byte frame into a denser list of samples that subclasses draw in
 * onDrawChild. onDataReady first thins the frame to its rising points. It then refills the list to
 * about the frame length with S-curve interpolation between neighbours, wrapping from the last
 * point to the first, and invalidates the view. raw, paint and path are shared with subclasses,
 * onLayout keeps centerX and centerY at the middle, and onMeasure forces a square.
 */
package com.hihonor.hnmusicplayer.view.visualizer

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import com.hihonor.hnmusicplayer.utils.VisualizerUtils
import kotlin.math.abs
import kotlin.math.exp

abstract class AbsVisualizerView(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    defStyleRes: Int
) : View(context, attrs, defStyleAttr, defStyleRes), VisualizerUtils.VisualizerCallback {

    /**
     * Holds the samples the subclass draws. Each visible onDataReady call replaces them.
     */
    var raw: MutableList<Byte> = mutableListOf()
    var paintColor: Int = Color.BLACK
    var paint = Paint()
    val path = Path()
    var one = true

    var centerX = 0F
    var centerY = 0F


    init {
        paint.run {
            color = paintColor
            strokeWidth = 5f
            strokeCap = Paint.Cap.ROUND
            isAntiAlias = true
            maskFilter = BlurMaskFilter(5f, BlurMaskFilter.Blur.SOLID)
        }
    }

    override fun onDataReady(data: ByteArray?) {
        // Frames that arrive while the view is hidden are dropped, so raw keeps the last frame it
        // drew.
        if (visibility != VISIBLE) return
        raw.clear()
        // The first byte is always kept. A later byte is kept only if it exceeds the byte just
        // before it in data by more than 5. For example, 0, 4, 12, 10 keeps 0 and 12.
        for (i in data!!.indices) {
            if (i == 0) raw.add(data[i].toByte())
            else if (data[i] - data[i - 1] > 5) raw.add(data[i].toByte())
        }

        // The refill runs only when some bytes were dropped and at least two remain. Otherwise raw
        // stays as filtered.
        if (raw.size < data.size && raw.size > 1) {
            val tempList = mutableListOf<Byte>().also { it.addAll(raw) }
            val needAddSize = data.size - raw.size
            // For example, 10 kept of 128: need 118, avg 11, remainder 8. Indices 2..9 then get 12
            // points and the rest get 11. Segments with equal endpoints get none.
            val avgAddSize = needAddSize / raw.size
            val remainder = needAddSize % raw.size
            raw.clear()
            for (i in tempList.indices) {
                val addSize = if (i >= tempList.size - remainder) {
                    avgAddSize + 1
                } else {
                    avgAddSize
                }
                raw.add(tempList[i].toByte())

                if (i < tempList.size - 1) {
                    raw.addAll(typeSInterpolation(tempList[i], tempList[i + 1], addSize))
                } else {
                    // The last segment interpolates back to the first kept point, which closes the
                    // loop for circular drawing.
                    raw.addAll(typeSInterpolation(tempList[i], tempList[0], addSize))
                }
            }
        }

        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let {
            onDrawChild(it)
        }
    }

    abstract fun onDrawChild(canvas: Canvas)

    /**
     * S 型曲线插值，α = 0.04
     * [from][to]分别表示需要插值 from【左边】 to 【右边】 两个数字
     * 插值后的取值范围应该在from 到 to 之间
     */
    @SuppressLint("Range")
    fun typeSInterpolation(from: Byte, to: Byte, size: Int): MutableList<Byte> {
        // Each point is result = minus / (1 + 127·e^(−10.2·index/size)), a logistic curve from
        // about minus/128 up to nearly minus. From 0 to 64 with size 10, indices 1, 5 and 10 give
        // 1, 36 and 63 after truncation. Equal endpoints give an empty list.
        val list = mutableListOf<Byte>()
        val minus = abs(from.toFloat() - to)
        if (minus == 0F) return list
        val alpha = -0.04F
        val base = 127
        for (index in 1..size) {
            val result =
                minus / (1 + exp(index.toFloat() / size * 255 * alpha).toFloat() * base)
            val realResult = if (from > to) {
                from - result
            } else {
                from + result
            }
            list.add(realResult.toInt().toByte())
        }
        return list
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        centerX = width.toFloat() / 2
        centerY = height.toFloat() / 2
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //获取宽-测量规则的模式和大小
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        //获取高-测量规则的模式和大小
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        //非精确模式时使用默认大小
        if (widthMode != MeasureSpec.EXACTLY) {
            // Any spec that is not EXACTLY falls back to 500 px, and then the smaller side wins.
            // For example, an exact 800 by 600 becomes 600 by 600.
            widthSize = 500
        }
        if (heightMode != MeasureSpec.EXACTLY) {
            heightSize = 500
        }
        if (widthSize != heightSize) {
            val min: Int = widthSize.coerceAtMost(heightSize)
            widthSize = min
            heightSize = min
        }
        setMeasuredDimension(widthSize, heightSize)
    }

    companion object
}
