package valrorio.hub.modules.pages.ui.page_info

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import valrorio.hub.R

class RecyclerViewSimpleTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val simpleTextView: TextView = itemView.findViewById(R.id.simple_text_view)

    /**
     * A null text collapses the view with GONE instead of showing an empty line; a text shows it
     * again on a recycled row.
     */
    fun bindTo(text: String?) {
        if (text != null) {
            simpleTextView.text = text
            simpleTextView.visibility = View.VISIBLE
        } else {
            simpleTextView.visibility = View.GONE
        }
    }

}
