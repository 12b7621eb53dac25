/*
 * Picks a text color to draw over album art. getPaletteColor runs Palette generation
 * asynchronously on the bitmap and takes the vibrant swatch, or else the first swatch. It maps
 * that swatch's RGB to black or white by perceived brightness. The result reaches the caller only
 * through completion.
 */
package com.hihonor.hnmusicplayer.utils

import android.graphics.Bitmap
import android.graphics.Color
import android.util.Log
import androidx.palette.graphics.Palette
import com.hihonor.hnmusicplayer.model.data.Song
import kotlin.math.floor

object PaletteUtils {
    private val TAG = PaletteUtils::class.java.simpleName

    private fun getColor(rgb: Int): Int {
        val r = rgb shr 16 and 0xFF
        val g = rgb shr 8 and 0xFF
        val b = rgb shr 0 and 0xFF
        // Weighted luma: yellow (255,255,0) gives about 225.9, above 180, so black; pure red gives
        // about 76.2, so white.
        val y = 0.299f * r + 0.587f * g + 0.114f * b
        Log.d(TAG, "Y=${y}")
        // find contrasting color and text color
        return if (y > 180) Color.BLACK else Color.WHITE
    }

    private fun getColor1(rgb: Int): Int {
        // Darkens a color by scaling each channel to 80% and rounding down, so 200 becomes 160.
        val rfactor = 0.8
        val gfactor = 0.8
        val bfactor = 0.8
        val r = rgb shr 16 and 0xFF
        val g = rgb shr 8 and 0xFF
        val b = rgb shr 0 and 0xFF

        return Color.rgb(
            floor(r * rfactor).toInt(),
            floor(g * gfactor).toInt(),
            floor(b * bfactor).toInt()
        )
    }

    // find contrasting color
    private fun getColor2(rgb: Int): Int {
        // Inverting and masking with 0xFF yields 255 minus the channel, so 40 becomes 215.
        val r = (rgb shr 16 and 0xFF).inv() and 0xFF
        val g = (rgb shr 8 and 0xFF).inv() and 0xFF
        val b = (rgb shr 0 and 0xFF).inv() and 0xFF

        return Color.rgb(
            floor(r.toDouble()).toInt(),
            floor(g.toDouble()).toInt(),
            floor(b.toDouble()).toInt()
        )
    }

    fun getPaletteColor(bitmap: Bitmap?, song: Song, completion: (Int) -> Unit) {
        // A null bitmap answers white synchronously, without running Palette.
        if (bitmap == null) {
            completion.invoke(Color.WHITE)
            return
        }

        Palette.from(bitmap).generate { palette ->
            var swatchRgb = Color.WHITE

            // A null palette leaves the result white.
            if (palette != null) {
                val swatch = palette.vibrantSwatch
                if (swatch != null) {
                    swatchRgb = getColor(swatch.rgb)
                } else {
                    // Without a vibrant swatch, the first entry of the swatch list is used.
                    val firstSwatch = palette.swatches.firstOrNull()
                    if (firstSwatch != null) {
                        swatchRgb = getColor(firstSwatch.rgb)
                    } else {
                        // With no swatches at all, the placeholder song gets black and any other
                        // song gets white.
                        if (song.id == Song.emptySong.id) {
                            swatchRgb = Color.BLACK
                        } else {
                            swatchRgb = Color.WHITE
                        }
                    }
                }
            }

            completion.invoke(swatchRgb)
        }
    }
}
