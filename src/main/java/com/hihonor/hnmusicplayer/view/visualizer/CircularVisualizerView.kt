/*
 * Draws the samples as a closed ring around the view centre, or a plain circle of radius 390 px
 * when there are fewer than two samples.
 */
package com.hihonor.hnmusicplayer.view.visualizer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import kotlin.math.cos
import kotlin.math.sin

class CircularVisualizerView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : AbsVisualizerView(context, attrs, defStyleAttr, defStyleRes) {

    private val TAG = "CircularVisualizerView"

    override fun onDrawChild(canvas: Canvas) {
        paint.run {
            strokeWidth = 1f
            style = Paint.Style.STROKE
        }
        if (raw.size == 0 || raw.size == 1) {
            canvas.drawCircle(centerX, centerY, 390F, paint)
        } else {
            //清除画布
            canvas.drawColor(Color.TRANSPARENT)

            var lastX = centerX
            var lastY = centerY
            // Samples are spread at equal angles over 360 degrees. A sample of 64 pushes its point
            // out to about 405 px, and −128 pulls it in to about 360 px.
            for (i in raw.indices) {
                val value = raw[i].toFloat() //byte 数据的大小的取值范围是 -128-127
                val section = 360F / raw.size
                val angle = i * section //当前的角度
                val radius = 390F + value / 127 * 30F //半径在 360-420 之间
                val pair = radiusToXY(centerX, centerY, radius, angle) //获取点的位置
                val x = pair.first
                val y = pair.second
                if (i == 0) { //起始的点
                    path.moveTo(x, y)
                    lastX = x
                    lastY = y
                } else {
                    path.lineTo(x, y)
                }
            }
            //首尾连接成一个闭环
            path.lineTo(lastX, lastY)

            canvas.drawPath(path, paint)
            // path is a shared field, so it must be reset here or the next frame would add to this
            // one.
            path.reset()
        }
    }

    fun radiusToXY(
        centerX: Float,
        centerY: Float,
        radius: Float,
        angle: Float
    ): Pair<Float, Float> {
        // Angle 0 lands straight below the centre, because screen y grows downward, and 90 lands
        // to the right of it.
        val x = centerX + radius * sin(Math.toRadians(angle.toDouble()))
        val y = centerY + radius * cos(Math.toRadians(angle.toDouble()))
        return Pair(x.toFloat(), y.toFloat())
    }
}
