/*
 * A LinearLayout-based chip that shows an account's main text, optional secondary text, and either
 * an alias over a coloured circle or a Glide-loaded circular image. Idiom and style together pick
 * which of four layouts is inflated and which circle background sits behind the avatar. Changing
 * either one re-inflates the children, so the view references, the click listeners and the model
 * binding are rebuilt in that order. Setting the model only rebinds texts and images into the
 * views already inflated, while placeholderMode greys them out until it is turned off.
 */
package hub.ui.custom_views.account_chip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.support.annotation.DrawableRes
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import hub.ui.R

class HorizontalAccountChip : LinearLayout {

    enum class Idiom {
        MINI,
        NORMAL
    }

    enum class Style {
        LIGHT,
        DARK
    }

    private lateinit var mainTextView: TextView
    private lateinit var secondaryTextView: TextView
    private lateinit var accountChipImageView: ImageView
    private lateinit var accountChipAliasTextView: TextView
    private lateinit var accountChipButton: Button

    /**
     * Re-inflation discards the old children, so listeners must be reattached to the new button
     * and the model rebound, or the fresh views would stay blank and ignore taps.
     */
    var idiom: Idiom = Idiom.MINI
        set(value) {
            field = value
            loadView()
            prepareOnClickListener()
            prepareOnLongClickListener()
            bindModel()

            invalidate()
            requestLayout()
        }

    var model: AccountChipModel? = null
        set(value) {
            field = value
            bindModel()
        }

    /**
     * Runs the same rebuild sequence as idiom, for the same reason.
     */
    var style: Style? = Style.LIGHT
        set(value) {
            field = value
            loadView()
            prepareOnClickListener()
            prepareOnLongClickListener()
            bindModel()

            invalidate()
            requestLayout()
        }

    /**
     * Invoked by the button's click listener; when null, taps do nothing.
     */
    var chipTapHandler: (() -> Unit)? = null

    /**
     * The long-click listener returns true whether or not this is set, so a long press is always
     * consumed.
     */
    var chipLongTapHandler: (() -> Unit)? = null

    /**
     * When on, both text views and the avatar circle are painted grey. When off, the text views
     * lose the grey and the model is rebound to restore its texts and colours.
     */
    var placeholderMode = false
        set(value) {
            field = value
            if (value) {
                mainTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.lighter_grey))
                secondaryTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.lighter_grey))
                val circleDrawableId = getCircleDrawable()
                // mutate() gives this drawable its own state, so recolouring its gradient layer
                // does not alter other drawables loaded from the same resource.
                val circleDrawable = (ContextCompat.getDrawable(context, circleDrawableId)?.mutate() as LayerDrawable)
                (circleDrawable.findDrawableByLayerId(R.id.gradientDrawable) as GradientDrawable).setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.lighter_grey
                    )
                )
                accountChipImageView.background = circleDrawable
            } else {
                mainTextView.background = null
                secondaryTextView.background = null
                bindModel()
            }
        }

    /**
     * Inflates the default MINI/LIGHT layout; no model is bound until one is assigned.
     */
    constructor(context: Context) : super(context) {
        loadView()
        prepareOnClickListener()
        prepareOnLongClickListener()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        loadView()
        prepareOnClickListener()
        prepareOnLongClickListener()
        // Must run after loadView, because assigning model triggers bindModel, which needs the
        // view references.
        applyStyle(attrs)
    }

    private fun prepareOnClickListener() {
        accountChipButton.setOnClickListener {
            this.chipTapHandler?.invoke()
        }
    }

    private fun prepareOnLongClickListener() {
        accountChipButton.setOnLongClickListener {
            this.chipLongTapHandler?.invoke()
            true
        }
    }

    private fun loadView() {
        // Clears the previous inflation so repeated calls do not stack layouts, which would make
        // findViewById return the stale first match.
        this.removeAllViews()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val layout = when {
            this.idiom == Idiom.MINI && this.style == Style.LIGHT -> R.layout.account_chip_mini_light
            this.idiom == Idiom.MINI && this.style == Style.DARK -> R.layout.account_chip_mini_dark
            this.idiom == Idiom.NORMAL && this.style == Style.LIGHT -> R.layout.account_chip_normal_light
            this.idiom == Idiom.NORMAL && this.style == Style.DARK -> R.layout.account_chip_normal_dark
            else -> 0
        }

        inflater.inflate(layout, this, true)

        mainTextView = findViewById(R.id.mainTextView)
        secondaryTextView = findViewById(R.id.secondaryTextView)
        accountChipImageView = findViewById(R.id.accountChipImageView)
        accountChipAliasTextView = findViewById(R.id.accountChipAliasTextView)
        accountChipButton = findViewById(R.id.accountChipButton)
    }

    private fun applyStyle(attributeSet: AttributeSet) {
        val styledAttributes =
            context.theme.obtainStyledAttributes(attributeSet, R.styleable.HorizontalAccountChip, 0, 0)

        try {
            // The model binds into the default layout first; if idiom or style attributes are
            // present, their setters re-inflate and rebind it. Example: chipIdiom=1 and
            // chipStyle=1 give NORMAL then DARK, so the layout is inflated three times in all.
            this.model = AccountChipModel(
                styledAttributes.getText(R.styleable.HorizontalAccountChip_mainText) as String?,
                styledAttributes.getText(R.styleable.HorizontalAccountChip_secondaryText) as String?,
                styledAttributes.getText(R.styleable.HorizontalAccountChip_accountAlias) as String?,
                null,
                null
            )
            if (styledAttributes.hasValue(R.styleable.HorizontalAccountChip_chipIdiom)) {
                // The integer attribute indexes the enum by ordinal: 0 is MINI, 1 is NORMAL. An
                // out-of-range value throws into the catch below, keeping whatever was assigned
                // before it.
                this.idiom = Idiom.values()[styledAttributes.getInt(R.styleable.HorizontalAccountChip_chipIdiom, 0)]
            }
            if (styledAttributes.hasValue(R.styleable.HorizontalAccountChip_chipStyle)) {
                this.style = Style.values()[styledAttributes.getInt(R.styleable.HorizontalAccountChip_chipStyle, 0)]
            }
        } catch (e: Exception) {
            println(e)
        } finally {
            // In finally so the TypedArray is recycled even when parsing fails.
            styledAttributes.recycle()
        }
    }

    private fun bindModel() {
        mainTextView.text = model?.mainText

        // GONE so a missing or empty secondary text takes no space; the old text is left in the
        // view but hidden.
        if (model?.secondaryText == null || model!!.secondaryText!!.isEmpty()) {
            secondaryTextView.visibility = View.GONE
        } else {
            secondaryTextView.text = model?.secondaryText
            secondaryTextView.visibility = View.VISIBLE
        }

        // isBlank treats a whitespace-only alias as missing, unlike the secondary text, which uses
        // isEmpty.
        if (model?.accountAlias == null || model!!.accountAlias!!.isBlank()) {
            accountChipAliasTextView.visibility = View.GONE

            val circleDrawableId = getCircleDrawable()
            // An unmutated copy of the resource, so the circle shows the style's default colour
            // behind the image.
            val circleDrawable = ContextCompat.getDrawable(context, circleDrawableId) as LayerDrawable
            accountChipImageView.background = circleDrawable

            if (model?.accountImageUrl != null) {
                // The same drawable is used for loading and for failure, so a bad URL leaves the
                // placeholder showing.
                val options = RequestOptions()
                    .placeholder(getPlaceholderDrawableId())
                    .error(getPlaceholderDrawableId())
                Glide.with(this).setDefaultRequestOptions(options)
                    .load(model!!.accountImageUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .into(accountChipImageView)
            } else {
                // Cancels a pending load and clears an image left from an earlier bind of a model
                // that had a URL.
                Glide.with(this).clear(accountChipImageView)
                accountChipImageView.setImageDrawable(null)
            }
        } else {
            accountChipAliasTextView.text = model?.accountAlias
            accountChipAliasTextView.visibility = View.VISIBLE

            // colorId goes through Color.parseColor, so it must be a colour string such as
            // "#FF8800"; an unparseable one throws. When it is null, the image keeps whatever
            // background it already had.
            if (model?.colorId != null) {
                val circleDrawableId = getCircleDrawable()
                val circleDrawable = ContextCompat.getDrawable(context, circleDrawableId)?.mutate() as LayerDrawable
                (circleDrawable.findDrawableByLayerId(R.id.gradientDrawable) as GradientDrawable)
                    .setColor(Color.parseColor(model?.colorId!!))
                accountChipImageView.background = circleDrawable
            }

            // Any pending load is cancelled and any previous image cleared so only the alias and
            // the coloured circle show.
            Glide.with(this).clear(accountChipImageView)
            accountChipImageView.setImageDrawable(null)

        }
    }

    @DrawableRes
    private fun getCircleDrawable(): Int {
        return when {
            this.idiom == Idiom.MINI && this.style == Style.LIGHT -> R.drawable.background_avatar_image_view_mini_light
            this.idiom == Idiom.MINI && this.style == Style.DARK -> R.drawable.background_avatar_image_view_mini_dark
            this.idiom == Idiom.NORMAL && this.style == Style.LIGHT -> R.drawable.background_avatar_image_view_normal_light
            this.idiom == Idiom.NORMAL && this.style == Style.DARK -> R.drawable.background_avatar_image_view_normal_dark
            else -> 0
        }
    }

    @DrawableRes
    private fun getPlaceholderDrawableId(): Int {
        // Both idioms return the same normal-size placeholder.
        return when (this.idiom) {
            Idiom.NORMAL -> R.drawable.avatar_placeholder_normal
            Idiom.MINI -> R.drawable.avatar_placeholder_normal
        }
    }

}
