/* Stand-in for the maker's base library (not served): its button. */
package com.appmysite.baselibrary.button

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import states.CartStateItem

/** A plain button that can take a cart state's label and colours. */
class AMSButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    fun setState(state: CartStateItem) {
        text = state.label
        setBackgroundColor(state.background.toInt())
        setTextColor(state.textColor.toInt())
    }
}
