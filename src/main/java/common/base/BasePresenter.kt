/*
 * Presenter base holding its view and one RxJava disposable: onViewCreated and retry both call
 * start, while stop and onPause dispose the stored subscription. handleError gives the view an
 * authentication callback, which asks an IAuthenticationActivity to re-authenticate and then
 * retries, plus a plain retry callback.
 */
package common.base

import io.reactivex.disposables.Disposable

abstract class BasePresenter<T: BaseView>(val baseview: T) {

    val view: T
        get() = baseview

    var disposable: Disposable? = null

    abstract fun onAttach(view: T)
    open fun onDetach() {
    }

    open fun onViewCreated(view: T) {
        start()
    }

    open fun retry() {
        start()
    }

    open fun start() {
    }

    open fun stop() {
        disposable?.dispose()
    }

    open fun onPause() {
        disposable?.dispose()
    }

    open fun handleError(hubError: HubError) {

        var activity = baseview.getMyActivity()

        baseview.handleError(hubError, {
            if (activity != null) {
                if (activity is IAuthenticationActivity) {
                    activity.authenticate({
                        retry()
                    }, {

                    })
                }
            }
        }, {
            retry()
        })
    }
}
