/*
 * Shows shipping methods as radio buttons with a continue button; submit rebuilds the whole view,
 * and a click hands the checked item to onContinue.
 */
package app.shipping

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup

/** The shipping methods to pick one from, and continue; [onContinue] gets the picked one. */
class ShippingMethodsView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var onContinue: (ShippingMethodItem) -> Unit = {}
    val group = RadioGroup(context)
    /**
     * Set only by submit; reading it before the first submit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var continueButton: Button

    init {
        orientation = VERTICAL
    }

    fun submit(items: List<ShippingMethodItem>, model: ShippingMethodsModel) {
        removeAllViews()
        group.removeAllViews()
        addView(group)
        // Ids start at 1 so id minus one is the item's index: the third item gets id 3 and maps
        // back to items[2].
        items.forEachIndexed { i, item ->
            group.addView(RadioButton(context).apply { id = i + 1; text = "${item.title} ${item.currencySymbol}${item.cost}" })
        }
        group.check(1)
        continueButton = Button(context).apply {
            text = model.continueText
            setOnClickListener { if (group.checkedRadioButtonId > 0) onContinue(items[group.checkedRadioButtonId - 1]) }
        }
        addView(continueButton)
    }
}
