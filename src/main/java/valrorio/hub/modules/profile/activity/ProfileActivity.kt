/*
 * Shows a profile screen for a User passed in the launching intent. onCreate reads that user,
 * installs an empty dark account chip as the toolbar's custom view, and on first creation adds a
 * ProfileFragment built only from the user's id. The chip stays blank until setUser is called, so
 * the header shows whichever User is passed there, not the intent's user.
 */
package valrorio.hub.modules.profile.activity

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.ActionBar
import android.support.v7.widget.Toolbar
import android.view.ViewGroup

import common.base.BaseActivity

import hub.ui.custom_views.account_chip.AccountChipModel
import hub.ui.custom_views.account_chip.HorizontalAccountChip

import valrorio.hub.R
import valrorio.hub.modules.profile.fragment.ProfileFragment
import valrorio.hub.modules.profile.model.User

class ProfileActivity : BaseActivity() {

    private var accountChip: HorizontalAccountChip? = null
    private lateinit var user: User

    companion object {
        const val USER = "USER"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile)
        prepareUser()
        prepareActionBar()
        // A re-created activity keeps the fragment that the system restored.
        if (savedInstanceState == null) prepareProfileFragment()
    }

    private fun prepareUser() {
        user = intent.extras!!.get(USER) as User
    }

    private fun prepareProfileFragment() {
        // userId is nullable, and a User without an id throws at this !!.
        val profileFragment: Fragment = ProfileFragment.newInstance(user.userId!!)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.frameLayout, profileFragment)
        transaction.commit()

    }

    private fun prepareActionBar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportActionBar?.title = null
        accountChip = HorizontalAccountChip(this)
        accountChip?.style = HorizontalAccountChip.Style.DARK
        supportActionBar?.setCustomView(accountChip, ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        supportActionBar?.setDisplayShowCustomEnabled(true)
    }

    fun setUser(user: User) {
        // accountChip stays null until prepareActionBar runs in onCreate, so a call before then
        // changes nothing.
        accountChip?.model = AccountChipModel(user.fullName, user.jobTitle,null, user.profilePictureUrl,null)
    }
}
