package hub.ui.custom_views.account_chip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import hub.ui.R

/**
 * Vertical account chip showing an account image, the account text and an optional alias.
 */
class VerticalAccountChip : LinearLayout {
    private lateinit var textView: TextView
    private lateinit var accountChipImageView: ImageView
    private lateinit var accountChipAliasTextView: TextView
    var chipTapHandler: (() -> Unit)? = null
    var model: AccountChipModel? = null
        set(value) {
            field = value
            bindModel()
        }

    constructor(context: Context) : super(context) {
        loadView()
        prepareOnClickListener()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        loadView()
        prepareOnClickListener()
        // Must run after loadView, because setting the model binds into the inflated views.
        applyStyle(attributeSet)
    }

    /**
     * The handler is read at tap time, so it can be set or replaced after construction.
     */
    private fun prepareOnClickListener() = setOnClickListener { chipTapHandler?.invoke() }

    private fun loadView() {
        removeAllViews()
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.account_chip_vertical, this, true)

        textView = findViewById(R.id.accountChipTextView)
        accountChipImageView = findViewById(R.id.accountChipImageView)
        accountChipAliasTextView = findViewById(R.id.accountChipAliasTextView)
    }

    private fun applyStyle(attributeSet: AttributeSet) {
        // Default style attribute and resource are both 0, so values come only from the XML
        // attributes and the theme.
        val arr = context.theme.obtainStyledAttributes(attributeSet, R.styleable.VerticalAccountChip, 0, 0)
        try {
            // Only the text and alias come from XML; the other model fields start null. Assigning
            // the model binds it at once.
            model = AccountChipModel(
                    arr.getText(R.styleable.VerticalAccountChip_accountText) as String?,
                    null,
                    arr.getText(R.styleable.VerticalAccountChip_accountAlias) as String?,
                    null,
                    null
            )

        } catch (e: Exception) {
            println(e)
        } finally {
            // Recycling in finally returns the TypedArray even when building the model throws.
            arr.recycle()
        }
    }

    private fun bindModel() {
        textView.text = model?.mainText
        // A null or blank alias selects avatar mode; any other alias shows the alias text instead.
        if (model?.accountAlias.isNullOrBlank()) {
            accountChipAliasTextView.visibility = View.GONE
            val backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.background_avatar_image_view_normal_light)
            val layerDrawable = backgroundDrawable as LayerDrawable
            accountChipImageView.background = layerDrawable

            if (model?.accountImageUrl  != null) {
                val avatarUrl = model?.accountImageUrl ?: return
                val requestOptions = RequestOptions().apply {
                    placeholder(R.drawable.avatar_placeholder_normal)
                    error(R.drawable.avatar_placeholder_normal)
                }

                // Tied to this view's lifecycle. The placeholder shows while loading and also on
                // failure; the image is cropped to a circle.
                Glide.with(this)
                        .setDefaultRequestOptions(requestOptions)
                        .load(avatarUrl)
                        .apply(RequestOptions.circleCropTransform())
                        .into(accountChipImageView)
            } else {
                // With no URL any pending load is cancelled and the image cleared, so a reused chip
                // keeps no earlier avatar.
                Glide.with(this).clear(accountChipImageView)
                accountChipImageView.setImageDrawable(null)
            }
        } else {
            accountChipAliasTextView.text = model?.accountAlias
            accountChipAliasTextView.visibility = View.VISIBLE

            // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws on
            // unparseable text. A null colorId leaves the current background as it is. The drawable
            // is mutated so the colour stays on this chip and not on every user of the resource.
            if (model?.colorId != null) {
                val backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.background_avatar_image_view_normal_light)?.mutate() as LayerDrawable
                (backgroundDrawable.findDrawableByLayerId(R.id.gradientDrawable) as GradientDrawable)
                        .setColor(Color.parseColor(model?.colorId!!))
                accountChipImageView.background = backgroundDrawable
            }
            Glide.with(this).clear(accountChipImageView) // cancel a load still pending from a previous binding
            accountChipImageView.setImageDrawable(null) // clear any image left from a previous binding
        }

    }
}
