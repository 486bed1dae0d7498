/*
 * Dagger module that builds each post use case and exposes it through the generic UseCase
 * interface. The use cases tied to one post take the post id that Dagger supplies, and the paged
 * ones also take a page size. The comment add and delete use cases take no arguments, because they
 * receive their comment or id on each call.
 */
package valrorio.hub.modules.post.usecase

import common.base.UseCase
import dagger.Module
import dagger.Provides
import valrorio.hub.modules.post.model.Author
import valrorio.hub.modules.post.model.Comment
import valrorio.hub.modules.post.model.Pages
import valrorio.hub.modules.post.model.Post

@Module
class PostModule {
    @Provides
    fun provideReactUseCase(postId: String): UseCase<Boolean> {
        return ReactUseCase(postId)
    }

    @Provides
    fun provideMarkAsSeenUseCase(postId: String): UseCase<Boolean> {
        return MarkAsSeenUseCase(postId)
    }

    @Provides
    fun provideShowPostDetailsUseCase(postId: String): UseCase<Post> {
        return ShowPostDetailsUseCase(postId)
    }

    /**
     * Reactions, seen-by and comments all share the same page size, so changing it on the
     * component resizes all three lists.
     */
    @Provides
    fun provideShowReactionsUseCase(postId: String, pageSize: Int): UseCase<Pages<Author>> {
        return ShowReactionsUseCase(postId, pageSize)
    }

    @Provides
    fun provideShowSeenUseCase(postId: String, pageSize: Int): UseCase<Pages<Author>> {
        return ShowSeenUseCase(postId, pageSize)
    }

    @Provides
    fun provideShowCommentsUseCase(postId: String, pageSize: Int): UseCase<Pages<Comment>> {
        return ShowCommentsUseCase(postId, pageSize)
    }

    /**
     * Built without a post id, since the comment itself carries what the repository needs.
     */
    @Provides
    fun provideAddCommentUseCase(): UseCase<Comment> {
        return AddCommentUseCase()
    }

    @Provides
    fun provideDeleteCommentUseCase(): UseCase<Boolean> {
        return DeleteCommentUseCase()
    }
}
