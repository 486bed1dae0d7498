/*
 * Lets presenters ask the hosting activity to re-authenticate, with the outcome reported through
 * success and failure callbacks.
 */
package common.base

interface IAuthenticationActivity {
    fun authenticate(onSuccess: (() -> Unit), onFailure: (() -> Unit))
}
