package hub.ui.custom_views.notification_info

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import hub.ui.R

import java.net.URL

/** NotificationInfo custom view */
class NotificationInfo : LinearLayout {
    private val PLACEHOLDER_AUTHOR_BOTTOM_MARGIN = 4
    private val PLACEHOLDER_DATE_RIGHT_MARGIN = 200 + 8
    private val PLACEHOLDER_AUTHOR_RIGHT_MARGIN = 100 + 4

    // region Private properties

    var model:Model? = null
        set(value) {
            field = value
        // Every assignment rebinds all child views at once, so the views looked up in loadView
        // must already exist.
        bindModel()
        }

    private lateinit var unreadIndicator:ImageView
    private lateinit var notificationInfoImageView: ImageView
    private lateinit var notificationInfoIconLayout: RelativeLayout
    private lateinit var authorTextView: TextView
    private lateinit var mainInfoTextView: TextView
    private lateinit var timeTextView: TextView
    private lateinit var initialsTextView: TextView
    private lateinit var divider: View
    // endregion

    // region Computed properties
    var placeholderMode: Boolean = false
        @SuppressLint("ResourceAsColor")
        set(value) {
            // Blanks the text fields and turns the author and time fields into grey bars, using
            // fixed right margins. Turning it off inflates the layout afresh and rebinds the model.
            field = value
            if (!value) {
                loadView()
                bindModel()
                return
            }

            // region Top item

            unreadIndicator.visibility = View.GONE

            // endregion

            // region Author Info
                // region Text Field
                authorTextView.text = ""
                authorTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.lighter_grey))
                // Adjust right margin for author
                var marginLayoutParams = authorTextView.layoutParams as LinearLayout.LayoutParams
                marginLayoutParams.setMargins(
                        marginLayoutParams.leftMargin,
                        marginLayoutParams.topMargin,
                        PLACEHOLDER_AUTHOR_RIGHT_MARGIN,
                        PLACEHOLDER_AUTHOR_BOTTOM_MARGIN
                )
                authorTextView.layoutParams = marginLayoutParams
                // endregion
            // endregion

            // region Middle section

            mainInfoTextView.text = ""
            // Collapse main info
            var layoutParams = mainInfoTextView.layoutParams as LinearLayout.LayoutParams
            // Zero height collapses the main text, leaving just the author and time bars.
            layoutParams.height = 0
            // endregion

            // region Date

            timeTextView.text = ""
            timeTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.lighter_grey))
            // Adjust right margin
            marginLayoutParams = timeTextView.layoutParams as LinearLayout.LayoutParams
            marginLayoutParams.setMargins(
                    marginLayoutParams.leftMargin,
                    marginLayoutParams.topMargin,
                    PLACEHOLDER_DATE_RIGHT_MARGIN,
                    marginLayoutParams.bottomMargin
            )
            timeTextView.layoutParams = marginLayoutParams
            // endregion
        }

    // endregion

    // region Overrides and/or lifecycle methods

    constructor(context: Context) : super(context){
        this.loadView()
    }

    constructor(context: Context, attributeSet: AttributeSet):super(context, attributeSet) {
        // Inflation must come first because applyStyle sets model, and that binds to the views
        // found in loadView.
        this.loadView()
        this.applyStyle(attributeSet)
    }

    // endregion

    // region Instance setup
    private fun loadView() {
        this.removeAllViews()
        val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Attaching to this view places the inflated layout inside this LinearLayout;
        // removeAllViews above clears any earlier children first.
        inflater.inflate(R.layout.notification_info, this, true)
        unreadIndicator = findViewById(R.id.unreadIndicatorImageView)
        notificationInfoImageView = findViewById(R.id.notificationInfoImageView)
        notificationInfoIconLayout = findViewById(R.id.notificationInfoIconLayout)
        authorTextView = findViewById(R.id.authorTextView)
        mainInfoTextView = findViewById(R.id.mainInfoTextView)
        timeTextView = findViewById(R.id.timeTextView)
        initialsTextView = findViewById(R.id.initialsTextView)
        divider = findViewById(R.id.divider)
    }

    private fun applyStyle(attributeSet: AttributeSet) {
        var typedArray: TypedArray = context.theme
                .obtainStyledAttributes(attributeSet, R.styleable.NotificationInfo, 0, 0)
        try {
            // Built from XML attributes with imageURL and color left null. Unread defaults to true
            // and the divider defaults to false. A styled (spanned) text attribute is not a
            // String, so its cast throws, is caught below, and leaves model unset.
            this.model = Model(
                    typedArray.getText(R.styleable.NotificationInfo_author) as String?,
                    typedArray.getText(R.styleable.NotificationInfo_mainInfo) as String?,
                    typedArray.getText(R.styleable.NotificationInfo_time) as String?,
                    null,
                    typedArray.getBoolean(R.styleable.NotificationInfo_unread, true),
                    null,
                    typedArray.getText(R.styleable.NotificationInfo_initials) as String?,
                    typedArray.getBoolean(R.styleable.NotificationInfo_showsDivider, false)
            )
        } catch (e:Exception) {
            println(e)
        } finally {
            // The finally block recycles the TypedArray even when building the model fails.
            typedArray.recycle()
        }
    }

    // endregion

    // region Instance Methods
    private fun bindModel() {
        this.authorTextView.text = this.model?.author
        this.mainInfoTextView.text = this.model?.mainInfo
        this.timeTextView.text = this.model?.time
        // INVISIBLE rather than GONE keeps the indicator's space, so read and unread rows line up.
        this.unreadIndicator.visibility = if (this.model?.markedUnread == true) View.VISIBLE else View.INVISIBLE
        // Null or blank initials show the avatar image; any other value shows the initials on a
        // coloured circle.
        if (this.model?.authorInitials == null || this.model?.authorInitials!!.isBlank()) {
            // Present the image, with whatever margin is set
            this.initialsTextView.visibility = View.GONE
            this.notificationInfoImageView.visibility = View.VISIBLE
            // Set the background of the view
            val drawable:LayerDrawable = ContextCompat.getDrawable(context,
                    R.drawable.background_avatar_image_view_normal_light) as LayerDrawable
            this.notificationInfoImageView.background = drawable
            // Set the actual image, if any
            this.model?.imageURL?.let {
                // The placeholder stays visible until Glide delivers the circle-cropped image.
                // With no imageURL, any pending load is cancelled and the image cleared.
                this.notificationInfoImageView.setImageDrawable(context.getDrawable(R.drawable.avatar_placeholder_normal))
                // Inject the stream into the image view
                Glide.with(this).load(it).apply(RequestOptions.circleCropTransform()).into(this.notificationInfoImageView)
            } ?: run {
                Glide.with(this).clear(this.notificationInfoImageView)
                this.notificationInfoImageView.setImageDrawable(null)
            }
        } else {
            // Present initials, with special icon layout
            this.initialsTextView.text = this.model?.authorInitials
            this.initialsTextView.visibility = View.VISIBLE
            this.notificationInfoImageView.visibility = View.GONE
            this.notificationInfoIconLayout.background = null
            // Set the gradient of the view
            val color:Int = if (this.model?.color != null) Color.parseColor(this.model?.color) else Color.GRAY
            // Mutated so the colour stays on this row and not on every user of the resource.
            val layerDrawable:LayerDrawable = ContextCompat.getDrawable(context, R.drawable.background_avatar_image_view_normal_light)?.mutate() as LayerDrawable
            // The layer drawable must contain a GradientDrawable layer with this id, or the cast
            // throws.
            val gradientDrawable:GradientDrawable = layerDrawable.findDrawableByLayerId(R.id.gradientDrawable) as GradientDrawable
            gradientDrawable.setColor(color)
            // Set the background of the view
            this.notificationInfoIconLayout.background = layerDrawable
        }
        // A null showsDivider is treated as false. INVISIBLE keeps the divider's height in the
        // layout.
        this.divider.visibility = if (this.model?.showsDivider == true) View.VISIBLE else View.INVISIBLE
    }

    // endregion

    // region Inner classes

    data class Model(
            var author: String?,
            var mainInfo: String?,
            var time: String?,
            var imageURL: URL?,
            var markedUnread: Boolean = true,
            var color: String?,
            var authorInitials: String?,
            var showsDivider: Boolean? = false
    )

    // endregion
}
