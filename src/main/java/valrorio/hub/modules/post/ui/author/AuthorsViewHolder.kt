/*
 * Binds either an author or a page into a HorizontalAccountChip that serves as the row view, built
 * in code from the given context. Each bind sets the chip's model, the normal idiom and a tap
 * handler that opens the matching screen. A null item leaves the chip as it was.
 */
package valrorio.hub.modules.post.ui.author

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import common.network.AuthenticationManager
import hub.ui.custom_views.account_chip.AccountChipModel
import hub.ui.custom_views.account_chip.HorizontalAccountChip
import valrorio.hub.common.utils.ViewModelConverterUtils
import valrorio.hub.modules.pages.activity.PageSummaryActivity
import valrorio.hub.modules.pages.model.Page
import valrorio.hub.modules.post.model.Author
import valrorio.hub.modules.profile.activity.ProfileActivity
import valrorio.hub.modules.profile.model.User

class  AuthorsViewHolder constructor(private val context: Context): RecyclerView.ViewHolder(HorizontalAccountChip(context)) {

    fun bindTo(author: Author?) {
        if (author != null) {
            val accountChipModel: AccountChipModel = ViewModelConverterUtils.getAccountChipModel(author, null, null)
            (itemView as HorizontalAccountChip).model = accountChipModel
            (itemView as HorizontalAccountChip).idiom = HorizontalAccountChip.Idiom.NORMAL
            setTapHandler(itemView as HorizontalAccountChip, author.id)
        }
    }

    fun bindTo(page: Page?) {
        if (page != null) {
            // Built directly from page fields rather than through ViewModelConverterUtils, as is
            // done for authors.
            val accountChipModel = AccountChipModel(
                    page.name, page.description, page.alias,
                page.profilePictureUrl,
                    page.color)
            (itemView as HorizontalAccountChip).model = accountChipModel
            (itemView as HorizontalAccountChip).idiom = HorizontalAccountChip.Idiom.NORMAL
            setPageTapHandler(itemView as HorizontalAccountChip, page)
        }
    }

    private fun setTapHandler(accountChip: HorizontalAccountChip, authorId: String) {
        // Compared on each tap against the signed-in user's id, so tapping the signed-in user's
        // own chip does nothing.
        accountChip.chipTapHandler = {
            if (authorId !=
                    AuthenticationManager.getInstance(context.applicationContext)
                            .userId) {
                val userProfileIntent = Intent(context, ProfileActivity::class.java)
                // The profile screen gets a User with only the id filled in, under the USER key.
                userProfileIntent.putExtra("USER",
                        User(null, authorId, null, null, null, null, null, null, null))
                context.startActivity(userProfileIntent)
            }
        }
    }

    private fun setPageTapHandler(accountChip: HorizontalAccountChip, page: Page) {
        // The whole Page object is passed under the PAGE key, so no lookup by id is done here.
        accountChip.chipTapHandler = {
            val publicPageIntent = Intent(context, PageSummaryActivity::class.java)
            publicPageIntent.putExtra("PAGE", page)
            context.startActivity(publicPageIntent)
        }
    }
}
