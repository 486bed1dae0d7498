/*
 * Fills one category row: a title, a grid of pages, a grid height chosen from the page count, and
 * an optional show-more button. With a category, the grid gets a PagesAdapter and the height is
 * sized from totalCount. Above six pages, show-more opens PagesActivity for that page type. With
 * null, it hides show-more and writes the given message.
 */
package valrorio.hub.modules.pages.ui.categorized_pages

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.TextView

import hub.ui.data.data_converter.DataConverter

import valrorio.hub.R
import valrorio.hub.modules.pages.activity.PagesActivity
import valrorio.hub.modules.pages.model.Page
import valrorio.hub.modules.post.model.Pages

import org.jetbrains.anko.sdk21.coroutines.onClick

class CategorizedViewHolder(private val mContext: Context, itemView : View) : RecyclerView.ViewHolder(itemView) {

    private val gridView: GridView = itemView.findViewById(R.id.categorized_pages_grid_view)
    private val showMore: TextView = itemView.findViewById(R.id.categorized_pages_button)
    private val titleView: TextView = itemView.findViewById(R.id.categorized_pages_title_view)
    private val noPages: TextView = itemView.findViewById(R.id.categorized_pages_no_pages)

    /**
     * Exposes the grid so callers can work with it directly.
     */
    fun getGridView() = gridView
    /**
     * message only matters when categorizedPage is null; the default empty string is used on the
     * filled path.
     */
    fun bindData(title : String, categorizedPage : Pages<Page>?, message: String = "") {
        titleView.text = title
        if(categorizedPage != null){
            gridView.adapter = PagesAdapter(mContext, categorizedPage)
            if(categorizedPage.data != null){
                // Sizing follows totalCount, not the length of data, and totalCount must be
                // non-null whenever data is. For example, 3 or 4 pages get 280dp and 5 or more get
                // 420dp. Below 3, the grid keeps the layout params it already has.
                if (categorizedPage.totalCount!! in 3..4) {
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.height = DataConverter.convertDpToPixel(mContext, 280).toInt()
                    gridView.layoutParams = params
                } else if (categorizedPage.totalCount!! > 4) {
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    params.height = DataConverter.convertDpToPixel(mContext, 420).toInt()
                    gridView.layoutParams = params
                }
            }
            // For example, a totalCount of 7 shows the button, while 6 or fewer hides it.
            if (categorizedPage.data != null && categorizedPage.totalCount!! > 6) {
                if (categorizedPage.data != null && categorizedPage.totalCount!! <= 6) return
                showMore.visibility = View.VISIBLE
                showMore.onClick {
                    val intent = Intent(mContext, PagesActivity::class.java)
                    // The type for PagesActivity is read from the first page in the list and sent
                    // as the "PAGE_TYPE" extra.
                    val type = categorizedPage.data?.first()?.type
                    intent.putExtra("PAGE_TYPE", type)
                    mContext.startActivity(intent)
                }
            } else {
                // Hiding the button here resets it when the same holder is rebound with six or
                // fewer pages.
                showMore.visibility = View.GONE
            }
        }else{
            showMore.visibility = View.GONE
            titleView.text = title
            noPages.text = message
        }
    }

}
