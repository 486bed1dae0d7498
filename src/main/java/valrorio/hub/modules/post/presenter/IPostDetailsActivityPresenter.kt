/*
 * Declares the single action a post details activity presenter handles, a like press.
 */
package valrorio.hub.modules.post.presenter

interface IPostDetailsActivityPresenter {
    fun likeButtonPressed()
}
