/*
 * Declares a presenter contract for post details that has no members.
 */
package valrorio.hub.modules.post.presenter

interface IPostDetailsPresenter {
}
