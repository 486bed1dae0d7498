/*
 * Runs an operation that reports either a value or a HubError through callbacks and returns a
 * Disposable for cancelling it.
 */
package common.base

import io.reactivex.disposables.Disposable

interface UseCase<T> {

    fun execute(success: (T) -> Unit, failure: (HubError) -> Unit): Disposable

}
