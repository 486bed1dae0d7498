/*
 * Presenter for a paged list of pages of one PageType. onAttach builds a Dagger component with
 * that type and injects showPagesUseCase. start attaches a paged adapter to the view's
 * RecyclerView and fills it from a PagesViewModel's LiveData. The view's state view and recycler
 * view are exposed through the presenter interface.
 */
package valrorio.hub.modules.pages.presenter

import android.arch.lifecycle.Observer
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView

import common.base.BasePresenter

import hub.ui.custom_views.web_service_state_view.WebServiceStateView

import valrorio.hub.modules.pages.fragment.IPagesView
import valrorio.hub.modules.pages.model.PageType
import valrorio.hub.modules.pages.ui.pages_list.PagedPagesAdapter
import valrorio.hub.modules.pages.ui.pages_list.PagesViewModel
import valrorio.hub.modules.pages.usecase.DaggerPagesComponent
import valrorio.hub.modules.pages.usecase.ShowPagesUseCase

import javax.inject.Inject

class PagesPresenter(baseView: IPagesView, private val pageType: PageType) : BasePresenter<IPagesView>(baseView),
    IPagesPresenter {

    @Inject
    lateinit var showPagesUseCase: ShowPagesUseCase
    private lateinit var viewModel: PagesViewModel

    override fun onAttach(view: IPagesView) {
        val pagesComponent = DaggerPagesComponent.builder()
            .pagesPageSize(15)
            .pageType(pageType)
            .pageSize(1000)
            .build()
        pagesComponent.initDagger(this)
    }

    override fun start() {

        // With no activity, nothing is wired up and viewModel stays uninitialized.
        baseview.getMyActivity()?.let {
            val pagedPagesAdapter = PagedPagesAdapter(it)
            baseview.getRecyclerView()?.adapter = pagedPagesAdapter

            // The view model gets the presenter itself and sends errors to handleError.
            viewModel = PagesViewModel(showPagesUseCase, this, { handleError(it) })

            // The cast ties observation to the view's Fragment lifecycle, and a view that is not a
            // Fragment throws ClassCastException here. Each emitted list replaces the adapter's
            // contents through submitList.
            viewModel.allPages.observe(baseview as Fragment, Observer { pagedPagesAdapter.submitList(it) })


        }


    }


    /**
     * Both getters read from the view on every access instead of caching.
     */
    override val webServiceStateView: WebServiceStateView? get() = baseview.getWebServiceStateView()

    override val recyclerView: RecyclerView? get() = baseview.getRecyclerView()


}
