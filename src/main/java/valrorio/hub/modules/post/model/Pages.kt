/*
 * Holds one page of items of type T with total, unseen and unread counts.
 */
package valrorio.hub.modules.post.model

class Pages<T> (
    var data: List<T>?,
    var totalCount: Int?,
    var unseenCount: Int?,
    var unreadCount: Int?
)
