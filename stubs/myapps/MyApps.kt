/* Stand-in for the maker's base library (not served): the My Apps list's adapter and callbacks. */
package myapps

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.appmysite.baselibrary.myapp.AMSMyAppsView

interface MyAppsListener {
    fun onGridSelected()

    fun onListSelected()
}

/** A tap on an app of the list. */
class MyAppsClickHandler(val view: AMSMyAppsView)

class MyAppsItemHandler(val view: AMSMyAppsView)

/** The apps, one cell each. */
class MyAppsGridAdapter(private val context: Context, val clickHandler: MyAppsClickHandler) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<String> = emptyList()
    private var itemHandler: MyAppsItemHandler? = null

    fun setItemHandler(handler: MyAppsItemHandler) {
        itemHandler = handler
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position]
    }

    override fun getItemCount() = items.size
}
