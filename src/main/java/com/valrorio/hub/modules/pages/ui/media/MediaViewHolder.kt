/*
 * Wraps one item view for a RecyclerView list, adding no fields.
 */
package com.valrorio.hub.modules.pages.ui.media

import android.support.v7.widget.RecyclerView
import android.view.View

class MediaViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
