/*
 * Loads authors page by page for the paging library from one of two use cases, reactions or seen,
 * picked by which one is non-null, with reactions checked first. Pages are numbered from 1 and
 * each page number doubles as the key: the initial load asks for page 1, loadAfter for key+1 and
 * loadBefore for key-1. Results go to the paging callbacks. The presenter's swipe refresh and
 * state views are updated on the first page, and every failure reaches errorHandler.
 */
package valrorio.hub.modules.post.ui.author

import android.arch.paging.PageKeyedDataSource
import android.view.View
import common.base.HubError
import hub.ui.custom_views.web_service_state_view.WebServiceStateView
import valrorio.hub.modules.post.model.Author
import valrorio.hub.modules.post.model.Pages
import valrorio.hub.modules.post.presenter.IAuthorsListPresenter
import valrorio.hub.modules.post.usecase.ShowReactionsUseCase
import valrorio.hub.modules.post.usecase.ShowSeenUseCase
import timber.log.Timber

class AuthorsPagedDataSource : PageKeyedDataSource<Int, Author> {

    /**
     * If both use cases are null, every load does nothing and no callback is called.
     */
    private val showReactionsUseCase: ShowReactionsUseCase?
    private val showSeenUseCase: ShowSeenUseCase?
    private val iAuthorsListPresenter: IAuthorsListPresenter
    /**
     * Receives every failure from all three loads; initial failures also hide the swipe refresh
     * first.
     */
    private val errorHandler: (error: HubError) -> Unit

    constructor(
        showReactionsUseCase: ShowReactionsUseCase?,
        showSeenUseCase: ShowSeenUseCase?,
        iAuthorsListPresenter: IAuthorsListPresenter,
        errorHandler: (error: HubError) -> Unit) {
        this.showReactionsUseCase = showReactionsUseCase
        this.showSeenUseCase = showSeenUseCase
        this.iAuthorsListPresenter = iAuthorsListPresenter
        this.errorHandler = errorHandler
    }

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Author>) {
        if (showReactionsUseCase != null) {
            // Page 1 is fetched. A null previous key marks it as the first page, and passing 1 as
            // the next key makes loadAfter request page 2.
            val pageNumber = 1
            showReactionsUseCase.execute(pageNumber, { pages: Pages<Author> ->
                if (pages.data != null) {
                    iAuthorsListPresenter.swipeRefresh?.visibility = View.VISIBLE
                    // Only the reactions list gets the empty-likes check, fed with the first
                    // page's items.
                    iAuthorsListPresenter.showEmptyLikesScreen(pages.data)
                    // When data is null, the callback is not called and the presenter views stay
                    // unchanged.
                    callback.onResult(pages.data!!, null,
                                      pageNumber)
                } },
                { error: HubError ->
                    iAuthorsListPresenter.swipeRefresh?.visibility = View.GONE
                    // Unlike later pages, initial failures are not logged with Timber.
                    errorHandler(error)
                } )
        } else if (showSeenUseCase != null) {
            val pageNumber = 1
            showSeenUseCase.execute(pageNumber, { pages: Pages<Author> ->
                if (pages.data != null) {
                    iAuthorsListPresenter.swipeRefresh?.visibility = View.VISIBLE
                    // The seen list marks the state view as finished instead of checking for an
                    // empty screen.
                    iAuthorsListPresenter.webServiceStateView?.state = WebServiceStateView.State.FINISHED_FETCHING
                    callback.onResult(pages.data!!, null,
                                      pageNumber)
                } },
                { error: HubError ->
                    iAuthorsListPresenter.swipeRefresh?.visibility = View.GONE
                    errorHandler(error)
                } )
        }
    }

    /**
     * params.key is the last loaded page; page key+1 is fetched and returned as the next key. For
     * example, 1 requests 2, which returns key 2, which then requests 3. A failure goes to
     * errorHandler, as on the first page.
     */
    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Author>) {
        if (showReactionsUseCase != null) {
            showReactionsUseCase.execute(params.key + 1,
                    { pages: Pages<Author> ->
                        if (pages.data != null) {
                            callback.onResult(pages.data!!, params.key + 1)
                        }
                    },
                    { error: HubError -> Timber.e(error.throwable)
                        errorHandler(error)
                })
        } else if (showSeenUseCase != null) {
            showSeenUseCase.execute(params.key + 1,
                    { pages: Pages<Author> ->
                        if (pages.data != null) {
                            callback.onResult(pages.data!!, params.key + 1)
                        }
                    },
                    { error: HubError -> Timber.e(error.throwable)
                        errorHandler(error)
                })
        }
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Author>) {
        // Page 1 has nothing before it: key 2 requests page 1 and returns key 1, after which the
        // next call stops here without calling the callback.
        if (params.key > 1) {
            if (showReactionsUseCase != null) {
                showReactionsUseCase.execute(params.key - 1,
                        { pages: Pages<Author> ->
                            if (pages.data != null) {
                                // Returns key-1 as the new key, so successive calls walk back
                                // toward page 1.
                                callback.onResult(pages.data!!, params.key - 1)
                            }
                        },
                        { error: HubError -> Timber.e(error.throwable)
                            errorHandler(error)
                        })
            } else if (showSeenUseCase != null) {
                showSeenUseCase.execute(params.key - 1,
                        { pages: Pages<Author> ->
                            if (pages.data != null) {
                                callback.onResult(pages.data!!, params.key - 1)
                            }
                        },
                        { error: HubError -> Timber.e(error.throwable)
                            errorHandler(error)
                        })
            }
        }
    }
}
