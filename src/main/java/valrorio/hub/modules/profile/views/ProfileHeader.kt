/*
 * A RelativeLayout that inflates the profile header layout and sizes its cover image to a 16:9 box
 * across the screen width. It renders a Model into text fields, Glide-loaded cover and profile
 * images, or an alias on a colored background. Assigning model calls bindModel every time, so each
 * assignment refreshes the whole header. Button and cover taps go to nullable handler lambdas that
 * callers assign. Both constructors share loadView, but only the XML constructor reads styled
 * attributes, and it builds an initial model from them.
 */
package valrorio.hub.modules.profile.views

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import hub.ui.data.info.DeviceUIInfo

import valrorio.hub.R

class ProfileHeader : RelativeLayout {

    /**
     * The fields are vars, but changing one in place does not rebind the view; only assigning
     * model runs bindModel.
     */
    data class Model(
        var name: String?,
        var position: String?,
        var department: String?,
        var coverPhotoUrl: String?,
        var profilePhotoUrl: String?,
        var numberOfMedia: Int? = null,
        var numberOfFiles: Int? = null,
        var alias: String? = null,
        var colorId: String? = null
    )
    /**
     * The setter stores the value before binding, because bindModel reads it back through model.
     */
    var model: Model? = null
        set(value) {
            field = value
            bindModel()
        }
    //UI Outlets
    private var nameTextView: TextView? = null
    private var aliasTextView : TextView? = null
    private var profilePhotoLayout : RelativeLayout? = null
    private var positionTextView : TextView? = null
    private var departmentTextView : TextView? = null
    private var coverImageView : ImageView? = null
    private var profilePhotoImageView : ImageView? = null
    private var organizationButton: Button? = null

    //UI Handlers
    var profileHeaderLogoutHandler : (() -> Unit)? = null
    /**
     * Each handler is read when the tap happens, not when the listener is set, so it can be
     * assigned or replaced after construction; a null handler makes its button do nothing.
     */
    var profileHeaderOrganizationHandler : (() -> Unit)? = null
    var profileHeaderPageInfoHandler : (() -> Unit)? = null
    var profileHeaderPageMediaHandler : (() -> Unit)? = null
    var profileHeaderPageFilesHandler : (() -> Unit)? = null

    /**
     * Fires on taps on the cover image itself, not on a button.
     */
    var coverPhotoHandler : (() -> Unit)? = null

    constructor(context: Context) : super(context) {
        loadView()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs){
        loadView()
        // This runs after loadView, because assigning model inside applyStyle binds to the
        // outlets, which must already be found.
        applyStyle(attrs)
    }

    private fun loadView(){
        // Initializing layout
        removeAllViews()
        // removeAllViews just before this keeps a single copy of the layout, and passing true
        // attaches the inflated views as children of this header.
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.profile_header, this, true)

        nameTextView = findViewById(R.id.nameTextView)
        aliasTextView = findViewById(R.id.profileAliasTextView)
        profilePhotoLayout = findViewById(R.id.profilePhotoLayout)
        positionTextView = findViewById(R.id.positionTextView)
        departmentTextView = findViewById(R.id.departmentTextView)
        coverImageView = findViewById(R.id.coverImageView)
        profilePhotoImageView = findViewById(R.id.profilePhotoImageView)
        organizationButton = findViewById(R.id.organizationButton)
        // This must follow the lookups above, since it sizes coverImageView and offsets
        // profilePhotoLayout.
        placeImageViews()
        // Adding click listeners to ui buttons
        setOrganizationButtonClickListener()
        setLogoutButtonClickListener()
        setPageInfoButtonClickListener()
        setPageMediaButtonClickListener()
        setPageFilesButtonClickListener()
        coverPhotoListener()
    }

    private fun setOrganizationButtonClickListener() {
        organizationButton?.setOnClickListener {
            profileHeaderOrganizationHandler?.invoke()
        }
    }

    private fun setLogoutButtonClickListener() {
        // This button is not kept in a field; it is found by id here and again wherever it is
        // used.
        findViewById<Button>(R.id.logoutButton).setOnClickListener {
            profileHeaderLogoutHandler?.invoke()
        }
    }

    private fun setPageInfoButtonClickListener() {
        findViewById<Button>(R.id.pageInfoButton).setOnClickListener {
            profileHeaderPageInfoHandler?.invoke()
        }
    }

    private fun setPageMediaButtonClickListener() {
        findViewById<Button>(R.id.pageMediaButton).setOnClickListener {
            profileHeaderPageMediaHandler?.invoke()
        }
    }

    private fun setPageFilesButtonClickListener() {
        findViewById<Button>(R.id.pageFilesButton).setOnClickListener {
            profileHeaderPageFilesHandler?.invoke()
        }
    }

    private fun coverPhotoListener() {
        coverImageView?.setOnClickListener {
            coverPhotoHandler?.invoke()
        }
    }

    fun showHideLogoutButton(show: Boolean) {
        // GONE takes the button out of the layout entirely, instead of leaving an empty gap.
        findViewById<Button>(R.id.logoutButton).visibility =  if (show) View.VISIBLE else View.GONE
    }

    fun showHideOrganizationButton(show: Boolean) {
        organizationButton?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun showHidePageButtons(show: Boolean) {
        findViewById<Button>(R.id.pageInfoButton).visibility =  if (show) View.VISIBLE else View.GONE
        findViewById<Button>(R.id.pageMediaButton).visibility =  if (show) View.VISIBLE else View.GONE
        findViewById<Button>(R.id.pageFilesButton).visibility =  if (show) View.VISIBLE else View.GONE
    }

    private fun placeImageViews() {
        coverImageView?.let {
            val params = it.layoutParams
            // Example: a 1080 px wide screen gives 1080 × 0.5625 = 607.5, truncated to a 607 px
            // cover height.
            val ratio = 9.0 / 16.0
            // The params object is changed in place; requestLayout at the end of this method makes
            // the new size take effect.
            params.height = (DeviceUIInfo.getScreenWidth(context) * ratio).toInt()
        }
        profilePhotoLayout?.let {
            val params = it.layoutParams as LayoutParams
            // For a 200 px photo height this is -100, moving the photo layout up by half the
            // photo; a WRAP_CONTENT height (-2) would instead give a margin of 1.
            val marginTop = profilePhotoImageView?.let { imageV ->
                -(imageV.layoutParams.height / 2.0)
            }
            marginTop?.let {
                params.topMargin = it.toInt()
            }
        }
        invalidate()
        requestLayout()
    }

    private fun applyStyle(attrs: AttributeSet){
        // Both default style arguments are 0, so values come only from the XML attributes and the
        // theme.
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.ProfileHeader,
            0,0
        ).apply {

            try {
                // Index 1 becomes the name, 2 the position and 0 the department; the photo URLs
                // start null, and the count, alias and color fields keep their defaults.
                model = Model(
                    getText(1) as String?,
                    getText(2) as String?,
                    getText(0) as String?,
                    null,
                    null
                )
            } catch (e: Exception){
                // If building the model throws, the error is printed and model keeps its previous
                // value; recycle in finally runs either way.
                println(e)
            } finally {
                recycle()
            }
        }
    }

    private fun bindModel(){

        //populating the ui
        nameTextView?.text = model?.name
        // With a null model, all three text views are cleared.
        positionTextView?.text = model?.position
        departmentTextView?.text = model?.department

        // A null cover URL skips loading, so the previous cover image stays.
        model?.coverPhotoUrl?.let{ cover ->
            val options = RequestOptions()
                .placeholder(R.drawable.cover_placeholder)
                .error(R.drawable.cover_placeholder)
            coverImageView?.let {
                Glide
                    .with(this)
                    .setDefaultRequestOptions(options)
                    .load(cover)
                    .into(it)
            }
        }

        // The alias branch runs only when the photo URL is null, empty or blank. With no alias,
        // nothing here changes, so whatever image was shown before stays. A photo hides the alias.
        if (model?.profilePhotoUrl.isNullOrBlank()) {
            if (model?.alias != null) {
                aliasTextView?.visibility = View.VISIBLE
                aliasTextView?.text = model?.alias
                if (model?.colorId != null) {
                    var drawable: LayerDrawable = ContextCompat
                        .getDrawable(context, R.drawable.background_profile_image_view_normal_light) as LayerDrawable
                    val gradientDrawable =  drawable.findDrawableByLayerId(R.id.gradientDrawable) as GradientDrawable
                    // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                    // IllegalArgumentException for other strings.
                    gradientDrawable.setColor(Color.parseColor(model?.colorId!!))

                    profilePhotoImageView?.background = drawable
                    // Clearing the image lets the colored background show behind the alias text.
                    profilePhotoImageView?.setImageDrawable(null)
                }
            }
        } else {
            aliasTextView?.visibility = View.GONE
            val options = RequestOptions()
                .placeholder(R.drawable.profile_placeholder)
                .error(R.drawable.profile_placeholder)
            profilePhotoImageView?.let {
                Glide
                    .with(this)
                    .setDefaultRequestOptions(options)
                    .load(model?.profilePhotoUrl)
                    .apply(RequestOptions.circleCropTransform())
                    .into(it)
            }
        }

        // A null count leaves the button text alone. A zero or negative count shows the "no media"
        // text in the divider color; a positive one, in the colors of the info button's style.
        model?.numberOfMedia?.let {
            if (it > 0) {
                // The count fills the format argument of the media string resource.
                findViewById<Button>(R.id.pageMediaButton).text = context.getString(R.string.media, it)
                // This copies the info button's whole ColorStateList, so pressed and disabled
                // colors match too, not just the default color.
                findViewById<Button>(R.id.pageMediaButton).setTextColor(findViewById<Button>(R.id.pageInfoButton).textColors)
            } else {
                findViewById<Button>(R.id.pageMediaButton).text = context.getString(R.string.no_media)
                findViewById<Button>(R.id.pageMediaButton).setTextColor(ContextCompat.getColor(context, R.color.divider_color))
            }
        }

        // Same rules as the media count: null leaves the button alone, a positive count shows it,
        // and zero or less shows the no-files text.
        model?.numberOfFiles?.let {
            if (it > 0) {
                findViewById<Button>(R.id.pageFilesButton).text = context.getString(R.string.files, it)
                findViewById<Button>(R.id.pageFilesButton).setTextColor(findViewById<Button>(R.id.pageInfoButton).textColors)
            } else {
                findViewById<Button>(R.id.pageFilesButton).text = context.getString(R.string.no_files)
                findViewById<Button>(R.id.pageFilesButton).setTextColor(ContextCompat.getColor(context, R.color.divider_color))
            }
        }

    }

}
