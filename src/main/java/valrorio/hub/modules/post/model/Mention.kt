/*
 * Describes a mentioned user by display name, link, avatar and identifiers, each nullable.
 */
package valrorio.hub.modules.post.model

import java.io.Serializable

data class Mention(
    var name: String?,
    var link: String?,
    var avatar: String?,
    var userEmail: String?,
    var userAzureId: String?,
    var userId: String?
) : Serializable
