/*
 * Shows one user search result as a horizontal account chip and opens that user's profile when the
 * chip is tapped. The holder creates its own chip as the item view, bindTo fills the chip from a
 * User, and openProfile installs the tap handler that starts the profile screen.
 */
package com.valrorio.hub.modules.search.ui

import android.content.Context
import android.content.Intent
import android.support.v7.widget.RecyclerView
import hub.ui.custom_views.account_chip.HorizontalAccountChip
import valrorio.hub.common.utils.ViewModelConverterUtils
import valrorio.hub.modules.profile.activity.ProfileActivity
import valrorio.hub.modules.profile.model.User

class SearchViewHolder(private val context: Context) : RecyclerView.ViewHolder(HorizontalAccountChip(context)) {

    fun bindTo(result: User?) {
        val chip: HorizontalAccountChip = itemView as HorizontalAccountChip
        // A null result changes nothing, so the chip keeps whatever model and tap handler it last
        // had.
        if(result != null) {
            chip.model = ViewModelConverterUtils.getAccountChipModel(result)
            chip.idiom = (HorizontalAccountChip.Idiom.NORMAL)
            openProfile(result, chip)
        }
    }

     private fun openProfile(result:User,  accountChip:HorizontalAccountChip) {
        accountChip.chipTapHandler = {
            val userId = result.id
            if (!userId.isNullOrEmpty()) {
                val intent = Intent(context, ProfileActivity::class.java)
                // The profile screen gets a new User built from the result's fields, with null in
                // the first, seventh and eighth positions.
                val userModel = User(null, userId, (result.fullName), result.department, result.jobTitle, result.profilePictureUrl, null, null, result.image)
                intent.putExtra("USER",userModel)
                context.startActivity(intent)
            }
        }
    }

}
