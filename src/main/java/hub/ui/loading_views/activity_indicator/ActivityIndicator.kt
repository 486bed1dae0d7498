/*
 * A LinearLayout showing an animated loading image whose size comes from the idiom and whose image
 * comes from the idiom and style together. The constructor inflates the layout first and then
 * reads both values from XML attributes. Each property setter calls bindModel, which resizes the
 * image view and has Glide load the matching raw resource. show and hide only toggle the image's
 * visibility and the shown flag.
 */
package hub.ui.loading_views.activity_indicator

import android.content.Context
import android.support.annotation.RawRes
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import hub.ui.R
import hub.ui.data.data_converter.DataConverter

class ActivityIndicator : LinearLayout {

    private lateinit var imageView: ImageView

    /**
     * The initial value is written straight to the field, so bindModel runs only on later
     * assignments. Those assignments need imageView, which loadView sets.
     */
    var idiom = Idiom.MINI
        set(idiom) {
            field = idiom
            bindModel()
        }

    var style : Style? = Style.LIGHT
        set(style) {
            field = style
            bindModel()
        }

    /**
     * Reflects only the last show or hide call, not the image's actual visibility.
     */
    var shown = false
        private set

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        loadView()
        applyStyle(attributeSet)
    }

    private fun loadView() {

        // Clears any children first so that inflating again does not duplicate the layout.
        removeAllViews()
        
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.activity_indicator, this, true)

        imageView = findViewById(R.id.imageView)
    }

    private fun applyStyle(attributeSet: AttributeSet) {
        val typedArray = context.theme.obtainStyledAttributes(attributeSet, R.styleable.ActivityIndicator, 0, 0)
        try {
            // Both attributes are enum ordinals that default to 0 (MINI, LIGHT), and each
            // assignment calls bindModel, so Glide loads twice. An out-of-range ordinal throws and
            // is printed, and any later assignment is skipped; for example, a bad idiom value
            // means style is never read.
            idiom = Idiom.values()[typedArray.getInteger(R.styleable.ActivityIndicator_indicatorIdiom, 0)]
            style = Style.values()[typedArray.getInteger(R.styleable.ActivityIndicator_indicatorStyle, 0)]
        } catch (e: Exception) {
            println(e)
        } finally {
            // Recycling happens in finally, so the TypedArray is released even when an ordinal is
            // out of range.
            typedArray.recycle()
        }
    }

    private fun bindModel() {
        imageView.layoutParams.width = getActivityIndicatorWidth()

        imageView.layoutParams.height = getActivityIndicatorHeight()

        Glide
                .with(this)
                .load(getActivityIndicatorDrawable())
                .into(imageView)
    }

    /**
     * NORMAL is 56 by 58 dp and MINI is 40 by 40 dp; each is converted to pixels and truncated by
     * toInt.
     */
    private fun getActivityIndicatorWidth() : Int {
        return when (idiom) {
            ActivityIndicator.Idiom.NORMAL -> DataConverter.convertDpToPixel(context, 56).toInt()
            ActivityIndicator.Idiom.MINI -> DataConverter.convertDpToPixel(context, 40).toInt()
        }
    }

    private fun getActivityIndicatorHeight() : Int {
        return when (idiom) {
            ActivityIndicator.Idiom.NORMAL -> DataConverter.convertDpToPixel(context, 58).toInt()
            ActivityIndicator.Idiom.MINI -> DataConverter.convertDpToPixel(context, 40).toInt()
        }
    }

    /**
     * A null style yields 0, which is not a valid Android resource id.
     */
    @RawRes private fun getActivityIndicatorDrawable() : Int {
        return when (idiom) {
            ActivityIndicator.Idiom.NORMAL -> {
                when (style) {
                    ActivityIndicator.Style.LIGHT -> R.raw.activity_indicator_light_normal
                    ActivityIndicator.Style.DARK -> R.raw.activity_indicator_dark_normal
                    null -> 0
                }
            }
            ActivityIndicator.Idiom.MINI -> {
                when (style) {
                    ActivityIndicator.Style.LIGHT -> R.raw.activity_indicator_light_mini
                    ActivityIndicator.Style.DARK -> R.raw.activity_indicator_dark_mini
                    null -> 0
                }
            }
        }
    }

    fun show() {
        imageView.visibility = View.VISIBLE
        shown = true
    }

    /**
     * INVISIBLE keeps the image's space in the layout, so hiding it does not shift neighbouring
     * views.
     */
    fun hide() {
        imageView.visibility = View.INVISIBLE
        shown = false
    }

    /**
     * The order must match the indicatorIdiom attribute's integer values, because applyStyle
     * indexes values() with them.
     */
    enum class Idiom {
        MINI,
        NORMAL
    }

    /**
     * The ordinals map to indicatorStyle attribute values, with 0 as the default.
     */
    enum class Style {
        LIGHT,
        DARK
    }
    
}
