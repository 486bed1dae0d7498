/*
 * Holds one ContactInfo as a RecyclerView row and forwards each assigned model straight to it,
 * which rebinds the row.
 */
package hub.ui.custom_views.contact_info

import android.support.v7.widget.RecyclerView

class ContactInfoViewHolder(
    val contactInfo: ContactInfo
) : RecyclerView.ViewHolder(contactInfo) {
    var model: ContactInfo.Model? = null
        set(value) {
            field = value
            contactInfo.model = value
        }
}
