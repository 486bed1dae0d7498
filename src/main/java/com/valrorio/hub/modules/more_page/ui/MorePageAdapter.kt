/*
 * Fills the more page's RecyclerView with menu rows and opens a screen when a row is tapped.
 * Labels and icons come from two parallel lists that are indexed by position.
 */
package com.valrorio.hub.modules.more_page.ui

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.valrorio.hub.modules.search.activity.SearchActivity

import valrorio.hub.R

class MorePageAdapter(private val context: Context) : RecyclerView.Adapter<MorePageViewHolder>() {

    /**
     * Both lists must keep the same length and order, because the item count comes from textList
     * alone and each position indexes both lists.
     */
    private val textList: List<String> = listOf(context.getString(R.string.people))
    private val iconList: List<Int> = listOf(R.drawable.ic_people)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MorePageViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.more_page_item, parent, false)
        return MorePageViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return textList.size
    }

    override fun onBindViewHolder(holder: MorePageViewHolder, position: Int) {

        holder.bind(textList, iconList, position)

        holder.itemView.setOnClickListener {
            // Position 0 opens SearchActivity; any other position matches no branch, so tapping it
            // does nothing.
            when (position) {
                0 -> {
                    val intent = Intent(context, SearchActivity::class.java)
                    context.startActivity(intent)
                }

                //Here to implement other items action.
            }
        }
    }
}
