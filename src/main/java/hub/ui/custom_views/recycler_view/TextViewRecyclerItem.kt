/*
 * A custom RelativeLayout that inflates an item layout with a text view and a divider, then
 * displays a Model in them. It follows the header view's sequence: inflate, then, in the XML
 * constructor, read styled attributes into a Model. Each model assignment rebinds both views.
 */
package hub.ui.custom_views.recycler_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import hub.ui.R

class TextViewRecyclerItem : RelativeLayout {

    constructor(context: Context) : super(context) {
        loadView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        loadView()
        applyStyle(attributeSet)
    }

    data class Model(
            var text: String?,
            var showsDivider: Boolean? = true
    )

    var model: Model? = null
        set(value) {
            field = value
            bindModel()
        }

    private lateinit var textView: TextView
    /**
     * This is the fallback when model or its showsDivider is null. Unlike the header it is false,
     * so Model("A", null) hides the divider.
     */
    private var showsDivider: Boolean = false
    private lateinit var divider: View

    private fun loadView() {
        // Clears existing children so repeated inflation does not stack layouts; inflate attaches
        // the layout directly to this view.
        removeAllViews()
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.recycler_item_text_view, this, true)
        textView = findViewById(R.id.textView)
        divider = findViewById(R.id.divider)
    }

    private fun applyStyle(attributeSet: AttributeSet) {
        val array = context.theme.obtainStyledAttributes(attributeSet, R.styleable.TextViewRecyclerItem, 0, 0)
        try {
            this.model = Model(
                    array.getText(R.styleable.TextViewRecyclerItem_text) as String?,
                    array.getBoolean(R.styleable.TextViewRecyclerItem_showsDivider, true))
        } catch (e: Exception) {
            println(e)
        } finally {
            array.recycle()
        }
    }

    private fun bindModel() {
        textView.text = model?.text
        divider.visibility = if (model?.showsDivider ?: showsDivider) View.VISIBLE else View.INVISIBLE
    }
}
