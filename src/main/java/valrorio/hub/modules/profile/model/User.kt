/*
 * Profile record with nested contact and cover data, all fields mutable and nullable;
 * Serializable, which is why ContactInfo and CoverPhoto are too.
 */
package valrorio.hub.modules.profile.model

import java.io.Serializable

data class User(
    var id: String?,
    var userId: String?,
    var fullName: String?,
    var department: String?,
    var jobTitle: String?,
    var profilePictureUrl: String?,
    var contactInfo: ContactInfo?,
    var coverPhoto: CoverPhoto?,
    var image: String?
) : Serializable
