package com.hihonor.hnmusicplayer.view.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The container that the layouts name around the main content: a plain LinearLayout (orientation from the layout). */
class RefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr)
