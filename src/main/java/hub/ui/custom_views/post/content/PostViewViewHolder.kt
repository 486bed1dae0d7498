/*
 * Holder for a PostView row; setting model keeps the value and also pushes it into the wrapped
 * PostView.
 */
package hub.ui.custom_views.post.content

import android.support.v7.widget.RecyclerView

class PostViewViewHolder(val postView: PostView): RecyclerView.ViewHolder(postView){
    var model: PostView.Model? = null
    set(value) {
      field = value
      postView.model = value
    }
}
