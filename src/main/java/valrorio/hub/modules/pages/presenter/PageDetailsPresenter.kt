/*
 * Fills the page details view with the page's description and leader and extra data loaded by
 * ShowPageDetailsUseCase. onAttach injects that use case through a Dagger component, so it must
 * run before start. Only a page with a leader triggers a request, and without one the view gets
 * nulls.
 */
package valrorio.hub.modules.pages.presenter

import common.base.BasePresenter

import valrorio.hub.modules.pages.fragment.IPageDetailsView
import valrorio.hub.modules.pages.model.Page
import valrorio.hub.modules.pages.usecase.DaggerPagesComponent
import valrorio.hub.modules.pages.usecase.ShowPageDetailsUseCase

import javax.inject.Inject

class PageDetailsPresenter(baseview: IPageDetailsView, private val page: Page) : BasePresenter<IPageDetailsView>(baseview), IPageDetailsPresenter {

    @Inject
    lateinit var showPageDetailsUseCase: ShowPageDetailsUseCase


    override fun onAttach(view: IPageDetailsView) {
        // Both branches build the component with page size 1000 and inject into this presenter,
        // but only a leader adds its id.
        if (page.leader != null) {
            val pagesComponent = DaggerPagesComponent.builder()
                    .pagesLeaderId(page.leader!!.id)
                    .pageSize(1000)
                    .build()

            pagesComponent.initDagger(this)
        } else {
            val pagesComponent = DaggerPagesComponent.builder()
                    .pageSize(1000)
                    .build()

            pagesComponent.initDagger(this)
        }

    }

    override fun start() {
        if (page.leader != null) {
            // On success the result goes in as the third argument. On failure the description and
            // leader are still shown, with null in its place.
            showPageDetailsUseCase.execute({
                baseview.setPageData(page.description, page.leader, it)
            }, {
                baseview.setPageData(page.description, page.leader, null)
            })
        } else {
            // Without a leader no request is made.
            baseview.setPageData(page.description, null, null)
        }

    }
}
