/*
 * Wraps a chip as a RecyclerView item, fixing it to the NORMAL light look on creation and
 * forwarding each assigned model to the chip for binding.
 */
package hub.ui.custom_views.account_chip

import android.support.v7.widget.RecyclerView

class HorizontalAccountChipViewHolder(val accountChip: HorizontalAccountChip) : RecyclerView.ViewHolder(accountChip) {

    var model: AccountChipModel? = null
        set(value) {
            field = value
            accountChip.model = value
        }

    init {
        this.accountChip.idiom = HorizontalAccountChip.Idiom.NORMAL
        this.accountChip.style = HorizontalAccountChip.Style.LIGHT
    }

}
