/*
 * A LinearLayout that inflates a layout holding a text view, an image view and a divider, and
 * shows the contents of a Model in them. Both constructors inflate the children first. The
 * attribute-set constructor then reads the text, image and divider flag from XML into a Model.
 * Assigning model, from XML or from code, rebinds the three child views at once, so the views must
 * be looked up before the first assignment.
 */
package hub.ui.custom_views.contact_info

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import hub.ui.R

class ContactInfo : LinearLayout {

    data class Model(
        var text: String?,
        var image: Drawable?,
        var showsDivider: Boolean? = false
    )

    var model: Model? = null
        set(value) {
            field = value
            // Rebinding happens only on assignment, so changing a Model's fields in place does not
            // refresh the views; assign model again to show the change.
            bindModel()
        }

    private lateinit var textView: TextView
    private lateinit var imageView: ImageView
    private lateinit var divider: View
    private var showsDivider = false


    constructor(context: Context): super(context) {
        loadView()
    }

    constructor(context: Context, attributeSet: AttributeSet): super(context, attributeSet) {
        loadView()
        applyStyle(attributeSet)
    }

    private fun loadView() {
        removeAllViews()
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot set to true, the inflated children are added to this view. Clearing
        // the children first keeps a repeated call from stacking copies.
        inflater.inflate(R.layout.contact_info, this, true)
        textView = findViewById(R.id.textView)
        imageView = findViewById(R.id.imageView)
        divider = findViewById(R.id.divider)
    }

    private fun applyStyle(attributeSet: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(
            attributeSet, R.styleable.ContactInfo, 0, 0
        )
        try {
            model = Model(
                typedArray.getText(R.styleable.ContactInfo_text) as String?,
                typedArray.getDrawable(R.styleable.ContactInfo_image),
                typedArray.getBoolean(R.styleable.ContactInfo_showsDivider, false)
            )
        } catch (exception: Exception) {
            // On failure the exception is only printed, and model keeps its earlier value, which
            // is null on first construction.
            println(exception)
        } finally {
            // The TypedArray is recycled in every case, including after a failure.
            typedArray.recycle()
        }
    }

    private fun bindModel() {
        textView.text = model?.text
        imageView.setImageDrawable(model?.image)
        // A null model or a null or false flag hides the divider with GONE, so it takes no layout
        // space.
        divider.visibility = if(model?.showsDivider == true) { View.VISIBLE } else { View.GONE }
    }
}
