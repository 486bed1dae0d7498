/*
 * Shows one user's contact details and organization hierarchy as a single scrolling list.
 * `newInstance` stores the user in the arguments and creates an `OrganizationPresenter` with it.
 * If the system re-creates the fragment, `onAttach` rebuilds the presenter from those arguments
 * instead. The presenter is then notified on attach, after the view exists, and on pause; it holds
 * this fragment as its view. `setOrganizationHierarchy` fills the list through the inner adapter,
 * which reads the hierarchy for its people rows and `presenter.user` for its contact rows.
 */
package valrorio.hub.modules.profile.fragment

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import common.base.BaseFragment

import hub.ui.custom_views.account_chip.AccountChipModel
import hub.ui.custom_views.account_chip.HorizontalAccountChip
import hub.ui.custom_views.account_chip.HorizontalAccountChipViewHolder
import hub.ui.custom_views.contact_info.ContactInfo
import hub.ui.custom_views.contact_info.ContactInfoViewHolder
import hub.ui.custom_views.recycler_view.RecyclerViewHeader
import hub.ui.custom_views.recycler_view.RecyclerViewHeaderViewHolder
import hub.ui.custom_views.web_service_state_view.WebServiceStateView
import hub.ui.toaster.HubToaster

import valrorio.hub.R
import valrorio.hub.common.isSkypeClientInstalled
import valrorio.hub.common.isTeamsClientInstalled
import valrorio.hub.common.openSkype
import valrorio.hub.common.openSkypeOnGooglePlay
import valrorio.hub.common.openTeams
import valrorio.hub.common.openTeamsOnGooglePlay
import valrorio.hub.common.splitUserId
import valrorio.hub.modules.profile.activity.ProfileActivity
import valrorio.hub.modules.profile.model.OrganizationHierarchy
import valrorio.hub.modules.profile.model.User
import valrorio.hub.modules.profile.presenter.OrganizationPresenter

class OrganizationFragment : BaseFragment(), IOrganizationView {

    /**
     * Either set by `newInstance` before attaching or built in `onAttach`. The adapter
     * force-unwraps `presenter?.user` and its contact info when binding contact rows and handling
     * their taps, so both must be present by then.
     */
    var presenter: OrganizationPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_organization, container, false)
    }

    /**
     * The progress methods and `getWebServiceStateView` force-unwrap the fragment's view, so they
     * may run only while the view exists. If the layout lacks the state view, the methods do
     * nothing.
     */
    override fun showProgress() {
        val webServiceStateView = view!!.findViewById<WebServiceStateView>(R.id.organization_webServiceStateView)
        if (webServiceStateView != null) {
            webServiceStateView.state = WebServiceStateView.State.FETCHING
        }
    }

    override fun hideProgress() {
        val webServiceStateView = view!!.findViewById<WebServiceStateView>(R.id.organization_webServiceStateView)
        if (webServiceStateView != null) {
            webServiceStateView.state = WebServiceStateView.State.FINISHED_FETCHING
        }
    }

    /**
     * Looked up fresh on each call. Returns null if the inflated layout has no view with this id.
     */
    override fun getWebServiceStateView(): WebServiceStateView? {
        return view!!.findViewById<WebServiceStateView>(R.id.organization_webServiceStateView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter gets the fragment only after the layout is inflated, so view callbacks it
        // triggers from here can find their views.
        presenter?.onViewCreated(this)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A fragment that the system re-creates has no presenter yet: it is built from the user
        // that newInstance kept in the arguments.
        if (presenter == null) presenter = OrganizationPresenter(this, arguments!!.getSerializable(USER) as User)
        // Runs on every attach, both for a presenter passed in by `newInstance` and for one just
        // built above.
        presenter?.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }

    /**
     * Ends the fetching state itself, then replaces the list's layout manager and adapter on every
     * call. `context!!` requires the fragment to be attached.
     */
    override fun setOrganizationHierarchy(organizationHierarchy: OrganizationHierarchy) {
        val webServiceStateView = view!!.findViewById<WebServiceStateView>(R.id.organization_webServiceStateView)
        if (webServiceStateView != null) {
            webServiceStateView.state = WebServiceStateView.State.FINISHED_FETCHING
        }
        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerView)
        if (recyclerView != null) {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = OrganizationRecyclerViewAdapter(context!!, organizationHierarchy)
            recyclerView.visibility = View.VISIBLE
        }
    }

    /**
     * Rows follow a fixed order: contacts header, contact rows, reports-to header, manager chip,
     * direct-reports header, report chips, and a trailing header. Example with a phone number, a
     * manager and two reports: 0 header, 1–4 contacts, 5 header, 6 manager, 7 header, 8–9 reports,
     * 10 header, for 11 rows. Every position is derived on demand from the helper methods below.
     */
    inner class OrganizationRecyclerViewAdapter(val context: Context, val organizationHierarchy: OrganizationHierarchy): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * These three codes are returned by `getItemViewType` and matched again in
         * `onCreateViewHolder`.
         */
        private var TYPE_SECTION_HEADER = 0

        private val TYPE_CONTACT = 1

        private val TYPE_ACCOUNT_CHIP = 2

        /**
         * Each row view is built in code from the adapter's context, not inflated from a layout,
         * and then wrapped in its matching holder.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val viewHolder: RecyclerView.ViewHolder
            if (viewType == TYPE_SECTION_HEADER) {
                val recyclerViewHeader = RecyclerViewHeader(context)
                viewHolder = RecyclerViewHeaderViewHolder(recyclerViewHeader)
            } else if (viewType == TYPE_CONTACT) {
                val contactInfo = ContactInfo(context)
                viewHolder = ContactInfoViewHolder(contactInfo)
            } else if (viewType == TYPE_ACCOUNT_CHIP) {
                val accountChip = HorizontalAccountChip(context)
                viewHolder = HorizontalAccountChipViewHolder(accountChip)
            } else {
                // Reached only if `getItemViewType` returns a value other than the three codes.
                throw RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly")
            }
            return viewHolder
        }

        /**
         * Dispatches on the holder's class, not on the position. A holder of any other class is
         * left unbound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is RecyclerViewHeaderViewHolder) {
                prepareHeaderView(holder, position)
            } else if (holder is ContactInfoViewHolder) {
                prepareContactInfoView(holder, position)
            } else if (holder is HorizontalAccountChipViewHolder) {
                prepareAccountChipView(holder, position)
            }
        }

        private fun prepareAccountChipView(accountChipViewHolder: HorizontalAccountChipViewHolder, position: Int) {
            // The manager chip is the row right after the reports-to header. Without a manager,
            // that position is the direct-reports header, which `getItemViewType` marks as a
            // header, so `directManager!!` is only reached when a manager exists.
            if (position == positionForReportsToHeader() + 1) {
                accountChipViewHolder.model = AccountChipModel(organizationHierarchy.directManager!!.name, organizationHierarchy.directManager!!.jobTitle, null, organizationHierarchy.directManager!!.profilePictureUrl, null)
                // The tapped manager is opened in `ProfileActivity` as a `User` built from the
                // manager's id, name, department, job title and picture URL, with the other fields
                // null. It is passed under the same "USER" key that the companion uses for
                // arguments.
                accountChipViewHolder.accountChip.chipTapHandler = {
                    val intent = Intent(context, ProfileActivity::class.java)
                    intent.putExtra("USER", User(null, organizationHierarchy.directManager!!.id, organizationHierarchy.directManager!!.name, organizationHierarchy.directManager!!.department, organizationHierarchy.directManager!!.jobTitle, organizationHierarchy.directManager!!.profilePictureUrl, null, null, null))
                    context.startActivity(intent)
                }
            } else {
                if (organizationHierarchy.directReports != null && organizationHierarchy.directReports!!.isNotEmpty()) {
                    // Report chips lie strictly after the direct-reports header. The upper bound's
                    // own position is a header, so it never reaches this branch as a chip.
                    if (position > positionForDirectReportsHeader() && position <= positionForRecentCollaboratorsHeader()) {
                        // Example: with the direct-reports header at 7, position 8 gives index 0
                        // and position 9 gives index 1.
                        val index = position - positionForDirectReportsHeader() - 1
                        val author = organizationHierarchy.directReports!![index]
                        accountChipViewHolder.model = AccountChipModel(author.name, author.jobTitle, null, author.profilePictureUrl, null)
                        // The tap handler looks the report up again by the captured index when it
                        // is tapped, rather than keeping the object bound above.
                        accountChipViewHolder.accountChip.chipTapHandler = {
                            val intent = Intent(context, ProfileActivity::class.java)
                            val directReport = organizationHierarchy.directReports!![index]
                            intent.putExtra("USER", User(null, directReport.id, directReport.name, directReport.department, directReport.jobTitle, directReport.profilePictureUrl, null, null, null))
                            context.startActivity(intent)
                        }
                    }
                }
            }
        }

        private fun prepareContactInfoView(contactInfoViewHolder: ContactInfoViewHolder, position: Int) {
            // Contact rows sit at fixed positions 1–4. Without a phone number, position 4 is the
            // reports-to header, and `getItemViewType` checks headers first, so the phone row is
            // never bound in that case.
            when (position) {
                1 -> {
                    contactInfoViewHolder.model = ContactInfo.Model(presenter?.user!!.contactInfo!!.email, context.getDrawable(R.drawable.email), true)
                    prepareEmailAction(contactInfoViewHolder)
                }
                2 -> {
                    // Both the Skype and Teams rows show the email address passed through
                    // `splitUserId`, not a separate account id.
                    contactInfoViewHolder.model = ContactInfo.Model(splitUserId(presenter?.user!!.contactInfo!!.email.toString()), context.getDrawable(R.drawable.skype), true)
                    prepareSkypeAction(contactInfoViewHolder)
                }
                3 -> {
                    // The third model argument is true for the email and Skype rows and false for
                    // the Teams and phone rows.
                    contactInfoViewHolder.model = ContactInfo.Model(splitUserId(presenter?.user!!.contactInfo!!.email.toString()), context.getDrawable(R.drawable.ms_teams), false)
                    prepareTeamsAction(contactInfoViewHolder)
                }
                4 -> {
                    contactInfoViewHolder.model = ContactInfo.Model(presenter?.user!!.contactInfo!!.mobilePhone, context.getDrawable(R.drawable.phone), false)
                    prepareCallAction(contactInfoViewHolder)
                }
            }
        }

        private fun prepareEmailAction(contactInfoViewHolder: ContactInfoViewHolder) {
            contactInfoViewHolder.contactInfo.setOnClickListener {
                // The recipient comes from the user's email when the row is tapped, not when it is
                // bound.
                val uri = "mailto:" + presenter?.user!!.contactInfo!!.email
                val intent = Intent(Intent.ACTION_SENDTO)
                intent.data = Uri.parse(uri)
                try {
                    // A missing handler app shows a toast instead, here and for the phone.
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    HubToaster.showToastWithMessage(context, context.getString(R.string.email_client_not_found))
                }
            }
        }

        private fun prepareSkypeAction(contactInfoViewHolder: ContactInfoViewHolder) {
            contactInfoViewHolder.contactInfo.setOnClickListener {
                // If the client app is not detected, the Play Store listing opens instead;
                // otherwise the client is opened with the user's email.
                if (!isSkypeClientInstalled(context)) {
                    openSkypeOnGooglePlay(context)
                } else {
                    openSkype(context, presenter?.user!!.contactInfo!!.email!!)
                }
            }
        }

        private fun prepareTeamsAction(contactInfoViewHolder: ContactInfoViewHolder) {
            contactInfoViewHolder.contactInfo.setOnClickListener {
                // Same fallback pattern as the Skype row, using the Teams client checks.
                if (!isTeamsClientInstalled(context)) {
                    openTeamsOnGooglePlay(context)
                } else {
                    openTeams(context, presenter?.user!!.contactInfo!!.email!!)
                }
            }
        }

        private fun prepareCallAction(contactInfoViewHolder: ContactInfoViewHolder) {
            contactInfoViewHolder.contactInfo.setOnClickListener {
                val uri = "tel:" + presenter?.user!!.contactInfo!!.mobilePhone
                // `ACTION_DIAL` opens the dialer with the number filled in; it does not place the
                // call.
                val intent = Intent(Intent.ACTION_DIAL, Uri.parse(uri))
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    HubToaster.showToastWithMessage(context, context.getString(R.string.phone_app_not_found))
                }
            }
        }

        private fun prepareHeaderView(holder: RecyclerViewHeaderViewHolder, position: Int) {
            // Stays empty for any header position not matched below, such as the trailing header.
            var title = ""
            when (position) {
                positionForContactsHeader() -> {
                    title = context.getString(R.string.contacts)
                }
                positionForDirectReportsHeader() -> {
                    // With no reports, this header keeps its position and holder but shows a blank
                    // title.
                    title = if (haveDirectReports()) {
                        context.getString(R.string.direct_reports)
                    } else {
                        ""
                    }
                }
                positionForReportsToHeader() -> {
                    title = if (haveDirectManager()) {
                        context.getString(R.string.reports_to)
                    } else {
                        // Without a manager, the header reads "Reports to" joined by ": " to the
                        // localized "none" string, and no chip row follows it.
                        context.getString(R.string.reports_to) +
                                ": " + context.getString(R.string.none)
                    }
                }
            }
            holder.model = RecyclerViewHeader.Model(title, true)
        }

        /**
         * This header follows the contacts header and the email, Skype and Teams rows, plus the
         * phone row when there is one: 5 with a phone, 4 without.
         */
        private fun positionForReportsToHeader(): Int {
            return if (havePhoneNumber()) {
                5
            } else {
                4
            }
        }

        private fun havePhoneNumber(): Boolean {
            // False when the presenter, user, contact info or phone is null, or when the phone is
            // an empty string.
            return !presenter?.user?.contactInfo?.mobilePhone.isNullOrEmpty()
        }

        private fun positionForDirectReportsHeader(): Int {
            return if (haveDirectManager()) {
                // Plus 2 skips the manager chip row; plus 1 places this header directly after the
                // reports-to header.
                positionForReportsToHeader() + 2
            } else {
                positionForReportsToHeader() + 1
            }
        }

        private fun haveDirectManager(): Boolean {
            return organizationHierarchy.directManager != null
        }

        private fun positionForContactsHeader(): Int {
            return 0
        }

        private fun positionForRecentCollaboratorsHeader(): Int {
            return if (haveDirectReports()) {
                // Example: with the direct-reports header at 7 and two reports, this gives 7 + 2 +
                // 1 = 10.
                positionForDirectReportsHeader() + organizationHierarchy.directReports!!.size + 1
            } else {
                positionForDirectReportsHeader() + 1
            }
        }

        private fun haveDirectReports(): Boolean {
            // True only for a non-null, non-empty list, so a null list and an empty one are
            // handled the same way.
            return !organizationHierarchy.directReports.isNullOrEmpty()
        }

        override fun getItemCount(): Int {
            // The count is three fixed contact rows, plus the phone row, four headers, the manager
            // chip, and the report chips. Example: 3 + 1 + 4 + 1 + 2 = 11, and the last position
            // is 10, which is the trailing header.
            val numberOfContactInfoItems = 3
            val numberOfHeaderItems = 4
            // Without direct reports the trailing header is left out
            return numberOfContactInfoItems +
                    (if (havePhoneNumber()) 1 else 0) +
                    numberOfHeaderItems +
                    (if (haveDirectManager()) 1 else 0) +
                    if (haveDirectReports()) organizationHierarchy.directReports!!.size else -1
        }

        override fun getItemViewType(position: Int): Int {
            return when (position) {
                // Headers are matched before the fixed contact positions, so when a header falls
                // at 4 (no phone), that row is a header.
                positionForContactsHeader(), positionForDirectReportsHeader(), positionForRecentCollaboratorsHeader(), positionForReportsToHeader() -> {
                    TYPE_SECTION_HEADER
                }
                1, 2, 3, 4 -> {
                    TYPE_CONTACT
                }
                else -> {
                    TYPE_ACCOUNT_CHIP
                }
            }
        }
    }

    companion object {
        private const val USER = "USER"

        /**
         * Putting the user in the arguments lets `onAttach` rebuild the presenter after the system
         * re-creates the fragment. The presenter is also built right away, so a fresh instance
         * already has one before it attaches.
         */
        fun newInstance(user: User): OrganizationFragment {
            val organizationFragment = OrganizationFragment()
            organizationFragment.arguments = Bundle().apply { putSerializable(USER, user) }
            organizationFragment.presenter = OrganizationPresenter(organizationFragment, user)
            return organizationFragment
        }
    }
}
