/*
 * Shows a post's details as a three-row list of text, photo gallery and attached file, where each
 * row falls back to an empty item when the post lacks that content. The post comes either directly
 * from the constructor or from a fetch through PostHandler using postId, and the adapter is built
 * only once a post is at hand. onAttach must run before start, because start relies on
 * postHandler. Unseen posts are marked as seen, with both markAsSeen callbacks left empty.
 */
package valrorio.hub.modules.post.presenter

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup

import common.base.BasePresenter
import common.base.HubError

import hub.ui.custom_views.file_info.FileInfo
import hub.ui.custom_views.file_info.FileInfoRecyclerViewHolder
import hub.ui.custom_views.recycler_view.EmptyRecyclerItem
import hub.ui.custom_views.recycler_view.EmptyRecyclerItemViewHolder
import hub.ui.custom_views.recycler_view.TextViewRecyclerItem
import hub.ui.custom_views.recycler_view.TextViewRecyclerItemViewHolder
import hub.ui.custom_views.web_service_state_view.WebServiceStateView
import hub.ui.media.photo_gallery.PhotoGallery
import hub.ui.media.photos_activity.PhotosActivity
import hub.ui.notification_info.PhotoGalleryRecyclerViewHolder
import hub.ui.toaster.HubToaster

import valrorio.hub.R
import valrorio.hub.common.openInBrowser
import valrorio.hub.common.utils.ViewModelConverterUtils
import valrorio.hub.modules.post.activity.IPostActivity
import valrorio.hub.modules.post.fragments.IPostDetailsView
import valrorio.hub.modules.post.model.Post
import valrorio.hub.modules.post.model.contentString

class PostDetailsPresenter (baseView: IPostDetailsView, var post: Post?, val postId: String?): BasePresenter<IPostDetailsView>(baseView), IPostDetailsPresenter {
    /**
     * Assigned in onAttach only; at least one of post or postId must be non-null, or initDagger
     * reaches an unassigned lateinit property.
     */
    private lateinit var postHandler: PostHandler

    override fun onAttach(view: IPostDetailsView) {
        when {
            post != null -> {
                // A passed-in post takes precedence over postId and must carry a non-null id.
                postHandler = PostHandler(postId = post!!.id!!)
            }
            postId != null -> {
                postHandler = PostHandler(postId = postId)
            }
        }
        postHandler.initDagger()
    }

    override fun start() {
        // Nothing is shown or fetched while getMyActivity returns null.
        baseview.getMyActivity()?.let {activity->
            when {
                post != null -> {
                    // A passed-in post needs no request, so the state view goes straight to
                    // finished.
                    baseview.getWebServiceStateView()?.state = WebServiceStateView.State.FINISHED_FETCHING
                    baseview.setRecyclerViewAdapter(LinearLayoutManager(baseview.getMyActivity()), PostDetailsRecyclerViewAdapter(activity, post!!))
                }
                postId != null -> {
                    // Kept so that stop cancels the fetch when the fragment's view goes.
                    disposable = postHandler.fetchPostDetails({
                        (baseview.getMyActivity() as IPostActivity).prepareUI(it)
                        baseview.getWebServiceStateView()?.state = WebServiceStateView.State.FINISHED_FETCHING
                        // Stored before the adapter is built so that post!! on the next line
                        // holds.
                        post = it
                        baseview.setRecyclerViewAdapter(LinearLayoutManager(baseview.getMyActivity()), PostDetailsRecyclerViewAdapter(activity, post!!))
                        // Only an explicit false marks the post; a null isSeen leaves it unmarked.
                        if (it.isSeen == false) postHandler.markAsSeen({}, {})
                    },{ error: HubError ->
                        handleError(error)
                    })
                }
            }
        }
        // When the post is still being fetched, post is null here; a fetched post is marked once it arrives.
        if (post?.isSeen == false) {
            // Covers the passed-in post; a fetched post is marked inside the success callback
            // instead.
            postHandler.markAsSeen({}, {})
        }
    }

    /**
     * Keeps its own non-null post, so later changes to the presenter's post do not reach an
     * adapter already built.
     */
    inner class PostDetailsRecyclerViewAdapter(private val context: Context, private val post: Post): RecyclerView.Adapter<RecyclerView.ViewHolder>(){
        private val TYPE_POST_PHOTOS = 1
        private val TYPE_POST_FILES = 2
        private var TYPE_POST_TEXT=0

        /**
         * Content is checked when the holder is created, so a missing section yields an
         * EmptyRecyclerItemViewHolder that onBindViewHolder leaves unbound.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            if (viewType == TYPE_POST_TEXT){
                val blocks = post.content?.blocks
                if (blocks != null && blocks.size > 0) {
                    return TextViewRecyclerItemViewHolder(TextViewRecyclerItem(context))
                }
                return EmptyRecyclerItemViewHolder(EmptyRecyclerItem(context))
            } else if (viewType == TYPE_POST_PHOTOS){
                if (ViewModelConverterUtils.getPhotoURLsAsStrings(post).isNotEmpty()){
                    val photoGallery = PhotoGallery(context)
                    return PhotoGalleryRecyclerViewHolder(photoGallery)
                }
                return EmptyRecyclerItemViewHolder(EmptyRecyclerItem(context))
            } else if (viewType == TYPE_POST_FILES){
                if (ViewModelConverterUtils.getFileInfoModel(post) != null){
                    val fileInfo = FileInfo(context)
                    return FileInfoRecyclerViewHolder(fileInfo)
                }
                return EmptyRecyclerItemViewHolder(EmptyRecyclerItem(context))
            }

            // Not reached through getItemViewType, since getItemCount limits positions to 0, 1 and
            // 2.
            throw RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly")
        }

        override fun getItemCount(): Int {
            // Always three rows, e.g. position 1 maps to TYPE_POST_PHOTOS and then to a gallery or
            // an empty item.
            return 3
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Binding dispatches on holder class rather than position, so empty holders match no
            // branch.
            if (holder is TextViewRecyclerItemViewHolder) {
                // content is non-null here, because a text holder is only created when content has
                // blocks.
                holder.model = TextViewRecyclerItem.Model(post.content!!.contentString())
            } else if (holder is PhotoGalleryRecyclerViewHolder) {
                holder.model = PhotoGallery.Model(ViewModelConverterUtils.getPhotoURLs(post), PhotoGallery.Idiom.FULL)
                holder.photoGallery.photoGalleryListener = object : PhotoGallery.PhotoGalleryListener {
                    override fun photoTapped(tappedPhotoIndex: Int) {
                        val intent = Intent(context, PhotosActivity::class.java)
                        // putStringArrayListExtra takes an ArrayList, so each list is cast; the
                        // three lists are sent under the keys PhotosActivity reads.
                        intent.putStringArrayListExtra("THUMBNAIL_URLS", ViewModelConverterUtils.getPhotoThumbnailURLsAsStrings(post) as ArrayList<String>)
                        intent.putStringArrayListExtra("MEDIA_TYPE", ViewModelConverterUtils.getMediaTypeAsStrings(post) as java.util.ArrayList<String>)
                        intent.putStringArrayListExtra("MEDIA_URLS", ViewModelConverterUtils.getPhotoURLsAsStrings(post) as java.util.ArrayList<String>)
                        // Lets the photo viewer open at the tapped photo rather than the first.
                        intent.putExtra("STARTING_INDEX", tappedPhotoIndex)
                        context.startActivity(intent)
                    }
                }
            } else if (holder is FileInfoRecyclerViewHolder) {
                holder.model = ViewModelConverterUtils.getFileInfoModel(post)
                holder.fileInfo.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        try {
                            // Does nothing when there is no attachment or it has no URL.
                            post.attachment?.url?.let {
                                openInBrowser(context, it)
                            }
                        } catch (e: ActivityNotFoundException) {
                            val message = context.getString(R.string.file_cannot_be_opened)
                            HubToaster.showToastWithMessage(context, message)
                            e.printStackTrace()
                        }
                    }
                })
            }
        }

        override fun getItemViewType(position: Int): Int {
            when(position){
                0-> return TYPE_POST_TEXT
                1-> return TYPE_POST_PHOTOS
                2-> return TYPE_POST_FILES
                else-> return-1
            }
        }

    }

}
