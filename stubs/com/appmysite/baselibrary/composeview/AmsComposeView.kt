/* Stand-in for the maker's base library (not served): a view hosting a screen's composable content. */
package com.appmysite.baselibrary.composeview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A plain frame. */
class AmsComposeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
