/*
 * Callbacks a post details screen receives to show a loaded post, its like state and comment
 * changes.
 */
package valrorio.hub.modules.post.activity

import common.base.BaseView

import valrorio.hub.modules.post.model.Post

interface IPostActivity : BaseView {

    fun postLiked(liked: Boolean)
    fun commentAdded()
    fun commentDeleted()

    fun prepareUI(post: Post)
}
