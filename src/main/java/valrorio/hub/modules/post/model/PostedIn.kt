/*
 * Serializable record of where a post was published: its id, medium type and name.
 */
package valrorio.hub.modules.post.model

import java.io.Serializable

data class PostedIn(
    var id: String?,
    var type: Medium?,
    var name: String?
): Serializable
