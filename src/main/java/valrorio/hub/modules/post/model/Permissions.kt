/*
 * Two nullable flags saying whether deleting and editing comments are allowed.
 */
package valrorio.hub.modules.post.model

data class Permissions (
    var deleteComment: Boolean?,
    var editComment: Boolean?
)
