/*
 * Holds one more-page row and fills its label and icon from the adapter's lists.
 */
package com.valrorio.hub.modules.more_page.ui

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import valrorio.hub.R

class MorePageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Views are looked up by id on every bind, and position must be valid in both lists or the
     * lookup throws.
     */
    fun bind(textList: List<String>, iconList: List<Int>, position: Int) {
        val textView = itemView.findViewById<TextView>(R.id.more_page_text)
        textView.text = textList[position]

        val iconImage = itemView.findViewById<ImageView>(R.id.more_page_icon_image)
        iconImage.setImageResource(iconList[position])
    }
}
