/*
 * Turns post-module data (posts, comments, authors, users and attachments) into the models that
 * the custom views draw: account chips, media lists, file rows and whole post models.
 * postToPostViewModel and commentToPostViewModel are the entry points; they call
 * getAccountChipModel, getFileInfoModel, getPhotoURLs and isPostLiked to build one PostView.Model.
 * Media come from the attachments of a post's child posts, while the post's own attachment is
 * shown as a file row. postViewModelAfterLikeAction returns a new model and also writes the
 * toggled like state back into the Post it is given. The functions keep no state between calls.
 */
package valrorio.hub.common.utils

import android.content.Context

import hub.ui.custom_views.account_chip.AccountChipModel
import hub.ui.custom_views.file_info.FileInfo
import hub.ui.custom_views.post.content.PostView
import hub.ui.custom_views.post.model.Media

import valrorio.hub.modules.post.model.Attachment
import valrorio.hub.modules.post.model.Author
import valrorio.hub.modules.post.model.AuthorType
import valrorio.hub.modules.post.model.Comment
import valrorio.hub.modules.post.model.contentString
import valrorio.hub.modules.post.model.Medium
import valrorio.hub.modules.post.model.Post
import valrorio.hub.modules.post.model.ReactionType
import valrorio.hub.modules.profile.model.User

import java.net.MalformedURLException
import java.net.URL

import timber.log.Timber

/**
 * Has no instance members; every function sits in the companion object and is called on the class.
 */
class ViewModelConverterUtils {
    companion object {

        /**
         * The chip's second line shows the date when one is given, and the author's job title
         * otherwise.
         */
        fun getAccountChipModel(
            author: Author,
            post: Post?,
            date: String?
        ): AccountChipModel {

            var userName = author.name

            var shortName: String? = null
            var imagePath: String? = null
            var backgroundColor: String? = null

            // Only a post placed in a group changes the name; for example, an author named X
            // posting in a group named Sales gives "X in Sales". A null post, as
            // commentToPostViewModel passes, leaves the name unchanged.
            if (post != null) {
                when (post.postedIn?.type) {
                    Medium.GROUP -> userName += " in ${post.postedIn?.name}"
                    else -> {}
                }
            }

            val jobTitle = date ?: author.jobTitle


            // A department with a null or blank picture gets its alias and color as a placeholder
            // badge. Every other case uses the picture URL and leaves shortName and
            // backgroundColor null.
            when (author.type) {
                AuthorType.USERPROFILE -> imagePath = author.profilePictureUrl;
                AuthorType.DEPARTMENT -> {
                    if (author.profilePictureUrl.isNullOrBlank()) {
                        shortName = author.alias
                        backgroundColor = author.color
                    } else imagePath = author.profilePictureUrl;
                }
                else -> imagePath = author.profilePictureUrl;
            }
            return AccountChipModel(
                userName,
                jobTitle,
                shortName,
                imagePath,
                backgroundColor
            )
        }

        /**
         * Missing name, title or image become empty strings, not null; shortName and
         * backgroundColor are always null for users.
         */
        fun getAccountChipModel(user: User): AccountChipModel {
            return AccountChipModel(
                user.fullName ?: "",
                user.jobTitle ?: "",
                null,
                user.image ?: "",
                null
            )
        }

        /**
         * Reads only child posts; the post's own attachment is handled by getFileInfoModel
         * instead.
         */
        fun getPhotoURLs(post: Post): List<Media> {
            val medias = mutableListOf<Media>()
            post.childPosts?.let { posts: List<Post>? ->
                for (item in posts!!) {
                    val attachment: Attachment? = item.attachment
                    if (attachment != null) {
                        // Non-video attachments are kept only when they have a thumbnail. Video
                        // attachments are kept whether or not a thumbnail is set. An attachment
                        // with a malformed or missing link is only logged and left out.
                        if (attachment.thumbnailUrl != null && !isAttachmentVideo(attachment) ||
                            isAttachmentVideo(attachment)
                        ) try {
                            // The thumbnail URL may be null here, because a video without a
                            // thumbnail still passes the filter above.
                            medias.add(
                                Media(
                                    attachment.thumbnailUrl?.let { URL(it) },
                                    URL(attachment.url),
                                    attachment.type
                                )
                            )
                        } catch (e: MalformedURLException) {
                            Timber.e(e)
                        }
                    }
                }
            }


            return medias
        }

        /**
         * Unlike the Post overload, a bad or missing link is not caught here, so the first one
         * aborts the whole call. Types are matched exactly and case-sensitively as "video" or
         * "image", and attachments without a thumbnail are dropped.
         */
        @Throws(MalformedURLException::class)
        fun getPhotoURLs(attachments: List<Attachment>, isVideo: Boolean): List<Media> {
            val mediaPhotos = mutableListOf<Media>()
            val mediaVideos = mutableListOf<Media>()

            // Only one of the two lists is ever filled; the flag picks which type is kept and
            // returned.
            if (isVideo) {
                for (attachment in attachments) {

                    if (attachment.thumbnailUrl != null && attachment.type == "video") {
                        mediaVideos.add(
                            Media(
                                URL(attachment.thumbnailUrl),
                                URL(attachment.url),
                                attachment.type
                            )
                        )
                    }
                }
                return mediaVideos;
            } else {
                for (attachment in attachments) {

                    if (attachment.thumbnailUrl != null && attachment.type == "image") {
                        mediaPhotos.add(
                            Media(
                                URL(attachment.thumbnailUrl),
                                URL(attachment.url),
                                attachment.type
                            )
                        )
                    }
                }
                return mediaPhotos;
            }
        }

        /**
         * Null links are skipped on their own, so this list can be shorter than the child posts.
         * Its positions may then not match the lists from the thumbnail and type functions.
         */
        fun getPhotoURLsAsStrings(post: Post): List<String> {
            val urls = mutableListOf<String>()
            post.childPosts?.let {
                for (item in it) {
                    item.attachment?.let { attachment ->
                        attachment.url?.let { strUrl ->
                            urls.add(strUrl)
                        }
                    }
                }
            }
            return urls
        }

        /**
         * Keeps the attachments' order; attachments with a null link are left out.
         */
        fun getPhotoURLsAsStrings(attachments: List<Attachment>): List<String> {
            val urls = mutableListOf<String>()
            for (attachment in attachments) {
                attachment.url?.let { strUrl ->
                    urls.add(strUrl)
                }
            }
            return urls
        }

        /**
         * Same walk over child posts as getPhotoURLsAsStrings, but it collects thumbnails,
         * skipping null ones.
         */
        fun getPhotoThumbnailURLsAsStrings(post: Post): List<String> {
            val urls = mutableListOf<String>()
            post.childPosts?.let {
                for (item in it) {
                    item.attachment?.let { attachment ->
                        attachment.thumbnailUrl?.let { strUrl ->
                            urls.add(strUrl)
                        }
                    }
                }
            }
            return urls
        }

        /**
         * Attachments without a thumbnail are skipped, so positions may not match the link list.
         */
        fun getPhotoThumbnailURLsAsStrings(attachments: List<Attachment>): List<String> {
            val urls = mutableListOf<String>()
            for (attachment in attachments) {
                attachment.thumbnailUrl?.let { strUrl ->
                    urls.add(strUrl)
                }
            }
            return urls
        }

        /**
         * Collects each child attachment's raw type string in order, skipping null types.
         */
        fun getMediaTypeAsStrings(post: Post): List<String> {
            val list = mutableListOf<String>()
            post.childPosts?.let {
                for (item in it) {
                    item.attachment?.let { attachment ->
                        attachment.type?.let { type ->
                            list.add(type)
                        }
                    }
                }
            }
            return list
        }

        /**
         * Same as the Post overload but over a plain attachment list.
         */
        fun getMediaTypeAsStrings(attachments: List<Attachment>): List<String> {
            val list = mutableListOf<String>()
            for (attachment in attachments) {

                attachment.type?.let { type ->
                    list.add(type)
                }
            }


            return list
        }

        /**
         * A null reaction counts as not liked; only LIKE returns true.
         */
        fun isPostLiked(post: Post): Boolean {
            post.userReaction?.let {
                return (it == ReactionType.LIKE)
            }
            return false
        }

        /**
         * A post with no child posts, or an empty list, counts as supported. Otherwise only the
         * first child decides: its attachment must be a video. A missing attachment gives false,
         * so an image first child gives false even if later children are videos.
         */
        fun isPostSupported(post: Post): Boolean {
            post.childPosts?.let {
                if (it.isNotEmpty())
                    // The labeled return leaves the whole function with the video check, not just
                    // the lambda.
                    return it[0].attachment?.let { attachment ->
                        return@isPostSupported isAttachmentVideo(attachment)
                    } ?: false

            }
            return true
        }

        /**
         * Checks for the substring case-insensitively, so "Video/mp4" and "video" both match; a
         * null type gives false.
         */
        fun isAttachmentVideo(attachment: Attachment): Boolean {
            attachment.type?.let {
                return it.lowercase().contains("video")
            }
            return false
        }

        /**
         * Returns null when there is no attachment, when its type is exactly "video" or "image",
         * or when the type is null. Any other type gets a file row.
         */
        fun getFileInfoModel(post: Post): FileInfo.Model? {
            val attachment: Attachment = post.attachment ?: return null

            var fileExtension = ""

            // The check is case-sensitive, so a type such as "Image" goes on to the file branch.
            if (attachment.type in arrayOf("video", "image"))
                return null
            else if (attachment.type == null) {
                // Return null
            } else {

                // The extension is the text after the last dot: "report.final.pdf" gives "pdf",
                // which is looked up as "PDF". A name with no dot leaves "".
                attachment.name?.let {
                    val parts = it.split(".")
                    if (parts.size > 1)
                        fileExtension = parts.last()

                }

                // valueOf throws for an empty or unknown extension; that is only logged and
                // UNKNOWN stays.
                var fileType = FileInfo.FileType.UNKNOWN
                try {
                    fileType = FileInfo.FileType.valueOf(fileExtension.uppercase())
                } catch (e: IllegalArgumentException) {
                    Timber.e(e)
                }

                // A bad or missing link gives a null fileURL, but a model is still returned.
                var fileUrl: URL? = null
                try {
                    fileUrl = URL(attachment.url)
                } catch (e: MalformedURLException) {
                    Timber.e(e)
                }
                return FileInfo.Model(
                    fileName = attachment.name,
                    secondaryInfo = "",
                    fileURL = fileUrl,
                    fileId = "",
                    fileType = fileType
                )
            }
            return null
        }

        /**
         * Same rules as the Post overload, but it takes the attachment directly and asks for a
         * divider.
         */
        fun getFileInfoModel(attachment: Attachment): FileInfo.Model? {

            var fileExtension = ""

            if (attachment.type in arrayOf("video", "image"))
                return null
            else if (attachment.type == null) {
                // Return null
            } else {

                attachment.name?.let {
                    val parts = it.split(".")
                    if (parts.size > 1)
                        fileExtension = parts.last()

                }

                var fileType = FileInfo.FileType.UNKNOWN
                try {
                    fileType = FileInfo.FileType.valueOf(fileExtension.uppercase())
                } catch (e: IllegalArgumentException) {
                    Timber.e(e)
                }

                var fileUrl: URL? = null
                try {
                    fileUrl = URL(attachment.url)
                } catch (e: MalformedURLException) {
                    Timber.e(e)
                }
                return FileInfo.Model(
                    fileName = attachment.name,
                    secondaryInfo = "",
                    fileURL = fileUrl,
                    fileId = "",
                    fileType = fileType,
                    showsDivider = true
                )
            }
            return null
        }


        /**
         * A comment has no counts, photos or files, and is always shown as supported and not
         * liked.
         */
        fun commentToPostViewModel(context: Context, comment: Comment): PostView.Model {


            // The same date string fills both the chip's second line and postDate.
            val publishDateString = PublishDateHelper.getPublishDateAsString(
                context,
                comment.creationDate()
            )

            val accountChipModel: AccountChipModel =
                getAccountChipModel(comment.author, null, publishDateString)

            return PostView.Model(
                postId = comment.id,
                accountChipModel = accountChipModel,
                postDate = publishDateString,
                postText = comment.content.contentString(),
                postNumberOfLikes = null,
                postNumberOfComments = null,
                postNumberOfSeens = null,
                postPhotos = mutableListOf(),
                postFiles = null,
                supported = true,
                isLiked = false,
                showsDivider = true
            )
        }

        /**
         * post.author and post.id are forced non-null here, so a post missing either throws
         * NullPointerException.
         */
        fun postToPostViewModel(context: Context, post: Post): PostView.Model {


            val publishDateString = PublishDateHelper.getPublishDateAsString(
                context,
                post.creationDate()
            )

            val accountChipModel: AccountChipModel =
                getAccountChipModel(post.author!!, post, publishDateString)


            // With no file attachment the list stays empty rather than null.
            val fileInfoModel: FileInfo.Model? = getFileInfoModel(post)
            var fileInfoList = listOf<FileInfo.Model>()

            fileInfoModel?.let {
                fileInfoList = listOf(fileInfoModel)
            }

            return PostView.Model(
                postId = post.id!!,
                accountChipModel = accountChipModel,
                postDate = publishDateString,
                postText = post.content?.contentString(),
                postNumberOfLikes = post.reactionsCount,
                postNumberOfComments = post.commentsCount,
                postNumberOfSeens = post.seenCount,
                postPhotos = getPhotoURLs(post),
                postFiles = fileInfoList,
                supported = true,
                isLiked = isPostLiked(post)
            )
        }

        /**
         * The new count follows the model's current state: liked with 5 likes gives 4, not liked
         * with 5 gives 6. A null count stays null.
         */
        fun postViewModelAfterLikeAction(
            model: PostView.Model,
            post: Post
        ): PostView.Model {

            val updatedNumberOfLikes = if (model.isLiked)
                model.postNumberOfLikes?.minus(1)
            else
                model.postNumberOfLikes?.plus(1)


            // Toggle the like state on both the view model and the post
            val oppositeIsLikeState = !model.isLiked
            // Writes the reaction and count back into the post, so the post must be the one the
            // model was built from for the two to agree.
            post.userReaction = if (oppositeIsLikeState) ReactionType.LIKE else ReactionType.NONE

            post.reactionsCount = updatedNumberOfLikes

            // Fields not passed here, such as showsDivider, take the constructor's defaults rather
            // than the input model's values.
            return PostView.Model(
                postId = model.postId,
                accountChipModel = model.accountChipModel,
                postDate = model.postDate,
                postText = model.postText,
                postNumberOfLikes = updatedNumberOfLikes,
                postNumberOfComments = model.postNumberOfComments,
                postNumberOfSeens = model.postNumberOfSeens,
                postPhotos = model.postPhotos,
                postFiles = model.postFiles,
                supported = model.supported,
                isLiked = oppositeIsLikeState
            )
        }

    }
}
