/*
 * Shows a single text badge, inflated from a layout and created either in code or from XML.
 * Assigning model runs bindModel, which sets the text and, where given, the text colour and a
 * recoloured copy of the background drawable. The XML constructor inflates first and only then
 * reads attributes, so the lateinit text view exists before the model setter binds it. Badges
 * built from XML get no colours, so only code can set them.
 */
package hub.ui.custom_views.bottom_navigation_badge

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import hub.ui.R

/**
 * Hub's bottom navigation bar item-wise badge
 */
class BottomNavigationBadge : FrameLayout {
    private lateinit var badgeTextView: TextView

    var model: Model? = null
        set(value) {
            field = value
            bindModel()
        }

    constructor(context: Context) : super(context) {
        loadView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        loadView()
        applyStyle(attributeSet)
    }

    private fun loadView() {
        // Removes any existing children so the inflated layout is the only content.
        removeAllViews()
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.bottom_navigation_badge, this, true)

        badgeTextView = findViewById(R.id.badgeTextView)
    }

    private fun applyStyle(attributeSet: AttributeSet) {
        // The typed array must be recycled, and the finally block does so even if building the
        // model throws.
        val arr = context.theme.obtainStyledAttributes(attributeSet, R.styleable.BottomNavigationBadge, 0, 0)
        try {
            model = Model(
                    badgeText = arr.getText(R.styleable.BottomNavigationBadge_badgeText) as String?,
                    badgeTextColor = null,
                    badgeBackgroundColor = null
            )
        } catch (e: Exception) {
            println(e)
        } finally {
            arr.recycle()
        }
    }

    private fun bindModel() {
        badgeTextView.text = model?.badgeText
        // A null colour leaves the view's current colour in place, so clearing a colour in the
        // model does not reset the view.
        model?.badgeTextColor?.let {
            badgeTextView.setTextColor(it)
        }
        // The drawable is mutated so the colour stays on this badge and not on every badge.
        model?.badgeBackgroundColor?.let {
            val backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.bottom_navigation_badge)?.mutate() as LayerDrawable
            (backgroundDrawable.findDrawableByLayerId(R.id.gradientDrawable) as GradientDrawable)
                    .setColor(ColorStateList.valueOf(it))
            badgeTextView.background = backgroundDrawable
        }
    }

    data class Model(
            var badgeText: String?,
            var badgeTextColor: Int?,
            var badgeBackgroundColor: Int?)
}
