/*
 * Lets ViewModelProvider build an AuthorsViewModel, which has no no-argument constructor, from the
 * use cases, presenter and callbacks held here.
 */
package valrorio.hub.modules.post.ui.author

import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider

import common.base.HubError

import valrorio.hub.modules.post.presenter.IAuthorsListPresenter
import valrorio.hub.modules.post.usecase.ShowReactionsUseCase
import valrorio.hub.modules.post.usecase.ShowSeenUseCase

class AuthorsViewModelFactory(
    private val showReactionsUseCase: ShowReactionsUseCase?,
    private val showSeenUseCase: ShowSeenUseCase?,
    private val authorsListPresenter: IAuthorsListPresenter,
    private val invalidatedCallback: () -> Unit,
    private val errorHandler: (HubError) -> Unit
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is never checked: an AuthorsViewModel comes back for any request, and the
        // unchecked cast only fails where the result is used as some other type.
        return AuthorsViewModel(
            showReactionsUseCase,
            showSeenUseCase,
            authorsListPresenter,
            invalidatedCallback,
            errorHandler
        ) as T
    }
}
