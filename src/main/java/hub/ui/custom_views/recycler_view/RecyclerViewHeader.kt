/*
 * A custom RelativeLayout that inflates a header layout with a text view and a divider, then shows
 * a Model in them. Each constructor inflates first. The XML constructor then reads the styled
 * attributes into a Model, and every later assignment to model rebinds both child views through
 * its setter.
 */
package hub.ui.custom_views.recycler_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import hub.ui.R

class RecyclerViewHeader : RelativeLayout {

    constructor(context: Context) : super(context) {
        loadView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        loadView()
        // Must run after loadView, because setting model calls bindModel, which reads the lateinit
        // views.
        applyStyle(attributeSet)
    }

    private lateinit var headerTextView: TextView
    private lateinit var divider: View

    private fun loadView() {
        removeAllViews()
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.recycler_view_header, this, true)
        headerTextView = findViewById(R.id.headerTextView)
        divider = findViewById(R.id.divider)
    }

    private fun applyStyle(attributeSet: AttributeSet) {
        val array = context.theme.obtainStyledAttributes(attributeSet, R.styleable.RecyclerViewHeader, 0, 0)
        try {
            this.model = Model(
                    array.getText(R.styleable.RecyclerViewHeader_headerText) as String?,
                    array.getBoolean(R.styleable.RecyclerViewHeader_showsDivider, true))
        } catch (e: Exception) {
            println(e)
        } finally {
            // Recycled in finally so the TypedArray is released even when building the Model
            // throws; any exception is only printed and leaves model unset.
            array.recycle()
        }
    }

    private var showsDivider = true

    data class Model(
            var header: String?,
            var showsDivider: Boolean? = true
    )

    var model: Model? = null
        set(value) {
            field = value
            bindModel()
        }

    private fun bindModel() {
        headerTextView.text = model?.header
        // A null model or a null flag falls back to showsDivider, which is true here; INVISIBLE
        // still keeps the divider's space in the layout.
        divider.visibility = if (model?.showsDivider ?: showsDivider) View.VISIBLE else View.INVISIBLE
    }
}
