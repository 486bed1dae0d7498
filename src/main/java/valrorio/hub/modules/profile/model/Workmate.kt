/*
 * Workmate entry whose picture is a java.net.URL, unlike the String URLs used in User.
 */
package valrorio.hub.modules.profile.model

import java.net.URL

data class Workmate (
    var userId: String?,
    var name: String?,
    var title: String?,
    var profilePictureURL: URL?
)
