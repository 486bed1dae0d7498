/*
 * Binds an attachment into an account-chip row using its name and thumbnail url, and leaves the
 * other text fields empty.
 */
package valrorio.hub.modules.pages.ui.attachments

import android.support.v7.widget.RecyclerView
import android.view.View
import hub.ui.custom_views.account_chip.AccountChipModel
import hub.ui.custom_views.account_chip.HorizontalAccountChip
import valrorio.hub.modules.post.model.Attachment

class AttachmentsViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {


    fun bindTo(attachment: Attachment?){
        if (attachment != null){
            val model = AccountChipModel(attachment.name, "",
                    "", attachment.thumbnailUrl, null)

            // This cast holds only when the holder was built around a HorizontalAccountChip, as
            // the adapter does for non-file types.
            val chip = itemView as HorizontalAccountChip
            chip.model = model
            chip.idiom = HorizontalAccountChip.Idiom.NORMAL

        }

    }
}
