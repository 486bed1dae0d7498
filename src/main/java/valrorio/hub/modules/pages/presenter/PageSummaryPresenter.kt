/*
 * Presenter for a single page's summary screen. onAttach builds a Dagger component keyed by the
 * page id and injects showPageSummaryUseCase, so it must run before start. start either shows the
 * page passed in or fetches it through the use case, with a progress indicator shown during the
 * request. Clicking the cover photo opens PhotosActivity with a one-item media list.
 */
package valrorio.hub.modules.pages.presenter

import android.content.Intent

import common.base.BasePresenter

import hub.ui.media.photos_activity.PhotosActivity

import valrorio.hub.modules.pages.fragment.IPageSummaryView
import valrorio.hub.modules.pages.model.Page
import valrorio.hub.modules.pages.usecase.DaggerPagesComponent
import valrorio.hub.modules.pages.usecase.ShowPageSummaryUseCase

import javax.inject.Inject

class PageSummaryPresenter(baseView: IPageSummaryView, private var page: Page?, private var pageId: String?) : BasePresenter<IPageSummaryView>(baseView), IPageSummaryPresenter {


    @Inject
    lateinit var showPageSummaryUseCase: ShowPageSummaryUseCase


    override fun onAttach(view: IPageSummaryView) {
        // The id is the supplied page's id first, then pageId, and an empty string when both are
        // null.
        val pagesComponent = DaggerPagesComponent.builder().pageSize(1000).pagesPageId(page?.id?: pageId?:"").build()
        pagesComponent.initDagger(this)
    }

    override fun start() {
        // A request is made only when no page object was handed in.
        if(page == null) {
            baseview.showProgress()
            // Both callbacks hide the progress indicator, so it is cleared after success or
            // failure.
            showPageSummaryUseCase.execute({
                baseview.hideProgress()
                baseview.setPage(it)
            }, {
                baseview.hideProgress()
                handleError(it)
            })
        } else {
            baseview.setPage(page!!)
        }
    }

    override fun profileCoverClicked(page: Page) {
        page.coverPhoto?.let {
            // Covers with a null or empty url are skipped, so the viewer never opens with nothing
            // to show.
            if (it.url != null && it.url != "") {
                val imagesUrls = arrayListOf<String>()
                val urlTypes = arrayListOf<String>()
                val thumbnailUrls = arrayListOf<String>()

                imagesUrls.add(it.url.toString())
                urlTypes.add("image")
                thumbnailUrls.add(it.url.toString())



                // The three lists are parallel with one entry each, and STARTING_INDEX 0 selects
                // that entry. When getMyActivity returns null, startActivity is not called.
                val intent = Intent(baseview.getMyActivity(), PhotosActivity::class.java)
                intent.putStringArrayListExtra("MEDIA_URLS", imagesUrls)
                intent.putStringArrayListExtra("MEDIA_TYPE", urlTypes)
                intent.putStringArrayListExtra("THUMBNAIL_URLS", thumbnailUrls)
                intent.putExtra("STARTING_INDEX", 0)
                baseview.getMyActivity()?.startActivity(intent)
            }
        }

    }

}
