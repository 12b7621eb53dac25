/*
 * Shows an image as a circle: onMeasure makes the view square and a layout listener rounds its
 * corners to half its width.
 */
package com.hihonor.hnmusicplayer.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import com.hihonor.hnmusicplayer.R

/**
 * A round image view customized for this app
 */
@SuppressLint("AppCompatCustomView")
class CircularImageView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = -1
) : ShapeableImageView(context, attributeSet, defStyle) {

    init {
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.CircularImageView, defStyle, -1)
        // Runs after each layout pass, so a 200 px wide view gets a 100 px corner radius.
        addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(width / 2.0f)
        }
        typedArray.recycle()

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is measured from the width spec, keeping the view square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
