package valrorio.hub.modules.post.presenter

import common.base.BasePresenter
import common.base.HubError

import valrorio.hub.modules.post.activity.IPostActivity
import valrorio.hub.modules.post.model.Post
import valrorio.hub.modules.post.model.ReactionType

import timber.log.Timber

class PostDetailsActivityPresenter(baseView: IPostActivity, var post: Post?, val postId: String?): BasePresenter<IPostActivity>(baseView), IPostDetailsActivityPresenter {
    private lateinit var postHandler: PostHandler

    override fun onAttach(view: IPostActivity) {
        // A supplied post takes priority over postId and must have a non-null id. One of the two
        // must be set, or postHandler is still uninitialized when initDagger runs.
        when {
            post != null -> {
                postHandler = PostHandler(postId = post!!.id!!)
            }
            postId != null -> {
                postHandler = PostHandler(postId = postId)
            }
        }
        postHandler.initDagger()
    }

    override fun likeButtonPressed() {
        // The local toggle runs first so the UI reflects the like before the request. Success
        // needs no extra work; a failure toggles it back.
        updateReaction()
        disposable = postHandler.likeButtonPressed({}, { hubError: HubError ->
            updateReaction()
            baseview.hideProgress()
            Timber.e(hubError.throwable)
            handleError(hubError)
        })
    }

    // Toggles the like locally and adjusts the reaction count before the request is sent
    private fun updateReaction(){
        // A null post counts as not liked, so the view is then told the post became liked.
        val isPostLiked = post?.userReaction == ReactionType.LIKE
        if (isPostLiked){
            post?.userReaction = ReactionType.NONE
            post?.reactionsCount = post?.reactionsCount?.minus(1)
        } else {
            post?.userReaction = ReactionType.LIKE
            post?.reactionsCount = post?.reactionsCount?.plus(1)
        }
        baseview.postLiked(!isPostLiked)
    }
}
