/*
 * Shows a list of Media items as a two-column RecyclerView grid inside a LinearLayout. Assigning
 * model rebuilds everything: padding and background are set from the idiom, then a fresh
 * GridLayoutManager and adapter are installed. The span lookup and the cell-size helpers follow
 * the same position rules: the first cell fills the whole row, and so does the second when there
 * are exactly two items. Each view holder loads a thumbnail with Glide, sized to its cell. It also
 * overlays a "+N more" label or a play icon, and sends taps to photoGalleryListener.
 */
package hub.ui.media.photo_gallery

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import hub.ui.R
import hub.ui.custom_views.post.model.Media
import hub.ui.data.info.DeviceUIInfo

/**
 * Compared with Media.mediaType in bind; an item with any other type is loaded through setVideo
 * instead.
 */
private const val IMAGE = "image"

/**
 * Only controls whether the play icon is shown; it has no effect on how the thumbnail loads.
 */
private const val VIDEO = "video"

class PhotoGallery : LinearLayout {

    //region Model
    enum class Idiom {
        /**
         * Adds padding and a background drawable, shows at most three cells with a "+N more"
         * overlay, and scales thumbnails with FIT_XY.
         */
        PREVIEW,
        /**
         * No padding or background, every item gets a cell, and thumbnails use CENTER_CROP.
         */
        FULL
    }

    data class Model(val photosUrls: List<Media>, val idiom: Idiom)
    //endregion


    //region variables & constants
    var model: Model? = null
        set(value) {
            // Every assignment rebuilds the view, even when the value is unchanged. A null value
            // skips setupPadding, so the old padding and background stay, but the adapter is
            // cleared.
            field = value

            bindModel()
        }

    var photoGalleryListener: PhotoGalleryListener? = null

    /**
     * Cell height is width times 9/16, so a 1080 px wide cell is 607 px tall.
     */
    private val photoAspectRatio = 9.0 / 16.0

    /**
     * Both views are assigned in loadView, which each constructor calls, so they exist before
     * model can be set.
     */
    private lateinit var recyclerView: RecyclerView
    private lateinit var backgroundLayout: ViewGroup
    //endregion



    //region Initialization
    constructor(context: Context?) : super(context) {
        loadView()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        loadView()
    }

    private fun loadView() {
        // Removes any existing children so the inflated layout is the only content.
        removeAllViews()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is true, so the layout's views become children of this gallery and
        // findViewById below can find them.
        inflater.inflate(R.layout.photo_gallery, this, true)

        recyclerView = findViewById(R.id.recyclerView)
        backgroundLayout = findViewById(R.id.backgroundLayout)

        prepareBackgroundLayout()
    }

    private fun prepareBackgroundLayout() {
        // Clips the children to the outline of the background drawable, so thumbnails follow the
        // shape of the PREVIEW background.
        backgroundLayout.clipToOutline = true
    }

    private fun bindModel() {
        setupPadding()
        setupGridView()
    }

    private fun setupPadding() {
        model?.let { model ->
            val padding = when (model.idiom) {
                Idiom.PREVIEW -> context.resources.getDimension(R.dimen.photo_gallery_preview_padding).toInt()
                Idiom.FULL -> 0
            }

            setPadding(padding, padding, padding, padding)

            when (model.idiom) {
                Idiom.PREVIEW -> backgroundLayout.background = context.getDrawable(R.drawable.background_photo_gallery)
                Idiom.FULL -> backgroundLayout.background = null
            }
        }
    }

    private fun setupGridView() {
        // Two spans per row: a span size of 2 makes a cell full width, and a span size of 1 makes
        // it half width.
        val gridLayoutManager = GridLayoutManager(context, 2)

        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

            override fun getSpanSize(position: Int): Int {
                var size = 1

                when (position) {
                    // With three or more items, the first row is one wide cell and the following
                    // rows hold two cells each.
                    0 -> size = 2
                    1 -> {
                        // With exactly two items, both cells are full width and stacked.
                        if (model?.photosUrls?.size == 2) {
                            size = 2
                        }
                    }
                }

                return size
            }
        }
        recyclerView.layoutManager = gridLayoutManager

        // A null model clears the gallery.
        recyclerView.adapter = model?.let { PhotoGalleryAdapter(context, it) }
    }
    //endregion


    //region Grid view item dimensions
    private fun getGridViewImageHeight(position: Int): Int {
        val imageWidth = getGridViewImageWidth(position)
        // On a 1080 px screen, position 0 is 1080 px wide and 607 px tall. A FULL cell at position
        // 2 is 538 px wide and 302 px tall after truncation.
        return (imageWidth * photoAspectRatio).toInt()
    }

    private fun getGridViewImageWidth(position: Int): Int {
        val imageWidth: Int
        val halfScreenWidth = DeviceUIInfo.getScreenWidth(context) / 2

        when {
            // These width cases match getSpanSize, so a full-span cell is loaded at the full
            // screen width.
            position == 0 -> imageWidth = halfScreenWidth * 2
            position == 1 && model?.photosUrls?.size == 2 -> imageWidth = halfScreenWidth * 2
            // For FULL, a half-width cell is half the screen minus 2 px.
            model?.idiom == Idiom.FULL -> imageWidth = halfScreenWidth - 2
            else -> {
                // For PREVIEW, the padding on both sides is subtracted first. Then 24 separator
                // dimensions are subtracted, and the remainder is halved and truncated.
                val screenWidthFloat = DeviceUIInfo.getScreenWidth(context).toFloat() - context.resources.getDimension(R.dimen.photo_gallery_preview_padding) * 2
                val imageWidthWithoutSeparator = screenWidthFloat - (24 * context.resources.getDimension(R.dimen.photo_gallery_separator))
                imageWidth = (imageWidthWithoutSeparator / 2).toInt()
            }
        }

        return imageWidth
    }
    //endregion


    //region models
    private inner class PhotoGalleryAdapter(private val context: Context, private val photoGalleryModel: Model) : RecyclerView.Adapter<PhotoGalleryViewHolder>() {

        override fun getItemCount(): Int {
            return when (photoGalleryModel.idiom) {
                Idiom.FULL -> photoGalleryModel.photosUrls.size
                // PREVIEW caps the count at three; the third cell carries the "+N more" overlay
                // when more items exist.
                Idiom.PREVIEW -> if (photoGalleryModel.photosUrls.size < 3) photoGalleryModel.photosUrls.size else 3
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoGalleryViewHolder {
            val rowView = LayoutInflater.from(context).inflate(R.layout.grid_view_photo_gallery, parent, false)

            return PhotoGalleryViewHolder(rowView)
        }

        override fun onBindViewHolder(holder: PhotoGalleryViewHolder, position: Int) {
            // Binds using the gallery's current model property, not the photoGalleryModel given to
            // this adapter.
            holder.bind(model, position)
        }
    }

    inner class PhotoGalleryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var imageView: ImageView = view.findViewById(R.id.imageView)
        var viewMoreLayout: ViewGroup = view.findViewById(R.id.viewMoreLayout)
        var viewMoreTextView: TextView = view.findViewById(R.id.viewMoreTextView)

        var playVideo: ImageView = view.findViewById(R.id.playButton)

        fun bind(photoGalleryModel: Model?, position: Int) {
            if (photoGalleryModel != null) {
                // Both branches request the thumbnail at the computed cell width and height.
                if (photoGalleryModel.photosUrls[position].mediaType == IMAGE) {
                    setPhoto(photoGalleryModel, imageView, position, getGridViewImageWidth(position), getGridViewImageHeight(position))
                } else {
                    setVideo(photoGalleryModel, imageView, position, getGridViewImageWidth(position), getGridViewImageHeight(position))

                }
            }

            prepareViewMore(photoGalleryModel!!, viewMoreLayout, viewMoreTextView, position)
            prepareVideoView(photoGalleryModel, position)

            // A new listener replaces the old one on every bind. At tap time it reads the current
            // model and listener, not the ones that were bound.
            itemView.setOnClickListener {
                photoGalleryListener?.let { listener ->
                    model?.let { model ->
                        if (model.idiom == Idiom.PREVIEW && model.photosUrls.size > 3 && position == 2) {
                            listener.viewMoreTapped()
                        } else if (model.idiom == Idiom.FULL) {
                            listener.photoTapped(position)
                        } else if (model.idiom == Idiom.PREVIEW) {
                            listener.photoTapped(position)
                        }
                    }
                }
            }
        }

        private fun prepareViewMore(photoGalleryModel: Model, viewMoreLayout: ViewGroup,
                                    viewMoreTextView: TextView, position: Int) {
            if (photoGalleryModel.idiom === Idiom.FULL) {
                viewMoreLayout.visibility = View.GONE
            } else if (position == 2 && photoGalleryModel.photosUrls.size > 3) {
                // For example, five items give "+2" followed by the localized "more" string.
                viewMoreTextView.text = "+" + (photoGalleryModel.photosUrls.size - 3) + " " + context.getString(R.string.more)
                viewMoreLayout.visibility = View.VISIBLE
                // Makes the overlay text as tall as the cell, so it covers the whole thumbnail.
                viewMoreTextView.height = getGridViewImageHeight(position)
            } else {
                viewMoreLayout.visibility = View.GONE
            }
        }

        private fun prepareVideoView(photoGalleryModel: Model, position: Int) {
            // Only the exact "video" type shows the play icon; items of any other non-image type
            // show no icon.
            if (photoGalleryModel.photosUrls[position].mediaType == VIDEO) {
                playVideo.visibility = View.VISIBLE
            } else {
                playVideo.visibility = View.GONE
            }
        }

        private fun setPhoto(photoGalleryModel: Model, imageView: ImageView, position: Int, imageWidth: Int, imageHeight: Int) {
            setScaleType(imageView)

            val options = RequestOptions()
            // Glide resizes the decoded image to the cell size and center-crops it. It then
            // applies these options as the defaults for this request manager.
            options.override(imageWidth, imageHeight)
            options.centerCrop()

            when (photoGalleryModel.idiom) {
                Idiom.PREVIEW -> Glide.with(context)
                        .setDefaultRequestOptions(options)
                        .load(photoGalleryModel.photosUrls[position].postThumbnail)
                        .into(imageView)

                Idiom.FULL ->
                    Glide.with(context)
                            .setDefaultRequestOptions(options)
                            .load(photoGalleryModel.photosUrls[position].postThumbnail)
                            .into(imageView)
            }
        }

        private fun setVideo(photoGalleryModel: Model, imageView: ImageView, position: Int, imageWidth: Int, imageHeight: Int) {
            setScaleType(imageView)

            val options = RequestOptions()
            options.override(imageWidth, imageHeight)
            options.centerCrop()

            Glide.with(context)
                    .setDefaultRequestOptions(options)
                    .load(photoGalleryModel.photosUrls[position].postThumbnail)
                    .into(imageView)

        }

        private fun setScaleType(imageView: ImageView) {
            // Reads the gallery's current model, so the scale type follows the idiom that is set
            // when the cell is bound.
            if (model?.idiom == Idiom.PREVIEW) {
                imageView.scaleType = ImageView.ScaleType.FIT_XY
            } else {
                imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            }
        }
    }
    //endregion


    //region listener
    interface PhotoGalleryListener {

        fun photoTapped(index: Int)

        /**
         * Has an empty default body, so implementers only have to provide photoTapped.
         */
        fun viewMoreTapped() {}
    }
    //endregion
}
