/*
 * Shows an organization screen for a User passed in the launching intent. onCreate reads that
 * user, then fills the toolbar with a dark account chip built from the same user. On first
 * creation only, it adds an OrganizationFragment for that user into the frame layout. prepareUser
 * must run before the other two steps, because both read the lateinit user.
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
import valrorio.hub.modules.profile.fragment.OrganizationFragment
import valrorio.hub.modules.profile.model.User

class OrganizationActivity : BaseActivity() {

    private lateinit var user: User

    companion object {
        const val USER = "USER"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_organization)
        prepareUser()
        prepareActionBar()
        // A re-created activity keeps the fragment that the system restored.
        if (savedInstanceState == null) prepareOrganizationFragment()
    }

    private fun prepareUser() {
        // The intent must carry a User under the USER key: missing extras throw from the !!, and a
        // value of another type fails the cast.
        this@OrganizationActivity.user = intent.extras!!.get(USER) as User
    }

    private fun prepareOrganizationFragment() {
        val organizationFragment: Fragment = OrganizationFragment.newInstance(user)
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(R.id.frameLayout, organizationFragment)
        transaction.commit()
    }

    private fun prepareActionBar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val accountChip = HorizontalAccountChip(this)
        accountChip.model = AccountChipModel(user.fullName, user.jobTitle,null, user.profilePictureUrl,null)
        accountChip.style = HorizontalAccountChip.Style.DARK

        // Clearing the title keeps the default title text from showing beside the custom chip
        // view.
        supportActionBar?.title = null
        val params = ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        supportActionBar?.setCustomView(accountChip, params)
        supportActionBar?.setDisplayShowCustomEnabled(true)

    }
}
