/*
 * Loads comments one page at a time from ShowCommentsUseCase, with pages numbered from 1. The
 * first load also drives the presenter's refresh view and empty screen, and hides that view when
 * it fails.
 */
package valrorio.hub.modules.post.ui.comment

import android.arch.paging.PageKeyedDataSource
import android.view.View.GONE
import android.view.View.VISIBLE

import common.base.HubError

import valrorio.hub.modules.post.model.Comment
import valrorio.hub.modules.post.presenter.ICommentsPresenter
import valrorio.hub.modules.post.usecase.ShowCommentsUseCase

import timber.log.Timber

class CommentsPagedDataSource(
    private val showCommentsUseCase: ShowCommentsUseCase,
    private val iCommentsPresenter: ICommentsPresenter,
    private val errorHandler: (HubError) -> Unit
) : PageKeyedDataSource<Int, Comment>() {

    override fun loadInitial(params: LoadInitialParams<Int>, callback: LoadInitialCallback<Int, Comment>) {

        // Page 1 is fetched whatever load size is requested. If data is null, onResult is never
        // called and the load stays pending.
        showCommentsUseCase.execute(1, { commentsPage ->
            commentsPage.data?.let { comments ->
                iCommentsPresenter.swipeRefresh?.visibility = VISIBLE
                iCommentsPresenter.showEmptyCommentsScreen(commentsPage.data)
                // There is no previous key, and the next key is 1, so loadAfter asks for page 2
                // next.
                callback.onResult(comments, null, 1)
            }
        }, {
            iCommentsPresenter.swipeRefresh?.visibility = GONE
            errorHandler(it)
        })
    }

    override fun loadAfter(params: LoadParams<Int>, callback: LoadCallback<Int, Comment>) {
        // params.key is the last page loaded. Key 1 fetches page 2 and hands back 2, which then
        // fetches page 3.
        showCommentsUseCase.execute(params.key + 1, { commentsPage ->
            commentsPage.data?.let { comments ->
                callback.onResult(comments, params.key + 1)
            }
        }, {
            // Later pages hand failures to errorHandler, as the first load does.
            Timber.e(it.throwable)
            errorHandler(it)
        })
    }

    override fun loadBefore(params: LoadParams<Int>, callback: LoadCallback<Int, Comment>) {
        // Page 1 has no earlier page, so keys of 1 or less load nothing. Key 3 fetches page 2.
        if (params.key > 1) {
            showCommentsUseCase.execute(params.key - 1, { commentsPage ->
                commentsPage.data?.let { comments ->
                    callback.onResult(comments, params.key - 1)
                }
            }, {
                Timber.e(it.throwable)
                errorHandler(it)
            })
        }
    }
}
