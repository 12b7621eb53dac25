/*
 * Colour helpers: getColor resolves a colour resource against an optional theme, and withAlpha
 * swaps a colour's alpha byte for one derived from a 0..1 fraction.
 */
package com.hihonor.hnmusicplayer.utils

import android.content.Context
import android.content.res.Resources
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes

object ColorUtils {

    /**
     * 按指定主题获取color
     */
    @ColorInt
    @JvmStatic
    fun getColor(context: Context, @ColorRes color: Int, theme: Resources.Theme?): Int {
        return context.resources.getColor(color, theme)
    }

    /**
     * 给原有color添加透明度(这里设置完后是加transparent的透明度，不是原来color的透明度)
     * @param color 原来的颜色
     * @param alpha 透明度[0,1]
     * @return 添加了透明度的颜色
     */
    @ColorInt
    @JvmStatic
    fun withAlpha(@ColorInt color: Int, alpha: Float): Int {
        // 将0,1映射到0,255
        val transparent = Math.min(255, Math.max(0, (alpha * 255).toInt()))
        // 丢弃color原有的透明度，只保留RGB，再以transparent作为新的透明度
        return color and 0x00ffffff or (transparent shl 24)
    }
}
