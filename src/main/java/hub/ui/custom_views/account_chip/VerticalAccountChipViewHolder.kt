/*
 * Holds a VerticalAccountChip as a RecyclerView row; setting model also rebinds the chip.
 */
package hub.ui.custom_views.account_chip

import android.support.v7.widget.RecyclerView

class VerticalAccountChipViewHolder(val accountChip: VerticalAccountChip) : RecyclerView.ViewHolder(accountChip) {
    var model: AccountChipModel? = null
        set(value) {
            field = value
            accountChip.model = value
        }

}
