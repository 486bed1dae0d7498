/*
 * Loads categorized pages and binds them to the view. onAttach injects the use case from a Dagger
 * component built with a page size of 1,000. start then fetches. On success it stops the refresh
 * spinner, marks the state view finished and attaches a vertical list adapter. On failure it hides
 * the swipe layout and passes the error to handleError. start relies on onAttach having run first,
 * because otherwise the lateinit use case throws when it is read.
 */
package valrorio.hub.modules.pages.presenter

import android.support.v7.widget.LinearLayoutManager
import android.view.View
import common.base.BasePresenter
import hub.ui.custom_views.web_service_state_view.WebServiceStateView
import valrorio.hub.modules.pages.fragment.ICategorizedPagesView
import valrorio.hub.modules.pages.ui.categorized_pages.CategorizedPagesAdapter
import valrorio.hub.modules.pages.usecase.DaggerPagesComponent
import valrorio.hub.modules.pages.usecase.ShowCategorizedPagesUseCase
import javax.inject.Inject

class CategorizedPagesPresenter(baseView: ICategorizedPagesView) : BasePresenter<ICategorizedPagesView>(baseView), ICategorizedPagesPresenter {
    @Inject
    lateinit var showCategorizedPagesUseCase: ShowCategorizedPagesUseCase

    override fun onAttach(view: ICategorizedPagesView) {
        DaggerPagesComponent.builder().pageSize(1_000).build().initDagger(this)
    }

    override fun start() {
        // Nothing happens without an activity, because both the layout manager and the adapter
        // need it as their context.
        baseview.getMyActivity()?.let { myActivity ->
            baseview.getSwipeRefresh()?.setOnRefreshListener { start() }

            showCategorizedPagesUseCase.execute({ categorizedPages ->
                baseview.getSwipeRefresh()?.isRefreshing = false
                baseview.getWebServiceStateView()?.state = WebServiceStateView.State.FINISHED_FETCHING
                baseview.getSwipeRefresh()?.visibility = View.VISIBLE

                baseview.getRecyclerView()?.layoutManager = LinearLayoutManager(myActivity)
                baseview.getRecyclerView()?.adapter = CategorizedPagesAdapter(myActivity, categorizedPages)
            }, {
                // On failure only the swipe layout is hidden; the state view is not changed here.
                baseview.getSwipeRefresh()?.isRefreshing = false
                baseview.getSwipeRefresh()?.visibility = View.GONE

                handleError(it)
            })
        }
    }
}
