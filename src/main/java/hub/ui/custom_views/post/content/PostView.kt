/*
 * Renders one post as a vertical layout inflated from a template: an account chip, linkified text,
 * either a photo gallery or a single file entry, an unsupported-post notice, interaction controls
 * and a divider. Assigning model runs bindModel, which sets each child's content and visibility
 * from the model's fields. The handler properties pass tap callbacks into the children, and most
 * of them report the current model's postId. Both constructors inflate the children first, so the
 * setters and placeholderMode can reach them. Placeholder mode blanks the view, and turning it off
 * rebinds the current model.
 */
package hub.ui.custom_views.post.content

import android.content.Context
import android.support.v4.content.ContextCompat
import android.text.util.Linkify
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import hub.ui.R
import hub.ui.custom_views.account_chip.AccountChipModel
import hub.ui.custom_views.account_chip.HorizontalAccountChip
import hub.ui.custom_views.file_info.FileInfo
import hub.ui.custom_views.post.interaction.PostInteractionView
import hub.ui.custom_views.post.model.Media
import hub.ui.custom_views.post.support.PostUnsupportedView
import hub.ui.media.photo_gallery.PhotoGallery

class PostView : LinearLayout {
    constructor(context: Context) : super(context) {
        loadView()
        preparePhotoGalleryListener()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        loadView()
        preparePhotoGalleryListener()
    }


    /**
     * postDate, the three counts and showsDivider take their defaults only when the caller leaves
     * them out. A null showsDivider falls back to this view's own showsDivider field in
     * prepareDivider.
     */
    data class Model(
            val postId: String,
            val accountChipModel: AccountChipModel,
            val postDate: String? = "",
            var postText: String?,
            val postNumberOfLikes: Int? = 0,
            val postNumberOfComments: Int? = 0,
            val postNumberOfSeens: Int? = 0,
            val postPhotos: List<Media>,
            var postFiles: List<FileInfo.Model>?,
            val supported: Boolean,
            val isLiked: Boolean,
            var showsDivider: Boolean? = true
    )

    private lateinit var accountChip: HorizontalAccountChip
    lateinit var postTextView: TextView
    private lateinit var postInteractionView: PostInteractionView
    private lateinit var postPhotoGallery: PhotoGallery
    private lateinit var postFileInfo: FileInfo
    private lateinit var postUnsupportedView: PostUnsupportedView
    private lateinit var divider: View
    /**
     * Receives the tapped photo's index and the postId. The gallery listener calls it only while
     * both this handler and a model are set.
     */
    var photoTappedHandler: ((Int, String) -> Unit)? = null
    var viewMorePhotosHandler: ((String) -> Unit)? = null
    var accountChipHandler: ((String) -> Unit)? = null
        /**
         * The chip's callback reads model when it is tapped, not when it is assigned, so it
         * reports the postId of whichever post is bound at that moment.
         */
        set (value) {
            field = value
            if (value != null) {
                accountChip.chipTapHandler = {
                    accountChipHandler!!(model!!.postId)
                }
            } else {
                accountChip.chipTapHandler = null
            }
        }
    var accountChipLongTapHandler: (() -> Unit)? = null
        set (value) {
            field = value
            if (value != null) {
                accountChip.chipLongTapHandler = {
                    accountChipLongTapHandler!!()
                }
            } else {
                accountChip.chipLongTapHandler = null
            }
        }
    var likeHandler: (() -> Unit)? = null
        /**
         * Passed on to the interaction view unchanged and without a postId. Assigning again
         * replaces the handler the interaction view holds.
         */
        set (value) {
            field = value
            postInteractionView.likeHandler = likeHandler
        }
    var commentHandler: (() -> Unit)? = null
        set (value) {
            field = value
            postInteractionView.commentHandler = commentHandler
        }
    var seenHandler: (() -> Unit)? = null
        set (value) {
            field = value
            postInteractionView.seenHandler = seenHandler
        }
    var openPostFileHandler: ((String) -> Unit)? = null
        set(value) {
            field = value
            if (value != null) {
                // Calls the captured value, not the field, and reads model when clicked. Each
                // assignment registers a new listener, which replaces the old one.
                postFileInfo.setOnClickListener {
                    value(model!!.postId)
                }
            } else {
                postFileInfo.setOnClickListener(null)
            }
        }
    var openUnsupportedPostHandler: ((String) -> Unit)? = null
        set(value) {
            field = value
            if (value != null) {
                postUnsupportedView.setOnClickListener {
                    value(model!!.postId)
                }
            } else {
                postUnsupportedView.setOnClickListener(null)
            }

        }

    /**
     * Read only as the fallback in prepareDivider when the model's showsDivider is null.
     */
    private var showsDivider: Boolean = true

    var placeholderMode: Boolean = false
        set (value) {
            field = value
            if (value) {
                accountChip.placeholderMode = true
                // Clears the text but leaves its visibility as it was, so a hidden text view stays
                // hidden.
                postTextView.text = ""
                postFileInfo.placeholderMode = true
                postFileInfo.visibility = View.VISIBLE
                postUnsupportedView.visibility = View.GONE
                // Leaving placeholder mode does not reset this. The interaction view therefore
                // stays hidden afterwards, and bindModel skips updating it.
                hidesInteractionView = true
                postTextView.setBackgroundColor(ContextCompat.getColor(context, R.color.lighter_grey ))
            } else {
                // Rebinding comes before the placeholder flags are cleared. It restores the text,
                // the gallery or file visibility and the unsupported notice from the current
                // model.
                bindModel()
                accountChip.placeholderMode = false
                postFileInfo.placeholderMode = false
                postTextView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
            }
        }

    var hidesInteractionView: Boolean = false
        set (value) {
            field = value
            if (value) {
                postInteractionView.visibility = View.GONE
            } else {
                postInteractionView.visibility = View.VISIBLE
            }
        }
    var model: Model? = null
        set(value) {
            field = value
            // Every assignment rebinds, including null. With null, the extra-info and unsupported
            // views keep their previous visibility because their prepare methods do nothing, while
            // the text becomes empty and is hidden.
            bindModel()
        }

    var showsFullText: Boolean? = false
        set(value) {
            field = value
            // A null value leaves maxLines as it was. False limits the text to the line count in
            // the integer resource.
            if (value != null) {
                if (value) {
                    postTextView.maxLines = Int.MAX_VALUE
                } else {
                    postTextView.maxLines = context.resources.getInteger(R.integer.number_post_text_view_lines)
                }
            }
        }


    private fun loadView() {
        // Clearing first means the layout holds only the template's children, which inflate
        // attaches directly to this view.
        removeAllViews()
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.post_view, this, true)
        accountChip = findViewById(R.id.accountChip)
        postTextView = findViewById(R.id.postTextView)
        // Every text set later is linkified as it is set.
        postTextView.autoLinkMask = Linkify.ALL
        postInteractionView = findViewById(R.id.postInteractionView)
        postPhotoGallery = findViewById(R.id.photoGallery)
        postFileInfo = findViewById(R.id.fileInfo)
        postUnsupportedView = findViewById(R.id.postUnsupportedView)
        divider = findViewById(R.id.post_view_divider)
    }

    private fun preparePhotoGalleryListener() {
        postPhotoGallery.photoGalleryListener = object : PhotoGallery.PhotoGalleryListener {
            override fun photoTapped(index: Int) {
                if (photoTappedHandler != null && model != null) {
                    photoTappedHandler!!(index, model!!.postId)
                }
            }

            override fun viewMoreTapped() {
                if (viewMorePhotosHandler != null && model != null) {
                    viewMorePhotosHandler!!(model!!.postId)
                }
            }
        }
    }

    private fun bindModel() {
        prepareExtraInfoView()
        prepareUnsupportedView()
        // While the interaction view is hidden it keeps the post it was last given.
        if (!hidesInteractionView) {
            preparePostInteractionView()
        }
        prepareAccountChip()
        preparePostText()
        prepareDivider()


    }

    private fun preparePostText() {
        postTextView.text = model?.postText
        // Null or empty text hides the view. For example, postText "" sets it to GONE, and "hi"
        // sets it to VISIBLE.
        if (postTextView.text. isNullOrEmpty()) {
            postTextView.visibility = View.GONE
        } else {
            postTextView.visibility = View.VISIBLE
        }
    }

    private fun prepareAccountChip() {
        accountChip.model = model?.accountChipModel
    }

    private fun preparePostInteractionView() {
        postInteractionView.post = model
    }

    private fun prepareUnsupportedView() {
        if (model != null) {
            // When model is null, the notice keeps whatever visibility it had before.
            if (model!!.supported) {
                postUnsupportedView.visibility = View.GONE
            } else {
                postUnsupportedView.visibility = View.VISIBLE
            }
        }
    }

    // Photos take precedence over files; only the first file is shown.
    private fun prepareExtraInfoView() {
        if (model != null) {
            if (model!!.postPhotos.isNotEmpty()) {
                postFileInfo.visibility = View.GONE
                // Every photo is handed to the gallery in PREVIEW idiom; how many it shows is up
                // to the gallery.
                postPhotoGallery.model = PhotoGallery.Model(model!!.postPhotos, PhotoGallery.Idiom.PREVIEW)
                postPhotoGallery.visibility = View.VISIBLE
            } else if (model!!.postFiles != null && model!!.postFiles!!.isNotEmpty()) {
                postPhotoGallery.visibility = View.GONE
                postFileInfo.model = model!!.postFiles!!.first()
                postFileInfo.visibility = View.VISIBLE
            } else {
                postPhotoGallery.visibility = View.GONE
                postFileInfo.visibility = View.GONE
            }
        }
    }

    private fun prepareDivider() {
        // The model's value wins when it is not null. For example, false gives GONE, and null or
        // no model uses the field, which is true unless changed, giving VISIBLE.
        divider.visibility = if (model?.showsDivider ?: showsDivider) View.VISIBLE else View.GONE
    }
}
