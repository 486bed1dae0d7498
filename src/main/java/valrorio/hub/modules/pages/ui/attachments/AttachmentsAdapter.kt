/*
 * Shows paged attachments in a RecyclerView, either as file-info rows or as account-chip rows,
 * depending on the attachment type fixed at construction. onCreateViewHolder picks the holder
 * class from that type, and onBindViewHolder casts back to the same class, so the two branches
 * have to stay in step. Rows of file type open the attachment's url in an external viewer when
 * tapped.
 */
package valrorio.hub.modules.pages.ui.attachments

import android.arch.paging.PagedListAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v7.util.DiffUtil
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import hub.ui.custom_views.account_chip.HorizontalAccountChip
import hub.ui.custom_views.file_info.FileInfo
import hub.ui.custom_views.file_info.FileInfoRecyclerViewHolder
import valrorio.hub.common.utils.ViewModelConverterUtils
import valrorio.hub.modules.pages.activity.AttachmentType
import valrorio.hub.modules.post.model.Attachment
import org.jetbrains.anko.sdk21.coroutines.onClick

class AttachmentsAdapter(private val mContext: Context,
                         private val attachmentType: AttachmentType) :
        PagedListAdapter<Attachment, RecyclerView.ViewHolder>(diffCallback) {

    companion object {
        /**
         * Both checks use equality, so an item that changes in place counts as a different item,
         * and its row is removed and reinserted rather than rebound.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<Attachment>() {
            override fun areItemsTheSame(oldItem: Attachment,
                                         newItem: Attachment): Boolean =
                    oldItem == newItem

            override fun areContentsTheSame(oldItem: Attachment,
                                            newItem: Attachment): Boolean =
                    oldItem == newItem
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet, and such rows are left
        // unbound.
        val item = getItem(position)
        if (item != null) {

            val fileInfoModel = ViewModelConverterUtils.getFileInfoModel(item)
            if (fileInfoModel != null && attachmentType == AttachmentType.FILE) {


                (holder as FileInfoRecyclerViewHolder).model = fileInfoModel

                holder.itemView.onClick {
                    item.url?.let {
                        val uri = Uri.parse(it)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        mContext.startActivity(intent)
                    }
                }
            } else (holder as? AttachmentsViewHolder)?.bindTo(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (attachmentType == AttachmentType.FILE) {
            val info = FileInfo(mContext)
            return FileInfoRecyclerViewHolder(info)
        } else {
            // AttachmentsViewHolder binds its row as an account chip.
            return AttachmentsViewHolder(HorizontalAccountChip(mContext))
        }
    }
}
