/*
 * Shows a paged list of attachments as a grid. The first cell spans the full screen width, and
 * every other cell is half the width less 2. Each cell's height is the width times 0.5625. Image
 * and video cells load their thumbnail through Glide, and video cells also show a play button.
 * Tapping any cell copies the whole current list into three parallel string lists and opens
 * PhotosActivity at the tapped position.
 */
package com.valrorio.hub.modules.pages.ui.media

import android.arch.paging.PagedListAdapter
import android.content.Context
import android.content.Intent
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide

import hub.ui.data.info.DeviceUIInfo
import hub.ui.media.photos_activity.PhotosActivity

import valrorio.hub.R
import valrorio.hub.modules.pages.activity.AttachmentType
import valrorio.hub.modules.post.model.Attachment

import org.jetbrains.anko.setMargin

class MediaAdapter(
        private val mContext: Context, private val attachmentType: AttachmentType) :
        PagedListAdapter<Attachment, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Height multiplier: a 540-wide cell becomes (540 * 0.5625).toInt() = 303 high.
     */
    private val photoAspectRatio = 0.5625
    /**
     * These three lists are cleared and refilled on every tap. Index i in each list describes the
     * same attachment.
     */
    private var thumbnails: ArrayList<String> = ArrayList()
    private var types: ArrayList<String> = ArrayList()
    private var urls: ArrayList<String> = ArrayList()

    companion object {
    // Define diff callback.
    private val diffCallback = object : DiffUtil.ItemCallback<Attachment>() {
        override fun areItemsTheSame(oldItem: Attachment, newItem: Attachment): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: Attachment, newItem: Attachment): Boolean {
            return oldItem == newItem
        }
    }
    }

    /**
     * Cell size depends on position, so layout params are rebuilt on every bind rather than once
     * in onCreateViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Null for a placeholder that is not loaded yet; null is then passed to Glide as the load
        // source.
        val item: Attachment? = getItem(position)
        val width = getGridViewImageWidth(position)
        val height = getGridViewImageHeight(position)
        val params = RelativeLayout.LayoutParams(width, height)
        params.setMargin(2)
        holder.itemView.layoutParams = params

        // For any other attachment type, the cell only gets its size and click handler, with no
        // thumbnail.
        if (attachmentType === AttachmentType.IMAGES) {
            val imageView: ImageView? = holder.itemView.findViewById(R.id.imageView)
            if (imageView != null) {
                Glide.with(mContext)
                        .load(item?.thumbnailUrl)
                        .into(imageView)
            }
        } else if (attachmentType === AttachmentType.VIDEOS) {
            val playButton: ImageView? = holder.itemView.findViewById(R.id.playButton)
            if (playButton != null) {
                playButton.visibility = View.VISIBLE
            }

            val imageView: ImageView? = holder.itemView.findViewById(R.id.imageView)
            if (imageView != null) {
                Glide.with(mContext)
                        .load(item?.thumbnailUrl)
                        .into(imageView)
            }
        }

        // Each bind replaces the previous listener, so a recycled view never keeps an old handler.
        holder.itemView.setOnClickListener {
            this@MediaAdapter.thumbnails.clear()
            this@MediaAdapter.types.clear()
            this@MediaAdapter.urls.clear()

            // Null fields become the string "null" through toString(), which keeps the three lists
            // the same length.
            for (attachment: Attachment  in currentList!!) {
                this@MediaAdapter.thumbnails.add(attachment.thumbnailUrl.toString())
                this@MediaAdapter.types.add(attachment.type.toString())
                this@MediaAdapter.urls.add(attachment.url.toString())
            }

            val intent = Intent(mContext, PhotosActivity::class.java)
            // PhotosActivity reads these keys as parallel lists, and STARTING_INDEX indexes into
            // them.
            intent.putStringArrayListExtra("THUMBNAIL_URLS", this@MediaAdapter.thumbnails)
            intent.putStringArrayListExtra("MEDIA_TYPE", this@MediaAdapter.types)
            intent.putStringArrayListExtra("MEDIA_URLS", this@MediaAdapter.urls)
            // Read at tap time: rows moved since their bind keep a stale position.
            intent.putExtra("STARTING_INDEX", holder.adapterPosition)

            mContext.startActivity(intent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false, because the RecyclerView attaches the view itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.media_gallery_item, parent, false)
        return MediaViewHolder(v)
    }

    private fun getGridViewImageHeight(position: Int): Int {
        return (getGridViewImageWidth(position) * this.photoAspectRatio).toInt()
    }

    private fun getGridViewImageWidth(position: Int): Int {
        // With a 1080-wide screen, cell 0 is 1080 x 607 and every other cell is 538 x 302.
        val width = DeviceUIInfo.getScreenWidth(this.mContext) / 2
        if (position == 0) {
            return width * 2
        }
        return width - 2
    }
}
