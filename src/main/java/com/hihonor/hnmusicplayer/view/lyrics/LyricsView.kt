/*
 * The style attributes read at init feed drawLine. installLyrics sorts the lines and clears the
 * state. updateTime picks the present index and moves offset to that line's position, either
 * animated or at once. onDraw places line i at middle + i * lineHeight - offset, so once offset
 * reaches its target the present line sits at the vertical centre.
 */
package com.hihonor.hnmusicplayer.view.lyrics

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import com.hihonor.hnmusicplayer.R
import com.hihonor.hnmusicplayer.model.data.Lyrics
import com.hihonor.hnmusicplayer.model.data.LyricsItem

/**
 * Draws the lyric lines of a song in time: the present line is highlighted and scrolled to the
 * middle, the others fade towards the edges. Without lyrics the default label is shown.
 */
class LyricsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val attr = LyricsViewAttr()
    /**
     * This is the share of the height over which lines fade at the top and bottom; 0 turns fading
     * off.
     */
    private var fadeEdgePercent = 0f
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var items: List<LyricsItem> = emptyList()
    /**
     * -1 means no line is highlighted yet; previous holds the old present line, which shrinks
     * during the animation.
     */
    private var present = -1
    private var previous = -1
    private var offset = 0f
    private var animator: ValueAnimator? = null

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.LyricsView, defStyleAttr, 0)
        // Reads one text style; each size falls back to the present size resource, so styles left
        // unset share one size.
        fun style(color: Int, defColor: Int, size: Int, defSize: Float, bold: Int) = LyricsTextViewAttr(
            a.getColor(color, context.getColor(defColor)), a.getDimension(size, defSize), bold = a.getBoolean(bold, false)
        )
        val presentSize = resources.getDimension(R.dimen.lyrics_present_size)
        attr.present = style(R.styleable.LyricsView_presentColor, R.color.lyrics_present_color,
            R.styleable.LyricsView_presentSize, presentSize, R.styleable.LyricsView_presentBold)
        attr.fade = style(R.styleable.LyricsView_fadeColor, R.color.lyrics_fade_color,
            R.styleable.LyricsView_fadeSize, presentSize, R.styleable.LyricsView_fadeBold)
        attr.defaultAttr = style(R.styleable.LyricsView_defaultLabelColor, R.color.lyrics_fade_color,
            R.styleable.LyricsView_defaultLabelSize, presentSize, R.styleable.LyricsView_defaultLabelBold)
        attr.lineSpaceSize = a.getDimension(R.styleable.LyricsView_lineSpaceSize,
            resources.getDimension(R.dimen.lyrics_line_space_size))
        attr.animationPeriod = a.getInt(R.styleable.LyricsView_animationPeriod,
            resources.getInteger(R.integer.lyrics_animation_period)).toLong()
        attr.padding = a.getDimension(R.styleable.LyricsView_padding, resources.getDimension(R.dimen.lyrics_padding))
        attr.gravity = a.getInt(R.styleable.LyricsView_gravity, Gravity.CENTER_HORIZONTAL)
        attr.defaultLabel = a.getString(R.styleable.LyricsView_defaultLabel) ?: ""
        fadeEdgePercent = a.getFloat(R.styleable.LyricsView_fadeEdgePercent, 0f)
        a.recycle()
    }

    /**
     * The larger size times 1.2, plus the gap; for example, sizes 48 and 40 with a gap of 12 give
     * 69.6 px per line.
     */
    private val lineHeight get() = maxOf(attr.present.size, attr.fade.size) * 1.2f + attr.lineSpaceSize

    fun setDefaultLabel(label: String) {
        attr.defaultLabel = label
        invalidate()
    }

    fun installLyrics(lyrics: Lyrics) {
        animator?.cancel()
        // updateTime's indexOfLast search needs this order to run ascending by time.
        items = lyrics.lyrics.sorted()
        present = -1
        previous = -1
        offset = 0f
        invalidate()
    }

    fun reset() = installLyrics(Lyrics())

    /**
     * Moves the highlight to the line playing at [time] (ms); [immediately] jumps there without
     * the scroll animation and redraws even if the line is unchanged.
     */
    fun updateTime(time: Long, immediately: Boolean = false) {
        if (items.isEmpty()) return
        // Finds the last line whose time has been reached: with times 0, 5000 and 9000, a time of
        // 6000 gives 1. Before the first time the result is -1.
        val index = items.indexOfLast { it.getTime() <= time }
        if (index == present && !immediately) return
        animator?.cancel()
        previous = present
        present = index
        val target = maxOf(index, 0) * lineHeight
        if (immediately || attr.animationPeriod <= 0) {
            offset = target
            setAnimationSize(1f)
            invalidate()
            return
        }
        // The animation starts from the current offset, which may be mid-scroll after the cancel
        // above. Each frame also scales both sizes by the same fraction.
        animator = ValueAnimator.ofFloat(offset, target).setDuration(attr.animationPeriod).apply {
            addUpdateListener {
                offset = it.animatedValue as Float
                setAnimationSize(it.animatedFraction)
                invalidate()
            }
            start()
        }
    }

    fun onPause() {
        // end() sets offset to the target, so a paused view stays on the right line.
        animator?.end()
    }

    private fun setAnimationSize(fraction: Float) {
        // A linear swap of sizes: at fraction 0 the present line has the fade size and the other
        // way round. With sizes 48 and 40, fraction 0.5 gives 44 for both.
        attr.present.animationSize = attr.fade.size + (attr.present.size - attr.fade.size) * fraction
        attr.fade.animationSize = attr.present.size + (attr.fade.size - attr.present.size) * fraction
    }

    private fun drawLine(canvas: Canvas, text: String, style: LyricsTextViewAttr, size: Float, y: Float, alpha: Float) {
        paint.color = style.color
        paint.textSize = size
        paint.typeface = if (style.bold) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
        // Setting color also set the alpha, so here the style's own alpha is scaled. The clamp is
        // needed because the edge fade yields values below 0 and above 1.
        paint.alpha = (paint.alpha * alpha.coerceIn(0f, 1f)).toInt()
        val start = attr.padding
        val avail = width - 2 * start
        if (avail <= 0) return
        val line = TextUtils.ellipsize(text, paint, avail, TextUtils.TruncateAt.END).toString()
        // Gravity is resolved against the layout direction, so START becomes LEFT or RIGHT;
        // anything else, such as the CENTER_HORIZONTAL default, is centred.
        val x = when (Gravity.getAbsoluteGravity(attr.gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.LEFT -> start
            Gravity.RIGHT -> width - start - paint.measureText(line)
            else -> (width - paint.measureText(line)) / 2
        }
        // Shifting by half of ascent plus descent centres the glyphs on y instead of putting the
        // baseline there.
        canvas.drawText(line, x, y - (paint.descent() + paint.ascent()) / 2, paint)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val middle = height / 2f
        if (items.isEmpty()) {
            drawLine(canvas, attr.defaultLabel, attr.defaultAttr, attr.defaultAttr.size, middle, 1f)
            return
        }
        val edge = height * fadeEdgePercent
        val animating = animator?.isRunning == true
        items.forEachIndexed { i, item ->
            val y = middle + i * lineHeight - offset
            if (y < -lineHeight || y > height + lineHeight) return@forEachIndexed
            // With height 1000 and fadeEdgePercent 0.2, edge is 200, so a line at y 100 gets alpha
            // 0.5 and one at 500 gets 1 after clamping.
            val alpha = if (edge > 0) minOf(y, height - y) / edge else 1f
            if (i == present) {
                // The animated sizes apply only while the animator runs; the plain sizes are what
                // fraction 1 gives.
                drawLine(canvas, item.getValue(), attr.present, if (animating) attr.present.animationSize else attr.present.size, y, alpha)
            } else {
                drawLine(canvas, item.getValue(), attr.fade, if (animating && i == previous) attr.fade.animationSize else attr.fade.size, y, alpha)
            }
        }
    }
}
