package com.hihonor.hnmusicplayer.view

import android.content.Context
import android.util.AttributeSet
import androidx.cardview.widget.CardView

/**
 * A card kept square: its height (set by the layout's height percent) gives its width too.
 */
class SquareCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(heightMeasureSpec, heightMeasureSpec)
    }
}
