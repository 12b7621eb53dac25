/*
 * Image helpers for album artwork. They make a blurred copy scaled to one eighth, render a
 * drawable into a bitmap with separately rounded corners, crop the centre to a target aspect ratio
 * with a slight extra zoom, and darken a bitmap with a coloured mask. recycleBitmap skips any
 * bitmap matching the default cover. The functions keep no state and do not call each other,
 * except that createRoundedBitmap uses composeRoundedRectPath. Only recycleBitmap recycles a
 * caller's bitmap; every other function returns a newly created one.
 */
package com.hihonor.hnmusicplayer.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import androidx.annotation.ColorInt
import androidx.annotation.FloatRange

object BitmapUtils {
    private val TAG = BitmapUtils::class.java.simpleName

    /**
     * blur bitmap
     * @param context Context
     * @param bitmap bitmap
     * @return Bitmap
     */
    @JvmStatic
    fun blurBitmap(context: Context, bitmap: Bitmap): Bitmap {
        // 将缩小后的图片做为预渲染图片。
        val outBitmap: Bitmap = Bitmap.createScaledBitmap(
                bitmap,
                Math.round(bitmap.width * 0.125f),
                Math.round(bitmap.height * 0.125f),
                false)
        // The input is scaled to 1/8 of its width and height before blurring, so the maximum
        // radius of 25 covers a wider area once the result is shown at full size. For example,
        // 800x600 becomes 100x75. Width and height must each be at least 4, because 3 * 0.125
        // rounds to 0 and createScaledBitmap rejects a zero size.
        val rs = RenderScript.create(context)
        // U8_4 matches four 8-bit channels per pixel, which is the layout of ARGB_8888 bitmaps.
        val blur = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        val allIn: Allocation = Allocation.createFromBitmap(rs, outBitmap)
        val allOut: Allocation = Allocation.createTyped(rs, allIn.type)
        // 设置渲染的模糊程度, 25f是最大模糊度
        blur.setRadius(25f)

        blur.setInput(allIn)
        // 将输出复制到bitmap中
        blur.forEach(allOut)
        // The blurred pixels are written back into the small scaled bitmap in place; the caller's
        // bitmap is never modified.
        allOut.copyTo(outBitmap)

        // The result is copied into a mutable ARGB_8888 bitmap before the scaled bitmap is
        // recycled and the RenderScript context destroyed, so nothing returned depends on released
        // resources.
        val blurBitmap: Bitmap? = outBitmap.copy(Bitmap.Config.ARGB_8888, true)
        // recycle
        outBitmap.recycle()
        rs.destroy()
        return blurBitmap!!
    }

    /**
     * Builds a clockwise outline that starts just right of the top-left corner. Each corner is a
     * quadratic curve whose control point is the rectangle's corner, and its endpoints sit one
     * radius away along each edge. A radius of 0 gives a square corner. Radii are not clamped, so
     * the two radii on one side should not add up to more than that side's length.
     */
    @JvmStatic
    private fun composeRoundedRectPath(rect: RectF, topLeft: Float,
                                        topRight: Float, bottomRight: Float, bottomLeft: Float): Path {
        val path = Path()
        path.moveTo(rect.left + topLeft, rect.top)

        path.lineTo(rect.right - topRight, rect.top)
        path.quadTo(rect.right, rect.top, rect.right, rect.top + topRight)

        path.lineTo(rect.right, rect.bottom - bottomRight)
        path.quadTo(rect.right, rect.bottom, rect.right - bottomRight, rect.bottom)

        path.lineTo(rect.left + bottomLeft, rect.bottom)
        path.quadTo(rect.left, rect.bottom, rect.left, rect.bottom - bottomLeft)
        path.lineTo(rect.left, rect.top + topLeft)
        path.quadTo(rect.left, rect.top, rect.left + topLeft, rect.top)
        path.close()
        return path
    }

    /**
     * drawable to roundRectBitmap
     *
     * @param drawable image
     * @param width width
     * @param height height
     * @param topLeftRadius 左上角半径
     * @param topRightRadius 右上角半径
     * @param bottomRightRadius 右下角半径
     * @param bottomLeftRadius 左下角半径
     * @return null when drawable is null
     */
    @JvmStatic
    fun createRoundedBitmap(drawable: Drawable?, width: Int, height: Int, topLeftRadius: Float,
                            topRightRadius: Float, bottomRightRadius: Float, bottomLeftRadius: Float): Bitmap? {
        if (drawable == null) return null
        // The drawable is first rendered, stretched to width x height, into an offscreen bitmap;
        // width and height must be positive for createBitmap.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // setBounds changes the caller's drawable, which keeps these bounds after the call.
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)

        val output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas1 = Canvas(output)
        val paint = Paint()
        // The offscreen bitmap becomes the paint's shader, so filling the rounded path copies its
        // pixels only inside the outline and leaves the corners of the output transparent.
        paint.shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        paint.isAntiAlias = true
        canvas1.drawPath(composeRoundedRectPath(RectF(0f, 0f, width.toFloat(), height.toFloat()),
                topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius), paint)

        return output
    }

    /**
     * crop bitmap
     *
     * @param bitmap bitmap
     * @param targetWidth width
     * @param targetHeight height
     * @return Bitmap
     */
    @JvmStatic
    fun cropBitmap(bitmap: Bitmap, targetWidth: Int, targetHeight: Int): Bitmap {
        // Only the aspect ratio of the target is used; the returned bitmap is not scaled to
        // targetWidth x targetHeight.
        val targetWidthHeightRatio = targetWidth.toFloat() / targetHeight
        var cropX: Int
        var cropY: Int
        // Keeps the full height when the source is wider than the target ratio, and otherwise the
        // full width. Example: a 1000x500 source with a 300x300 target has ratio 2 > 1, which
        // gives cropX = cropY = 500. After division by 1.1 both become 454. The crop starts at
        // ((1000-454)/2, (500-454)/2) = (273, 23).
        if (bitmap.width.toFloat() / bitmap.height > targetWidthHeightRatio) {
            cropY = bitmap.height
            cropX = (cropY * targetWidthHeightRatio).toInt()
        } else {
            cropX = bitmap.width
            cropY = (cropX / targetWidthHeightRatio).toInt()
        }
        // Dividing by 1.1 shrinks the crop to about 91% per side, zooming slightly into the
        // centre.
        val bigAlbumRatio = 1.1f
        cropX = (cropX / bigAlbumRatio).toInt()
        cropY = (cropY / bigAlbumRatio).toInt()
        return Bitmap.createBitmap(bitmap, (bitmap.width - cropX) / 2,
                (bitmap.height - cropY) / 2, cropX, cropY, null, false)
    }

    /**
     * 给bitmap添加蒙版
     *
     * @param bitmap
     * @param maskColor 蒙板颜色
     * @param alpha 蒙板透明度(0,1)
     * @return 加蒙板后的bitmap
     */
    @JvmStatic
    fun maskBitmap(
            bitmap: Bitmap,
            @ColorInt maskColor: Int,
            @FloatRange(from = 0.0, to = 1.0) alpha: Float
    ): Bitmap {
        // The mask layer is a uniform fill the size of the source, using maskColor with its own
        // alpha replaced by the given alpha.
        val bitmapMask = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmapMask)

        val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        val maskColorArgb = ColorUtils.withAlpha(maskColor, alpha)
        maskPaint.color = maskColorArgb
        // 覆盖蒙板层
        canvas.drawRect(RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat()), maskPaint)

        // reset clears the colour and anti-alias flag set for the mask fill. Filtering is off
        // because the layer is drawn unscaled at (0, 0).
        maskPaint.reset()
        maskPaint.isFilterBitmap = false
        // With DARKEN, drawing the mask over the copied source moves each channel toward the
        // darker of the two values, weighted by the mask alpha.
        maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DARKEN)
        val result = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvasResult = Canvas(result)
        canvasResult.drawBitmap(bitmap, 0f, 0f, null)
        // 在这里对原图叠加蒙板层
        canvasResult.drawBitmap(bitmapMask, 0f, 0f, maskPaint)
        // 回收蒙板层
        bitmapMask.recycle()
        return result
    }

    /**
     * 回收bitmap
     *
     * 注意，默认不能回收的默认封面的bitmap，所以这里添加了对默认封面bitmap的判断。
     *
     * @param bitmap 需要回收的bitmap
     */
    @JvmStatic
    fun recycleBitmap(bitmap: Bitmap?) {
        // bitmap为空，直接返回
        if (bitmap == null) {
            return
        }
        // bitmap已经被回收，直接返回
        if (bitmap.isRecycled) {
            return
        }
        // bitmap为默认封面的bitmap，则不能回收，直接返回。
        val defaultAlbum = MusicUtils.getDefaultAlbumCover()
        // sameAs compares size, config and pixel data, so any bitmap with the default cover's
        // pixels is also left alone, not only that exact instance.
        if (bitmap.sameAs(defaultAlbum)) {
            return
        }
        bitmap.recycle()
    }
}
