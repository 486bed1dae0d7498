/*
 * Feeds one category's pages into a GridView, one VerticalAccountChip per page. Tapping a chip
 * opens PageSummaryActivity with that page. Every read goes through the nullable data list, so a
 * null list gives zero items.
 */
package valrorio.hub.modules.pages.ui.categorized_pages

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

import hub.ui.custom_views.account_chip.AccountChipModel
import hub.ui.custom_views.account_chip.VerticalAccountChip

import valrorio.hub.modules.pages.activity.PageSummaryActivity
import valrorio.hub.modules.pages.model.Page
import valrorio.hub.modules.post.model.Pages

import org.jetbrains.anko.sdk21.coroutines.onClick

class PagesAdapter(private val mContext: Context, private val categorizedPage : Pages<Page>): BaseAdapter() {
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled convertView is reused and must already be a VerticalAccountChip; otherwise a
        // new chip is built.
        val view = convertView ?: VerticalAccountChip(mContext)
        // getOrNull gives a null page for an index outside the list, which leaves every chip field
        // null.
        val page = categorizedPage.data?.getOrNull(position)
        (view as VerticalAccountChip).model =
            AccountChipModel(
                page?.name,
                null,
                page?.alias,
                page?.profilePictureUrl,
                page?.color
            )
        // The listener is set again on each call, so a reused chip opens the page at its current
        // position.
        view.onClick {
            val intent = Intent(mContext, PageSummaryActivity::class.java)
            intent.putExtra("PAGE", categorizedPage.data?.get(position))
            mContext.startActivity(intent)
        }
        return view
    }

    override fun getItem(position: Int): Any {
        // Returns a plain Any placeholder when data is null.
        return categorizedPage.data?.get(position)?: Any()
    }

    override fun getItemId(position: Int): Long {
        // Every item reports the same id, 0.
        return 0
    }

    override fun getCount(): Int {
        return categorizedPage.data?.size?:0
    }

}
