/*
 * Shows a page's details as one scrolling list of info text, leader, direct reports and recent
 * collaborators. The fragment owns a PageDetailsPresenter. It is created with the page, either in
 * newInstance or, for a re-created fragment, in onAttach from the serialized arguments. The
 * fragment forwards onAttach, onViewCreated and onPause to it. The presenter drives the view
 * through the IPageDetailsView methods, and setPageData ends the loading state and installs a
 * fresh OrganizationRecyclerViewAdapter, whose row positions all follow from whether a leader
 * exists and from the sizes of the two people lists.
 */
package valrorio.hub.modules.pages.fragment

import android.content.Context
import android.content.Intent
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
import hub.ui.custom_views.recycler_view.RecyclerViewHeader
import hub.ui.custom_views.recycler_view.RecyclerViewHeaderViewHolder
import hub.ui.custom_views.web_service_state_view.WebServiceStateView

import valrorio.hub.R
import valrorio.hub.modules.pages.model.Page
import valrorio.hub.modules.pages.presenter.PageDetailsPresenter
import valrorio.hub.modules.pages.ui.page_info.RecyclerViewSimpleTextViewHolder
import valrorio.hub.modules.post.model.Author
import valrorio.hub.modules.profile.activity.ProfileActivity
import valrorio.hub.modules.profile.model.OrganizationHierarchy
import valrorio.hub.modules.profile.model.User

class PageDetailsFragment: BaseFragment(), IPageDetailsView {

    companion object {

        /**
         * Argument key under which newInstance stores the serialized page and onAttach reads it
         * back.
         */
        private const val PAGE = "PAGE"

        /**
         * The page and presenter are set on the instance directly, and the page is kept in the
         * arguments, from which onAttach rebuilds both for a fragment the system re-creates.
         */
        fun newInstance(page: Page): PageDetailsFragment {
            val pageDetailsFragment = PageDetailsFragment()
            pageDetailsFragment.arguments = Bundle().apply { putSerializable(PAGE, page) }
            pageDetailsFragment.page = page
            pageDetailsFragment.presenter = PageDetailsPresenter(pageDetailsFragment, page)
            return pageDetailsFragment
        }
    }

    /**
     * Nullable because a fragment re-created by the system has no presenter until onAttach
     * rebuilds it; every forwarding call uses ?., so if the arguments hold no page, lifecycle
     * events reach no presenter.
     */
    var presenter: PageDetailsPresenter? = null
    /**
     * Set by newInstance or by onAttach; reading it before either has run throws, and it stays
     * unset if the arguments carry no page.
     */
    lateinit var page: Page

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
       // attachToRoot is false because the fragment manager adds the returned view to the
       // container itself.
       return inflater.inflate(R.layout.fragment_page_details, container, false)
    }


    /**
     * view!! means this may run only while the fragment's view exists, or it throws; the ?. after
     * findViewById covers only a layout lacking the state view.
     */
    override fun showProgress() {
        view!!.findViewById<WebServiceStateView>(R.id.page_details_webServiceStateView)?.apply {
            state = WebServiceStateView.State.FETCHING
        }
    }

    override fun hideProgress() {
        view!!.findViewById<WebServiceStateView>(R.id.page_details_webServiceStateView)?.apply {
            state = WebServiceStateView.State.FINISHED_FETCHING
        }
    }

    override fun getWebServiceStateView(): WebServiceStateView? =
        view!!.findViewById<WebServiceStateView>(R.id.page_details_webServiceStateView)

    /**
     * The presenter is told only after inflation, so its callbacks into this view can find the
     * widgets.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter?.onViewCreated(this)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The null check keeps a presenter made by newInstance; only a re-created fragment, whose
        // fields start empty, builds page and presenter from the arguments.
        if (presenter == null) (arguments?.getSerializable(PAGE) as Page?)?.let { page = it; presenter = PageDetailsPresenter(this, it) }
        presenter?.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        presenter?.onPause()
    }

    /**
     * Null arguments still produce a list: a null leader or hierarchy turns the matching headers
     * into "none" headers, and a null info is passed as is to the text row.
     */
    override fun setPageData(info: String?, leader: Author?, organizationHierarchy: OrganizationHierarchy?) {
        view!!.findViewById<WebServiceStateView>(R.id.page_details_webServiceStateView)?.apply {
            state = WebServiceStateView.State.FINISHED_FETCHING
        }
        // A new adapter is built on every call, so later data replaces the whole list rather than
        // merging; the list is made visible only here.
        view!!.findViewById<RecyclerView>(R.id.page_details_recyclerView)?.apply {
            layoutManager = LinearLayoutManager(this@PageDetailsFragment.context)
            adapter = OrganizationRecyclerViewAdapter(this@PageDetailsFragment.context!!, organizationHierarchy, info, leader)
            visibility = View.VISIBLE
        }
    }

    // Rows: info header, info text, leader header, leader chip, direct reports header and chips,
    // recent collaborators header and chips.
    inner class OrganizationRecyclerViewAdapter(internal val context: Context, internal val organizationHierarchy: OrganizationHierarchy?, private val info: String?, internal val leader: Author?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Codes returned by getItemViewType and switched on in onCreateViewHolder; binding instead
         * dispatches on the holder's class.
         */
        private val TYPE_SECTION_HEADER = 0
        private val TYPE_INFO = 1
        private val TYPE_ACCOUNT_CHIP = 2


        /**
         * With a leader, 2 direct reports and 3 collaborators the headers sit at 0, 2, 4 and 7,
         * the info row at 1, and chips at 3, 5, 6, 8, 9 and 10.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position == positionForInfoHeader() || position == positionForDirectReportsHeader()
                    || position == positionForRecentCollaboratorsHeader() || position == positionForLeaderHeader()) {
                TYPE_SECTION_HEADER
            } else {
                // Position 1 is the only text row; every other non-header position is a person
                // chip.
                if (position == 1)
                    TYPE_INFO
                else
                    TYPE_ACCOUNT_CHIP
            }
        }

        private fun positionForInfoHeader(): Int {
            return 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == TYPE_SECTION_HEADER) return RecyclerViewHeaderViewHolder(RecyclerViewHeader(context))
            if (viewType == TYPE_INFO)
                // Inflated with a null parent, so the row layout's own root layout parameters are
                // not applied against the RecyclerView.
                return RecyclerViewSimpleTextViewHolder(LayoutInflater.from(context).inflate(R.layout.recycler_view_simple_text, null, false))
            if (viewType == TYPE_ACCOUNT_CHIP) return HorizontalAccountChipViewHolder(HorizontalAccountChip(context))
            // Reached only if getItemViewType returns a code not handled above.
            throw RuntimeException("there is no type that matches the type " +
                    viewType + " + make sure your using types correctly")
        }

        /**
         * A holder of any other class is left unbound.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when {
                holder is RecyclerViewHeaderViewHolder -> {
                    prepareHeaderView(holder, position)
                }
                holder is RecyclerViewSimpleTextViewHolder -> {
                    prepareSimpleTextView(holder)
                }
                holder is HorizontalAccountChipViewHolder -> {
                    prepareAccountChipView(holder, position)
                }
                else -> {
                }
            }

        }

        private fun prepareSimpleTextView(holder: RecyclerViewSimpleTextViewHolder) {
            holder.bindTo(info)
        }


        private fun prepareAccountChipView(accountChipViewHolder: HorizontalAccountChipViewHolder, position: Int) {
            // The leader chip sits directly under its header at position 3, and exists only when a
            // leader is present, since otherwise that slot is the direct reports header.
            if (position == positionForLeaderHeader() + 1) {
                val name = leader?.name
                val jobTitle = leader?.jobTitle
                val imageUrl = leader?.profilePictureUrl

                accountChipViewHolder.model = AccountChipModel(name, jobTitle, null, imageUrl, null)
                // Tapping opens ProfileActivity with a User built from the leader's fields; unlike
                // the other chips it passes no department.
                accountChipViewHolder.accountChip.chipTapHandler = {
                    val intent = Intent(context, ProfileActivity::class.java)
                    intent.putExtra("USER", User(null, leader?.id, leader?.name, null,
                            leader?.jobTitle, leader?.profilePictureUrl, null, null, null))
                    context.startActivity(intent)
                }
            } else if (organizationHierarchy?.directReports != null && organizationHierarchy.directReports!!.isNotEmpty() && position > positionForDirectReportsHeader() && position <= positionForRecentCollaboratorsHeader()) {
                // Index into directReports: with the header at 4, position 5 gives 5 - 4 - 1 = 0.
                val targetPosition = position - positionForDirectReportsHeader() - 1
                val name = organizationHierarchy.directReports!![targetPosition].name
                val jobTitle = organizationHierarchy.directReports!![targetPosition].jobTitle
                val imageUrl = organizationHierarchy.directReports!![targetPosition].profilePictureUrl
                accountChipViewHolder.model = AccountChipModel(name, jobTitle, null,
                        imageUrl, null)
                // The handler keeps only the index and reads the list again when tapped, so it
                // shows whatever entry holds that index at tap time.
                accountChipViewHolder.accountChip.chipTapHandler = {
                    val intent = Intent(context, ProfileActivity::class.java)
                    val directReport = organizationHierarchy?.directReports!![targetPosition]
                    intent.putExtra("USER", User(null, directReport.id, directReport.name, directReport.department,
                            directReport.jobTitle, directReport.profilePictureUrl, null, null, null))
                    context.startActivity(intent)
                }
            } else if (organizationHierarchy?.collaborators != null && organizationHierarchy.collaborators!!.isNotEmpty() && position > positionForRecentCollaboratorsHeader()) {
                // Index into collaborators: with the header at 7, position 8 gives 8 - 7 - 1 = 0.
                val targetPosition = position - positionForRecentCollaboratorsHeader() - 1
                val collaborator = organizationHierarchy.collaborators!![targetPosition]
                val name = collaborator.name
                val jobTitle = collaborator.jobTitle
                val imageUrl = collaborator.profilePictureUrl
                accountChipViewHolder.model = AccountChipModel(name, jobTitle, null,
                        imageUrl, null)
                // Unlike the direct reports handler, this one captures the collaborator object at
                // bind time.
                accountChipViewHolder.accountChip.chipTapHandler = {
                    val intent = Intent(context, ProfileActivity::class.java)
                    intent.putExtra("USER", User(null, collaborator.id, collaborator.name, collaborator.department,
                            collaborator.jobTitle, collaborator.profilePictureUrl, null, null, null))
                    context.startActivity(intent)
                }
            }
        }

        private fun prepareHeaderView(holder: RecyclerViewHeaderViewHolder, position: Int) {
            // An empty section keeps its header, with the none string appended after ": ", and the
            // true flag is passed for every header.
            holder.model = RecyclerViewHeader.Model(when {
                position == positionForInfoHeader() -> context.getString(R.string.info)
                position == positionForLeaderHeader() -> if (haveDirectManager()) context.getString(R.string.leader) else context.getString(R.string.leader) + ": " + context.getString(R.string.none)
                position == positionForDirectReportsHeader() -> if (haveDirectReports()) context.getString(R.string.direct_reports) else context.getString(R.string.direct_reports) + ": " + context.getString(R.string.none)
                position == positionForRecentCollaboratorsHeader() -> if (haveRecentCollaborators()) context.getString(R.string.recent_collaborators) else context.getString(R.string.recent_collaborators) + ": " + context.getString(R.string.none)
                else -> {
                    ""
                }
            }, true)
        }

        private fun haveRecentCollaborators(): Boolean = organizationHierarchy?.collaborators != null && organizationHierarchy.collaborators!!.isNotEmpty()

        private fun haveDirectManager(): Boolean = (leader != null)

        private fun haveDirectReports(): Boolean {
            return organizationHierarchy?.directReports != null && organizationHierarchy.directReports!!.isNotEmpty()
        }

        private fun positionForLeaderHeader(): Int {
            return 2
        }

        /**
         * Two info rows, a leader header plus an optional chip, and for each list a header plus
         * its entries; e.g. a leader, 2 reports and 3 collaborators give 2 + 2 + 3 + 4 = 11, and
         * no data at all gives 5.
         */
        override fun getItemCount(): Int =
                2 + (if (haveDirectManager()) 2 else 1) +
                        (if (haveDirectReports()) organizationHierarchy?.directReports!!.size + 1 else 1) +
                        (if (haveRecentCollaborators()) organizationHierarchy?.collaborators!!.size + 1 else 1)

        private fun positionForDirectReportsHeader(): Int {
            // The leader chip takes slot 3 when present, pushing this header from 3 to 4.
            return if (haveDirectManager()) positionForLeaderHeader() + 2 else positionForLeaderHeader() + 1
        }

        private fun positionForRecentCollaboratorsHeader(): Int {
            // Follows the direct reports header and its entries: header 4 with 2 reports gives 7,
            // and an empty or null list gives just one slot later.
            return if (haveDirectReports()) positionForDirectReportsHeader() + organizationHierarchy?.directReports!!.size + 1 else positionForDirectReportsHeader() + 1
        }
    }
}
