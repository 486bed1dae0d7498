/*
 * Shows one media item as a pager page. An image is loaded with Glide into a zoomable PhotoView;
 * any other type is treated as video, which plays in a VideoView only when the page is visible and
 * Wi-Fi is connected or connecting, and otherwise shows its thumbnail until tapped. onCreate
 * parses the arguments, onCreateView binds views and reads network state, and every onResume shows
 * the loading indicator and loads again. A failed load shows an error text and a retry button that
 * repeats the load, and a saved playback position is used to seek when the video plays again.
 */
package hub.ui.media.photos_activity

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.MediaController
import android.widget.TextView
import android.widget.VideoView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView

import hub.ui.R
import hub.ui.data.data_converter.DataConverter

import java.net.URL

private const val ARG_MEDIA_URL = "ARG_MEDIA_URL"

private const val ARG_INDEX = "ARG_INDEX"

private const val ARG_MEDIA_TYPE = "ARG_MEDIA_TYPE"

private const val ARG_THUMBNAIL_URL = "ARG_THUMBNAIL_URL"

private const val VIDEO = "video"

private const val CURRENT_POSITION = "CURRENT_POSITION"

class PhotoFragment : Fragment(), PhotoHolder {

    private lateinit var manager: ConnectivityManager
    private var mediaController: MediaController? = null

    private var mediaUrl: URL? = null
    private var index = 0
    private var mediaType: String? = null
    private var thumbnailUrl: URL? = null
    private var videoPosition: Int? = null

    private var isWifi = false
    private var is3g = false

    private var videoView: VideoView? = null
    private var photoView: PhotoView? = null
    private var playButton: ImageView? = null

    internal var loadingIndicatorImageView: ImageView? = null
    internal var errorTextView: TextView? = null
    internal var retryButton: FloatingActionButton? = null

    /**
     * Saves the playback position in milliseconds, or 0 when there is no video view, so a
     * recreated fragment can resume from it.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt(CURRENT_POSITION, videoView?.currentPosition ?: 0)
        super.onSaveInstanceState(outState)
    }

    /**
     * This runs before onStart, so a restored position is already set when onResume may call
     * playVideo. A restored value of 0 still counts as a position, so playback seeks to the start.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            videoPosition = savedInstanceState.getInt(CURRENT_POSITION)
        }
        super.onViewStateRestored(savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Both strings must parse as URLs, even for image items whose thumbnail is never
            // loaded, because the URL constructor throws MalformedURLException otherwise.
            mediaUrl = URL(it.getString(ARG_MEDIA_URL))
            index = it.getInt(ARG_INDEX)
            mediaType = it.getString(ARG_MEDIA_TYPE)
            thumbnailUrl = URL((it.getString(ARG_THUMBNAIL_URL)))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_photo, container, false)
        loadingIndicatorImageView = view.findViewById(R.id.loadingIndicatorImageView)
        retryButton = view.findViewById(R.id.retryButton)
        photoView = view.findViewById(R.id.photoView)
        errorTextView = view.findViewById(R.id.errorTextView)
        videoView = view.findViewById(R.id.videoView)
        playButton = view.findViewById(R.id.playButton)
        manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Devices without a mobile or Wi-Fi radio report no network info for that type
        is3g = manager.getNetworkInfo(
                ConnectivityManager.TYPE_MOBILE)?.isConnectedOrConnecting ?: false
        // Network state is read only here, once per view creation, so later connectivity changes
        // do not affect autoplay until the view is created again.
        isWifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)?.isConnectedOrConnecting ?: false
        // Passing false hides the controller's rewind and fast-forward buttons.
        mediaController = MediaController(context, false)
        prepareRetryButton()
        return view
    }

    /**
     * Retry hides the error views and repeats loadPhoto. The photo is made INVISIBLE rather than
     * GONE so its layout space is kept, and onResourceReady shows it again on success.
     */
    private fun prepareRetryButton() {
        retryButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                retryButton?.visibility = View.GONE
                errorTextView?.visibility = View.GONE
                photoView?.visibility = View.INVISIBLE
                loadLoadingIndicator()
                loadPhoto()
            }
        })
    }

    /**
     * The indicator is shown before loadPhoto, which may start the video at once. Hiding the
     * controller clears any controller left from a previous playback.
     */
    override fun onResume() {
        super.onResume()
        loadLoadingIndicator()
        loadPhoto()
        mediaController?.hide()
        // Only video pages get the play button and tap-to-play. Image pages are left untouched.
        // The button stays hidden when loadPhoto above started the video playing.
        if (mediaType == VIDEO) {
            if (!(userVisibleHint && isWifi)) playButton?.visibility = View.VISIBLE
            photoView?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    playVideo()
                }
            })
        }
    }

    /**
     * Pausing keeps the video view's position, so onSaveInstanceState can still read it.
     */
    override fun onPause() {
        super.onPause()
        videoView?.pause()
        mediaController?.hide()
    }

    /**
     * The pager reports a page leaving the screen here, and reusing onPause stops that page's
     * video and hides its controller.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (!isVisibleToUser)
            onPause()
    }

    /**
     * Swaps the thumbnail for the video view and keeps the loading indicator up until the info
     * listener reports the first rendered frame.
     */
    private fun playVideo() {
        photoView?.visibility = View.INVISIBLE
        videoView?.visibility = View.VISIBLE
        playButton?.visibility = View.INVISIBLE
        loadLoadingIndicator()
        mediaController?.setAnchorView(videoView)
        // The string template converts the URL to its text form for setVideoPath.
        videoView?.setVideoPath("$mediaUrl")
        videoView?.setMediaController(mediaController)
        // videoPosition is only set from restored state, so a first playback starts from the
        // beginning.
        if (videoPosition == null) {
            videoView?.start()
        } else {
            videoView?.seekTo(videoPosition!!)
            videoView?.start()
        }
        videoView?.setOnInfoListener(object: MediaPlayer.OnInfoListener {
            override fun onInfo(player: MediaPlayer?, what: Int, extra: Int): Boolean {
                // Returning true marks the info event as handled. Other info codes leave the
                // indicator unchanged.
                if (what == android.media.MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START)
                    loadingIndicatorImageView?.visibility = View.INVISIBLE
                return true
            }
        })
    }

    /**
     * Loads the animated indicator resource into its view. The fragment must be attached, because
     * activity!! throws otherwise.
     */
    private fun loadLoadingIndicator() {
        loadingIndicatorImageView?.let {
            it.visibility = View.VISIBLE
            Glide.with(activity!!)
                    .load(R.raw.activity_indicator_dark_normal)
                    .into(it)
        }
    }

    /**
     * Only "image" loads the full media URL; any other type goes down the video path. For example,
     * a video on mobile data without Wi-Fi loads its thumbnail, and onResume then shows the play
     * button.
     */
    private fun loadPhoto() {
        if (mediaType == "image") {
            loadUrl(mediaUrl)
        } else {
            if (userVisibleHint && isWifi)
                playVideo()
            else
                loadUrl(thumbnailUrl)
        }
    }

    private fun loadUrl(url: URL?) {
            photoView?.let {
                Glide.with(activity!!)
                        .load(url)
                        .listener(object : RequestListener<Drawable> {
                            // Returning true tells Glide the failure is handled, so it does not
                            // apply an error drawable to the PhotoView.
                            override fun onLoadFailed(e: GlideException?,
                                                      model: Any?,
                                                      target: Target<Drawable>?,
                                                      isFirstResource: Boolean)
                                    : Boolean {
                                retryButton?.visibility = View.VISIBLE
                                errorTextView?.visibility = View.VISIBLE
                                loadingIndicatorImageView?.setImageDrawable(null)
                                loadingIndicatorImageView?.visibility = View.INVISIBLE
                                return true
                            }

                            // Returning false lets Glide still deliver the drawable to the target
                            // after the views are switched from loading to content.
                            override fun onResourceReady(resource: Drawable?,
                                                         model: Any?,
                                                         target: Target<Drawable>?,
                                                         dataSource: DataSource?,
                                                         isFirstResource: Boolean)
                                    : Boolean {
                                retryButton?.visibility = View.GONE
                                errorTextView?.visibility = View.GONE
                                loadingIndicatorImageView?.setImageDrawable(null)
                                loadingIndicatorImageView?.visibility = View.GONE
                                it.visibility = View.VISIBLE
                                it.setImageDrawable(resource)
                                return false
                            }

                        })
                        .into(it)
            }
    }

    /**
     * Converts whatever the PhotoView currently shows, which is the thumbnail on video pages.
     * Returns null when there is no view or nothing has been loaded yet.
     */
    override fun downloadedPhoto(): Bitmap? {
        return photoView?.drawable?.let { DataConverter.drawableToBitmap(it) }
    }

    interface PhotoFragmentListener

    companion object {
        /**
         * Packs the values into the argument Bundle that onCreate parses. Keeping them in
         * arguments lets them survive fragment recreation.
         */
        @JvmStatic
        fun newInstance(mediaURL: String, index: Int, mediaType: String, thumbnailURL: String) =
                PhotoFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_MEDIA_URL, mediaURL)
                        putInt(ARG_INDEX, index)
                        putString(ARG_MEDIA_TYPE, mediaType)
                        putString(ARG_THUMBNAIL_URL, thumbnailURL)
                    }
                }
    }
}
