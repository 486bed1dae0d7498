/*
 * Displays paged search users in a RecyclerView: the paging adapter binds each position through
 * SearchViewHolder, and the diff callback tells it which rows changed between paged lists.
 */
package com.valrorio.hub.modules.search.ui

import android.arch.paging.PagedListAdapter
import android.content.Context
import android.support.v7.util.DiffUtil
import android.view.ViewGroup
import valrorio.hub.modules.profile.model.User

class SearchAdapter(private val context: Context): PagedListAdapter<User, SearchViewHolder>(diffCallback) {
    companion object {
        /**
         * Rows count as the same user when ids match, and a row is rebound when User equality
         * reports any difference.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<User>() {
            override fun areItemsTheSame(oldItem: User, newItem: User): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: User, newItem: User): Boolean {
                return oldItem == newItem
            }

        }
    }

    /**
     * getItem may return null for a row whose data has not loaded yet, so bindTo must accept null.
     */
    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) { holder.bindTo(getItem(position)) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchViewHolder {
        // Neither the parent nor the view type is used; every holder is built from the adapter's
        // context alone.
        return SearchViewHolder(context)
    }
}
