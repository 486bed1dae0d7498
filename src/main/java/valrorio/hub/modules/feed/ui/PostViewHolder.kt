/*
 * Shows one post in a list row, or puts the row in placeholder mode when the paged list has not
 * yet loaded that post. For a loaded post, bindTo turns it into a view model and creates a
 * PostHandler for likes. It then sets handlers on the PostView that open post details, the photo
 * viewer, an attachment, the browser, or the author's profile or page. openPostDetails blocks
 * further taps on the row for one second after it starts the details screen.
 */
package valrorio.hub.modules.feed.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.support.v7.widget.RecyclerView
import android.view.View
import hub.ui.custom_views.post.content.PostView
import hub.ui.media.photos_activity.PhotosActivity
import hub.ui.toaster.HubToaster
import valrorio.hub.R
import valrorio.hub.common.openInBrowser
import valrorio.hub.common.utils.ViewModelConverterUtils
import valrorio.hub.modules.pages.activity.PageSummaryActivity
import valrorio.hub.modules.post.activity.PostDetailsActivity
import valrorio.hub.modules.post.model.AuthorType
import valrorio.hub.modules.post.model.Post
import valrorio.hub.modules.post.presenter.PostHandler
import valrorio.hub.modules.profile.activity.ProfileActivity
import valrorio.hub.modules.profile.model.User
import org.jetbrains.anko.sdk21.coroutines.onClick
import timber.log.Timber

class PostViewHolder(private val context: Context, private val userId: String?, private val pageId: String?) : RecyclerView.ViewHolder(PostView(context)) {

    /**
     * A null post means this position is not loaded yet. position is passed on to the details
     * screen under "POST_POSTITION".
     */
    fun bindTo(post: Post?, position: Int) {
        val postView = itemView as PostView
        post?.let {
            // A new handler is made on every bind. If the post has no id, post.id!! throws here,
            // so nothing below is wired.
            val postPresenter = PostHandler(post.id!!)
            postPresenter.initDagger()
            // The model must be set first, because the unsupported check and likeHandler below
            // both read postView.model.
            postView.model = ViewModelConverterUtils.postToPostViewModel(context, post)
            // A row that showed a placeholder leaves placeholder mode for its post.
            if (postView.placeholderMode) postView.placeholderMode = false
            postView.onClick {
                openPostDetails(postView, post, null, position)
            }
            postView.photoTappedHandler = { localPosition, _ ->
                startPhotoIntent(localPosition, post)
            }
            postView.viewMorePhotosHandler = {
                openPostDetails(postView, post, null, position)
            }

            postView.openPostFileHandler = {
                val myUrl = post.attachment?.url
                myUrl?.let {
                    val i = Intent(Intent.ACTION_VIEW, Uri.parse(myUrl))
                    context.startActivity(i)
                }
            }

            // Only an unsupported model gets this handler. It opens post.webViewUrl in the
            // browser, and does nothing if that URL is null.
            postView.model?.let {
                if (!it.supported) {
                    postView.openUnsupportedPostHandler = {
                        post.webViewUrl?.let {
                            openInBrowser(context, it)
                        }
                    }
                }
            }

            postView.likeHandler = {
                // The model switches to the liked state before the request is sent, so the tap
                // shows at once. A failure switches the post, and its row if still shown, back
                // and shows a toast.
                val postViewModel = ViewModelConverterUtils.postViewModelAfterLikeAction(model = postView.model!!, post = post)
                postView.model = postViewModel
                postPresenter.likeButtonPressed({
                    Timber.e("${post.id!!} like use case")
                }, {
                    // The revert starts from postViewModel, the model set at the tap, and not from
                    // whatever the row shows now.
                    val revertedModel = ViewModelConverterUtils.postViewModelAfterLikeAction(model = postViewModel, post = post)
                    // The row may have been rebound while the request ran. If it now shows post B,
                    // a failure for post A leaves B's model untouched.
                    if (postView.model?.postId == post.id) postView.model = revertedModel
                    HubToaster.showToastWithMessage(context, context.getString(R.string.cant_update_post))
                })
            }

            postView.commentHandler = {
                openPostDetails(postView, post, "FRAG_ID_COMMENTS", position)
            }

            postView.seenHandler = {
                openPostDetails(postView, post, "FRAG_ID_SEEN", position)

            }

            // A profile author opens ProfileActivity unless that author is userId. A department
            // opens PageSummaryActivity only when it is not pageId and the post has a webViewUrl.
            // Other types do nothing. A null userId or pageId never matches a non-null author id.
            postView.accountChipHandler = {
                val author = post.author
                author?.let {
                    when (it.type) {
                        AuthorType.USERPROFILE -> {
                            if (it.id != userId) {
                                val profileIntent = Intent(context, ProfileActivity::class.java)
                                // Only the author id is filled in. Every other User field is null.
                                profileIntent.putExtra("USER", User(null, author.id, null, null, null, null, null, null, null))
                                context.startActivity(profileIntent)
                            }
                        }
                        AuthorType.DEPARTMENT -> {
                            if ((it.id != pageId) && post.webViewUrl != null) {
                                val pageIntent = Intent(context, PageSummaryActivity::class.java)
                                pageIntent.putExtra("PAGE_ID", post.author?.id)
                                context.startActivity(pageIntent)
                            }
                        }
                        else -> {}
                    }
                }
            }
        } ?: run {
            postView.placeholderMode = true
        }
    }

    private fun startPhotoIntent(localPosition: Int, post: Post) {
        val intent = Intent(context, PhotosActivity::class.java)
        intent.putExtra("STARTING_INDEX", localPosition)
        // Three parallel lists built from the same post. STARTING_INDEX selects the tapped entry
        // in each.
        intent.putStringArrayListExtra("THUMBNAIL_URLS", ArrayList(ViewModelConverterUtils.getPhotoThumbnailURLsAsStrings(post)))
        intent.putStringArrayListExtra("MEDIA_URLS", ArrayList(ViewModelConverterUtils.getPhotoURLsAsStrings(post)))
        intent.putStringArrayListExtra("MEDIA_TYPE", ArrayList(ViewModelConverterUtils.getMediaTypeAsStrings(post)))
        context.startActivity(intent)
    }

    private fun openPostDetails(postView: View, post: Post, fragId: String?, position: Int) {
        // Disables the whole row passed in. fragId may be null or a fragment key such as
        // "FRAG_ID_COMMENTS".
        postView.isClickable = false
        val intent = Intent(context, PostDetailsActivity::class.java)
        intent.putExtra("POST", post)
        intent.putExtra("POST_POSTITION", position)
        fragId?.let {
            intent.putExtra("FRAG_ID", it)
        }
        context.startActivity(intent)
        // Re-enable the view a second later to block repeated taps meanwhile
        Handler().postDelayed({
            postView.isClickable = true
        }, 1000)
    }
}
