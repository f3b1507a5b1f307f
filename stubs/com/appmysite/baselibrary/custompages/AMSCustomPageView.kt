/* Stand-in for the maker's base library (not served): the custom page view. Only the members the app uses: the
 * callback its page taps go to (adapters.CustomPageClickListener's default case). */
package com.appmysite.baselibrary.custompages

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.pages.ui.PageDetailCallback

class AMSCustomPageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    @JvmField var pageCallback: PageDetailCallback? = null

    companion object {
        /** Compose's stability flag; the click code reads it to initialize the class. */
        @JvmField val classInit = 0
    }
}
