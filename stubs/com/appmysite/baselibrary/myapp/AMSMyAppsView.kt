/* Stand-in for the maker's base library (not served): the My Apps grid or list, with its toggle. */
package com.appmysite.baselibrary.myapp

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import listeners.MultiClickListener
import myapps.MyAppsClickHandler
import myapps.MyAppsGridAdapter
import myapps.MyAppsListener

class AMSMyAppsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /** 0 shows the grid, 1 the list. */
    @JvmField var viewMode = 1
    @JvmField var appContext: Context? = context
    @JvmField var recyclerMyApps: RecyclerView? = RecyclerView(context)
    @JvmField var gridView: ImageView? = ImageView(context)
    @JvmField var myAppsListener: MyAppsListener? = null
    var mainGridAdapter = MyAppsGridAdapter(context, MyAppsClickHandler(this))

    init {
        orientation = VERTICAL
        addView(gridView)
        addView(recyclerMyApps)
        gridView!!.setOnClickListener(MultiClickListener(this, 4))
        showList()
    }

    fun showList() {
        recyclerMyApps!!.layoutManager = LinearLayoutManager(context)
        recyclerMyApps!!.adapter = mainGridAdapter
    }
}
