/*
 * Binds a Comment into a PostView row, or puts the row into placeholder mode when the comment is
 * null. For a loaded comment, tapping the author chip opens that author's profile, and tapping the
 * text expands it to full length. A long press on the chip, the text or the row opens a delete
 * confirmation. Confirming hands the comment id to deletionCallBack, so the actual removal happens
 * outside this holder.
 */
package valrorio.hub.modules.post.ui.comment

import android.content.Context
import android.content.Intent
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView

import hub.ui.custom_views.post.content.PostView

import valrorio.hub.R
import valrorio.hub.common.utils.ViewModelConverterUtils
import valrorio.hub.modules.post.model.AuthorType
import valrorio.hub.modules.post.model.Comment
import valrorio.hub.modules.profile.activity.ProfileActivity
import valrorio.hub.modules.profile.model.User

import org.jetbrains.anko.sdk21.coroutines.onClick
import org.jetbrains.anko.sdk21.coroutines.onLongClick

class CommentsViewHolder(
    private val context: Context,
    private val deletionCallBack: (String) -> Unit
) : RecyclerView.ViewHolder(PostView(context)) {

    fun bindTo(
        comment: Comment?,
        position: Int? = null,
        recyclerView: RecyclerView? = null
    ) {
        // The cast holds because the constructor always passes a PostView as the item view.
        val view = itemView as PostView
        // A null comment is a paging placeholder for an item that has not loaded yet. A row reused
        // for a comment leaves placeholder mode; one reused as a placeholder drops the listeners of
        // the comment it showed before.
        if (comment != null) {
            view.hidesInteractionView = true
            view.model = ViewModelConverterUtils.commentToPostViewModel(context, comment)
            if (view.placeholderMode) view.placeholderMode = false
            view.accountChipHandler = {
                openUserProfile(comment)
            }
            view.postTextView.onClick {
                view.showsFullText = true
                // bindTo defaults position and recyclerView to null, so a caller that omits them
                // gets the expanded text with no scroll back.
                if (recyclerView != null && position != null) {
                    it?.requestFocus()
                    // The scroll is posted 100 ms after the tap, after showsFullText has been set,
                    // so the list returns to this row's position.
                    recyclerView.postDelayed({ recyclerView.scrollToPosition(position) }, 100)
                }
            }
            setLongClickListeners(view, comment)
        } else {
            view.placeholderMode = true
            view.accountChipHandler = null
            view.accountChipLongTapHandler = null
            view.postTextView.setOnClickListener(null)
            view.postTextView.setOnLongClickListener(null)
            view.setOnLongClickListener(null)
        }
    }

    private fun openUserProfile(
        comment: Comment
    ) {
        val author = comment.author
        // Authors of any other type do nothing on a chip tap.
        if (author.type == AuthorType.USERPROFILE) {
            val id = author.id
            val intent = Intent(context, ProfileActivity::class.java)
            // The profile screen receives a User that carries only the author id; the other eight
            // fields are null.
            val user = User(null, id, null, null, null, null, null, null, null)
            intent.putExtra("USER", user)
            context.startActivity(intent)
        }
    }

    private fun showActionsDialog(comment: Comment) {
        // When permissions is null or deleteComment is false, no dialog appears and the long press
        // does nothing.
        if (comment.permissions?.deleteComment == true) {
            val builder = AlertDialog.Builder(context)
            builder.setTitle(context.getString(R.string.app_name))
            builder.setMessage(context.getString(R.string.delete))
            builder.setPositiveButton(context.getString(R.string.ok)) { _, _ ->
                deletionCallBack(comment.id)
            }
            // A null listener makes Cancel just close the dialog.
            builder.setNegativeButton(context.getString(R.string.cancel), null)
            builder.show()
        }
    }

    private fun setLongClickListeners(
        postView: PostView,
        comment: Comment
    ) {
        // All three long-press targets open the same dialog, so a long press anywhere on the row
        // works.
        postView.accountChipLongTapHandler = {
            showActionsDialog(comment)
        }
        postView.postTextView.onLongClick {
            showActionsDialog(comment)
        }
        postView.onLongClick {
            showActionsDialog(comment)
        }
    }
}
